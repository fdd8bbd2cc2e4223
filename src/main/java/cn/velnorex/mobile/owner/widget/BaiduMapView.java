/*
 * Drives the car map. requestOneCarLocation asks ConfigApp.HC_CARMANAGER for the status of the
 * stored deviceNo in the current mode and hands it to the callback. The other methods edit the
 * BaiduMap's markers, zoom, centre, trajectory line and traffic flag. setBaiduMap and initMap must
 * run first, because requests read context and the drawing methods use baiduMap directly.
 * onDestory clears the map and the callback, after which late responses are dropped.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import cn.velnorex.mobile.chat.config.ConfigApp;
import cn.velnorex.mobile.owner.http.HttpUtil;
import cn.velnorex.mobile.owner.model.DevicestatusVO;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度地图封装：车辆位置（GPS／LBS 模式）、标注、轨迹、路况图层、地址解析
 */
public class BaiduMapView {

	public interface MapCallBack {
		void carInfo(DevicestatusVO carstatus);

		void address(ReverseGeoCodeResult result);

		void telephoneLocation(BDLocation location);

		void suggestionSearch(SuggestionResult suggestionresult) throws Exception;

		void navigationStatus(Boolean status);

		void interestSearch(PoiResult poiResults, int index) throws Exception;

		void address(BDLocation location) throws Exception;
	}

	private BaiduMap baiduMap;
	private Context context;
	private MapCallBack carCallBack;
	/**
	 * 0 selects GPS and 1 selects LBS, as set through setIsMode; the value is sent as the mode
	 * parameter on every request.
	 */
	private int mode = 0;

	public void setBaiduMap(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void initMap(Context context) {
		this.context = context;
	}

	/** 请求一次车辆位置 */
	public void requestOneCarLocation(final MapCallBack callBack) {
		// Remembered so that setIsMode can repeat the request with the new mode.
		carCallBack = callBack;
		RequestParams params = new RequestParams();
		params.put("deviceNo", UtilPreference.getStringValue(context, "deviceNo"));
		params.put("mode", String.valueOf(mode));
		HttpUtil.get(ConfigApp.HC_CARMANAGER, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					// A response that arrives after onDestory finds baiduMap null and is dropped
					// without calling back.
					if (baiduMap != null) {
						callBack.carInfo(new DevicestatusVO(new JSONObject(response)));
					}
				} catch (JSONException e) {
					Log.e("BaiduMapView", "requestOneCarLocation() Exception: " + e.getMessage());
				}
			}

			@Override
			public void failed(Throwable error) {
				Log.e("BaiduMapView", "requestOneCarLocation() failed: " + error.getMessage());
			}
		});
	}

	public void removeAllMarks() {
		baiduMap.markers.clear();
	}

	public void zoomTo(float zoom) {
		baiduMap.zoom = zoom;
	}

	public void setMarker(LatLng latLng, Bitmap icon) {
		// Index -1 marks a marker that setMakerListener never reports.
		setMarker(latLng, icon, -1);
	}

	public void setMarker(LatLng latLng, Bitmap icon, int index) {
		baiduMap.addMarker(latLng, icon, index);
	}

	public void moveLatLng(LatLng latLng) {
		baiduMap.center = latLng;
	}

	/** 车辆轨迹 */
	public void drawTrajectory(LatLng latLng) {
		baiduMap.line.add(latLng);
	}

	/** 地址解析 */
	public void parsingTheAddress(LatLng latLng, MapCallBack callBack) {
		callBack.address(GeoCoder.reverseGeoCode(latLng));
	}

	/** 点击路况标注时，向 handler 发送该标注的序号 */
	public void setMakerListener(final Handler handler) {
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public void onMarkerClick(BaiduMap.Marker marker) {
				// Negative indexes, such as -1 from the two-argument setMarker, send nothing; a
				// marker with index 2 sends a message whose what is 2.
				if (marker.index >= 0) {
					handler.sendEmptyMessage(marker.index);
				}
			}
		});
	}

	public void setTraffic(boolean traffic) {
		baiduMap.traffic = traffic;
	}

	/** 定位模式：0 GPS，1 LBS；按该模式重新请求车辆位置 */
	public void setIsMode(int mode) {
		this.mode = mode;
		// Without an earlier request there is nothing to repeat, so only the stored mode changes.
		if (carCallBack != null) {
			requestOneCarLocation(carCallBack);
		}
	}

	public void onDestory() {
		// Drawing calls after this throw NullPointerException, since they use baiduMap without a
		// null check.
		baiduMap = null;
		carCallBack = null;
	}
}
