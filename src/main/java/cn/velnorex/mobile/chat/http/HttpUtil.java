/*
 * Exposes the shared HTTP helper under the chat package, unchanged.
 */
package cn.velnorex.mobile.chat.http;

public class HttpUtil extends cn.velnorex.mobile.carservice.http.HttpUtil {
}
