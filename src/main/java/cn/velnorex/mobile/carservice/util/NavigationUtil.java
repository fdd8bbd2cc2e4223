/*
 * Hands navigation to whatever app handles a geo: URI, through a singleton that is bound again to
 * the calling activity on each getInstance. The URI holds the destination point and its encoded
 * label. onDestroy drops the activity reference.
 */
package cn.velnorex.mobile.carservice.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 导航：交给系统的地图应用（geo: 意图），起点为空时从当前位置出发
 */
public class NavigationUtil {

	private static NavigationUtil instance;
	private Activity activity;

	public static synchronized NavigationUtil getInstance(Activity activity) {
		if (instance == null) {
			instance = new NavigationUtil();
		}
		instance.activity = activity;
		return instance;
	}

	public void navigate(String startLat, String startLon, String startAddr, String lat, String lon, String addr) {
		String point = lat + "," + lon;
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(addr) + ")")));
	}

	public void onDestroy() {
		activity = null;
	}
}
