/*
 * Stand-in for the Baidu location SDK (a device's location service). The device side (a run, a test) sets the
 * current fix with setDeviceFix; start() hands it to the listener at once. No fix, no call.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	public interface Listener {
		void onReceiveLocation(BDLocation location);
	}

	private static BDLocation deviceFix;
	private Listener listener;

	public LocationClient(Context context) {
	}

	/** The device's side: where the device is now (null: no fix). */
	public static void setDeviceFix(BDLocation fix) {
		deviceFix = fix;
	}

	public void registerLocationListener(Listener listener) {
		this.listener = listener;
	}

	public void start() {
		if (deviceFix != null && listener != null) {
			listener.onReceiveLocation(deviceFix);
		}
	}

	/** The fix is handed over at once: nothing runs that must be stopped. */
	public void stop() {
	}
}
