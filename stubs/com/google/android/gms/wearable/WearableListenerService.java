// Stand-in for Google Play services' WearableListenerService: the data layer calls onDataChanged.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onDataChanged(DataEventBuffer dataEvents) {
	}
}
