/*
 * Checks the dealer (商家) and product (产品) tabs of ActivityHome against the stub server's dealers
 * and products. The agentId preference selects which of the server's dealers is shown. The clicked
 * helper clicks a view and returns the intent it started; for a promotion, ActivityWebView is then
 * built from that intent.
 */
package cn.velnorex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityWebView;
import cn.velnorex.mobile.carservice.model.ProductVO;
import cn.velnorex.mobile.service.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiyTest extends HomeTestBase {

	private void openDealer(String agentId) {
		login("agentId", agentId);
		open();
		tab("商家");
		// This waits only until /appBusi.do reached the server, not until its answer is shown.
		// waitForDealer waits for the pictures.
		waitFor(() -> server.paths.contains("/appBusi.do"));
	}

	private void waitForDealer() {
		waitFor(() -> ((ViewGroup) home.findViewById(R.id.ll_product_img)).getChildCount() > 0);
	}

	private Intent clicked(int id) {
		home.findViewById(id).performClick();
		idle();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void dealerHomeShowsPhoneAddressPicturesAndPromotions() {
		openDealer("1");
		waitForDealer();
		assertEquals("020-8888 0001", ((TextView) home.findViewById(R.id.tv_tele)).getText().toString());
		// Dealer 1's file_path lists three pictures, so the first picture row holds three
		// children.
		assertEquals(3, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.ll_product_img)).getChildAt(0)).getChildCount());
		// texts skips hidden views, so each block yields just the promotion's title and time.
		assertEquals(List.of("冬季保养八折", "2026-12-01"), texts(home.findViewById(R.id.ll_product1)));
		assertEquals(List.of("新车上牌", "2026-12-20"), texts(home.findViewById(R.id.ll_product3)));
		// Both the dealer data and its pictures must have been fetched over TLS.
		waitFor(() -> server.securePaths.containsAll(List.of("/appBusi.do", "/upload/busi/1a.jpg")));
	}

	@Test
	public void promotionOpensItsPageAndTwoPromotionsHideTheThirdBlock() {
		openDealer("2");
		waitForDealer();
		// Dealer 2 has only two promotions, so the third block is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.ll_product3).getVisibility());
		Intent page = clicked(R.id.ll_product2);
		assertEquals("详情", page.getStringExtra("title"));
		ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
		assertEquals("详情", web.getTitle().toString());
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		// Dealer 2's second promotion has id 5, and its content URL is what the WebView loads.
		assertEquals("http://203.0.113.10/promotion.do?id=5", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void unknownOrMissingDealer() {
		openDealer("99");
		// The server answers an unknown busiId, and a missing one, with an empty body.
		waitFor(() -> "该经销商不存在".equals(ShadowToast.getTextOfLatestToast()));
		clicked(R.id.btn_navigation);
		// Without dealer data, navigation only shows a toast and starts nothing.
		assertEquals("找不到经销商信息", ShadowToast.getTextOfLatestToast());
		// Clears the earlier toast, so the wait below cannot be met by it.
		ShadowToast.reset();
		// The same activity is reused: selecting the tab again reloads with the changed
		// preference.
		login("agentId", null);
		tab("商家");
		waitFor(() -> "该经销商不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void navigationAndCall() {
		openDealer("1");
		waitForDealer();
		// The geo URI is built from the dealer's lat and lon strings and the URI-encoded address.
		assertEquals("geo:23.1300,113.3500?q=23.1300,113.3500(" + Uri.encode("广州市天河区黄埔大道 300 号") + ")",
				clicked(R.id.btn_navigation).getDataString());
		assertEquals(Uri.parse("tel:020-8888 0001"), clicked(R.id.btn_call).getData());
	}

	@Test
	public void productHome() {
		open();
		tab("产品");
		waitFor(() -> ((ViewGroup) home.findViewById(R.id.ll_product_img)).getChildCount() > 0);
		// The products hold two adverts (recommendType 1), hence two children.
		assertEquals(2, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.ll_product_img)).getChildAt(0)).getChildCount());
		// The maintenance picture is tagged with the category product of type 4.
		assertEquals("4", ((ProductVO) home.findViewById(R.id.iv_maintain).getTag()).getProductType());
		Intent refit = clicked(R.id.iv_refit);
		assertEquals("外部改装类", refit.getStringExtra("title"));
		assertEquals("2", refit.getStringExtra("productType"));
		assertEquals("5", clicked(R.id.ll_product_easy_damaged).getStringExtra("productType"));
		assertTrue(clicked(R.id.tv_shoppingcar).getComponent().getClassName().endsWith("ActivityShoppingCartList"));
		assertTrue(clicked(R.id.tv_my).getComponent().getClassName().endsWith("ActivityMyOrderList"));
	}

	@Test
	public void unreachableServer() {
		// Set before open(), so every request fails. The next test's start() sets the port back.
		System.setProperty("http.proxyPort", "1");
		open();
		tab("产品");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("抱歉,数据加载失败了!", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
