/*
 * Keeps one process-wide Baidu LocationClient and records each fix it reports. startLocation
 * starts the client, and getLastLocation returns the latest fix, or null until the first one
 * arrives.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 手机定位：向定位服务请求位置，保留最近一次的定位结果
 */
public class LocationUtil {

	private static LocationUtil instance;
	private final LocationClient client;
	private BDLocation lastLocation;

	private LocationUtil(Context context) {
		// Uses the application context so the singleton does not keep the first caller's activity
		// alive.
		client = new LocationClient(context.getApplicationContext());
		client.registerLocationListener(new LocationClient.Listener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				lastLocation = location;
			}
		});
	}

	public static synchronized LocationUtil getInstance(Context context) {
		if (instance == null) {
			instance = new LocationUtil(context);
		}
		return instance;
	}

	public void startLocation(boolean flag) {
		client.start();
	}

	public BDLocation getLastLocation() {
		return lastLocation;
	}
}
