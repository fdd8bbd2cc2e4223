/*
 * Checks the 求购 tab of the home screen against the test server's data. It covers the three rows
 * for user u1, the no-data state for u9, status changes from the row buttons, and the launch
 * button.
 */
package cn.velnorex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import cn.velnorex.mobile.chat.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BuyListTest extends HomeTestBase {

	private ListView list;

	private void openBuyList(String userId) {
		login("userId", userId);
		open();
		tab("求购");
		list = home.findViewById(R.id.listview);
		// Waits until the list request has reached the server before the tests read any rows.
		waitFor(() -> server.paths.contains("/appLoadCustPurOrdersList.do"));
	}

	private View row(int position) {
		// A null convertView makes the adapter inflate a fresh row, so each call reflects the
		// current data.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsTheUsersRequests() {
		openBuyList("u1");
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals(List.of("求购 2018 款朗逸一辆", "待确认", "取消", "同意"), texts(row(0)));
		// Row 2 has no 取消 or 同意 text because the adapter hides both buttons unless the status id
		// is "1".
		assertEquals(List.of("求购行车记录仪", "已同意"), texts(row(2)));
		assertEquals(View.GONE, home.findViewById(R.id.tv_not_data).getVisibility());
	}

	@Test
	public void userWithoutRequestsSeesNoData() {
		openBuyList("u9");
		waitFor(() -> home.findViewById(R.id.tv_not_data).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void cancelAndAgreeChangeTheStatus() {
		openBuyList("u1");
		waitFor(() -> list.getAdapter().getCount() == 3);
		row(1).findViewById(R.id.btn_agree).performClick();
		waitFor(() -> "求购状态设置成功！".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> texts(row(1)).equals(List.of("求购 17 寸轮毂一套", "已同意")));
		row(0).findViewById(R.id.btn_cancel).performClick();
		waitFor(() -> texts(row(0)).equals(List.of("求购 2018 款朗逸一辆", "已取消")));
		// "3" is the adapter's STATUS_CANCELLED, which confirms that the cancel button's status
		// reached the server.
		assertEquals("3", server.purchases.get(0).get("statusId"));
	}

	@Test
	public void launchButtonOpensTheLaunchScreen() {
		openBuyList("u1");
		home.findViewById(R.id.buylaunch).performClick();
		assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("Activity_BuyList_Launch"));
	}
}
