/*
 * Wraps a phone location request. telephoneLocation creates a new LocationClient, forwards every
 * fix it reports to the callback's telephoneLocation, and starts it. onDestory stops the most
 * recent client.
 */
package cn.velnorex.mobile.carservice.widget;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 百度地图封装：手机定位
 */
public class BaiduMapView {

	public interface MapCallBack {
		void telephoneLocation(BDLocation bdLiction);

		void navigationStatus(boolean isOverlay);

		void address(BDLocation bdlocaction) throws Exception;

		void address(ReverseGeoCodeResult lbsAddress) throws Exception;

		void interestSearch(String lon, String lat, String lbsAddress) throws Exception;
	}

	private LocationClient client;

	/** 手机定位一次，结果交给 callBack.telephoneLocation */
	public void telephoneLocation(Context context, final MapCallBack callBack) {
		// Each call replaces the client field, so onDestory stops only the newest client and not
		// earlier ones.
		client = new LocationClient(context);
		client.registerLocationListener(new LocationClient.Listener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				callBack.telephoneLocation(location);
			}
		});
		client.start();
	}

	public void onDestory() {
		if (client != null) {
			client.stop();
		}
	}
}
