/*
 * Adds getVirtual, which forwards url, params and listener to the shared GET helper.
 */
package cn.velnorex.mobile.owner.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public class HttpUtil extends cn.velnorex.mobile.carservice.http.HttpUtil {

	public static void getVirtual(Context context, int vType, String url, RequestParams params, RequestListener listener) {
		get(url, params, listener);
	}
}
