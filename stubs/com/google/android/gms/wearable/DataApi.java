// Stand-in for Google Play services' DataApi: an asset's bytes for a connected client.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DataApi {
	public GetFdForAssetResult getFdForAsset(GoogleApiClient client, Asset asset) {
		// Pipe-backed like the real stream: no byte counts as available before it is read.
		return new GetFdForAssetResult(client.isConnected() ? new ByteArrayInputStream(asset.data) {
			@Override
			public int available() {
				return 0;
			}
		} : null);
	}

	public static class GetFdForAssetResult {
		private final InputStream in;

		GetFdForAssetResult(InputStream in) {
			this.in = in;
		}

		public GetFdForAssetResult await() {
			return this;
		}

		public InputStream getInputStream() {
			return in;
		}
	}
}
