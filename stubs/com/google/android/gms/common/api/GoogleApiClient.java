// Stand-in for Google Play services' GoogleApiClient: the link to the phone, held in this process.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private ConnectionCallbacks callbacks;
	private OnConnectionFailedListener failedListener;
	private boolean wearable;
	private boolean connected;

	/**
	 * The timeout and unit are ignored and the result comes at once, succeeding only when
	 * Wearable.API was added; the real client waits up to the timeout for Play services.
	 */
	public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
		connected = wearable;
		ConnectionResult result = new ConnectionResult(
				connected ? ConnectionResult.SUCCESS : ConnectionResult.API_UNAVAILABLE);
		if (connected) callbacks.onConnected(null);
		else failedListener.onConnectionFailed(result);
		return result;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListener = listener;
			return this;
		}

		public Builder addApi(Object api) {
			client.wearable |= api == Wearable.API;
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}
}
