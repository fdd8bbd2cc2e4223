/*
 * Reads a string from the app's private shared preferences file named by ConfigApp.HC_APPNAME, or
 * null when the key is absent.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;

import cn.velnorex.mobile.carservice.config.ConfigApp;

/** 应用的配置（登录时写入 agentId、userId、deviceNo 等） */
public class UtilPreference {

	public static String getStringValue(Context context, String key) {
		return context.getSharedPreferences(ConfigApp.HC_APPNAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
