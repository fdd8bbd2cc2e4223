/*
 * Sends GET and POST requests through a new AsyncHttpClient on each call and turns the library's
 * text callbacks into a two-method listener. The proxy is read from system properties on every
 * call. A null success body reaches the listener as an empty string, so listeners never see null
 * there.
 */
package cn.velnorex.mobile.carservice.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * HTTP 请求：结果在主线程回调；设置了 http.proxyHost/http.proxyPort 时经该代理发送
 */
public class HttpUtil {

	public interface RequestListener {
		void success(String response);

		void failed(Throwable error);
	}

	public static void get(String url, RequestParams params, RequestListener listener) {
		client().get(url, params, handler(listener));
	}

	public static void post(String url, RequestParams params, RequestListener listener) {
		client().post(url, params, handler(listener));
	}

	private static AsyncHttpClient client() {
		AsyncHttpClient client = new AsyncHttpClient();
		String host = System.getProperty("http.proxyHost");
		if (host != null) {
			// The port defaults to 80 when only the host is set; a non-numeric port makes parseInt
			// throw NumberFormatException out of get or post.
			client.setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		return client;
	}

	private static TextHttpResponseHandler handler(final RequestListener listener) {
		return new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				listener.success(response == null ? "" : response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
				listener.failed(error);
			}
		};
	}
}
