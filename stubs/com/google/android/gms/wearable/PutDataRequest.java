// Stand-in for Google Play services' PutDataRequest: a data item's assets.
package com.google.android.gms.wearable;

public class PutDataRequest {
	private final DataItem item;

	private PutDataRequest(DataItem item) {
		this.item = item;
	}

	public static PutDataRequest createFromDataItem(DataItem item) {
		return new PutDataRequest(item);
	}

	public Asset getAsset(String key) {
		return item.assets.get(key);
	}
}
