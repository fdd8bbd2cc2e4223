/*
 * isBlank treats null and whitespace-only strings as blank; getInt trims its input and returns 0
 * for null or non-numeric input.
 */
package cn.velnorex.mobile.carservice.util;

public class StringUtil {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 转为整数，不是数字时为 0 */
	public static int getInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
