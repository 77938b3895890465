// Stand-in for Google Play services' DataEventBuffer: the events delivered at once.
package com.google.android.gms.wearable;

import java.util.ArrayList;

public class DataEventBuffer extends ArrayList<DataEvent> {
}
