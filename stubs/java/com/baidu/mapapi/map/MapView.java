/*
 * Stand-in for the Baidu map SDK (a map renderer): the view that layouts hold. It renders nothing; its BaiduMap
 * keeps what the app puts on the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** A renderer's life cycle: nothing is rendered here. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
