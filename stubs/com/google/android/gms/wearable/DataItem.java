// Stand-in for Google Play services' DataItem: a Uri and its named assets.
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class DataItem {
	final Map<String, Asset> assets = new HashMap<>();
	private final Uri uri;

	public DataItem(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}

	public void putAsset(String key, Asset asset) {
		assets.put(key, asset);
	}
}
