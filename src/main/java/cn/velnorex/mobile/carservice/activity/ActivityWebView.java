/*
 * Shows a web page full screen: the title comes from the intent's "title" extra, and a WebView
 * built in code loads the "desc_url" extra.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页详情：标题为 title，加载 desc_url
 */
public class ActivityWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("desc_url"));
	}
}
