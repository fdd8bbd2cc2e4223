/*
 * Lists nearby branches as text rows. It starts the shared location client, then sends the service
 * kind plus the last known fix to ConfigApp.HC_FINDBRANCHLIST. For each returned row it adds one
 * TextView with name, address and phone on separate lines. An empty list, bad JSON and a failed
 * request each end in a single message row.
 */
package cn.velnorex.mobile.carservice.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.util.LocationUtil;

import com.baidu.location.BDLocation;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边商家：按服务类型查找离手机最近的商家（名称、地址、电话）
 */
public class View_FindBranch extends LinearLayout {

	public View_FindBranch(Context context, int kind) {
		super(context);
		setOrientation(VERTICAL);
		LocationUtil location = LocationUtil.getInstance(context);
		location.startLocation(true);
		// The fix is only what LocationUtil recorded before this line. When it is null, lat and
		// lon are left out and only kind is sent.
		BDLocation fix = location.getLastLocation();
		RequestParams params = new RequestParams();
		params.put("kind", String.valueOf(kind));
		if (fix != null) {
			params.put("lat", String.valueOf(fix.getLatitude()));
			params.put("lon", String.valueOf(fix.getLongitude()));
		}
		HttpUtil.get(ConfigApp.HC_FINDBRANCHLIST, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONArray rows = new JSONObject(response).getJSONArray("rows");
					for (int i = 0; i < rows.length(); i++) {
						JSONObject row = rows.getJSONObject(i);
						addText(row.getString("name") + "\n" + row.getString("addr") + "\n" + row.getString("tele"));
					}
					if (rows.length() == 0) {
						addText("暂无数据");
					}
				} catch (JSONException e) {
					addText("暂无数据");
				}
			}

			@Override
			public void failed(Throwable error) {
				addText("抱歉,数据加载失败了!");
			}
		});
	}

	private void addText(String text) {
		TextView tv = new TextView(getContext());
		tv.setPadding(16, 16, 16, 16);
		tv.setText(text);
		addView(tv);
	}
}
