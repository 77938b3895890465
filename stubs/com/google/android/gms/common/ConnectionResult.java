// Stand-in for Google Play services' ConnectionResult.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int API_UNAVAILABLE = 16;
	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isSuccess() {
		return errorCode == SUCCESS;
	}
}
