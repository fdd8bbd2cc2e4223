/*
 * Checks the first tab and the decoration (kind 1) and rescue (kind 3) lists. The server sorts
 * those lists by great-circle distance from the device fix.
 */
package cn.velnorex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.velnorex.mobile.owner.fragment.FragmentCarManager;
import cn.velnorex.mobile.service.R;

import java.util.List;

import org.junit.Test;

public class NearbyMerchantsTest extends HomeTestBase {

	private List<String> listed(int id) {
		View list = home.findViewById(id);
		// texts stays empty until the list has drawn an entry.
		waitFor(() -> !texts(list).isEmpty());
		return texts(list);
	}

	@Test
	public void startShowsFirstTabThroughTheStubServer() {
		open();
		assertTrue(home.getFragmentManager().findFragmentById(cn.velnorex.shengxingzhe.R.id.container) instanceof FragmentCarManager);
		// Even without login preferences, the first tab asks for the car's status.
		waitFor(() -> server.paths.contains("/appGPSCarInfo.do"));
	}

	@Test
	public void decorationListsKindOneNearestFirst() {
		fix(23.1370, 113.3240, "广东省", "广州市");
		open();
		tab("装饰");
		List<String> shown = listed(R.id.decoration);
		assertEquals(3, shown.size());
		// From 23.1370, 113.3240, the nearest decoration shop is 美途 at 23.1375, 113.3244, about
		// 0.07 km away.
		assertEquals("美途汽车装饰\n天河路 101 号\n020-3810 0001", shown.get(0));
		// Moving to 23.19, 113.271 puts 炫彩 (23.1880, 113.2700) first once the tab is selected
		// again.
		fix(23.1900, 113.2710, "广东省", "广州市");
		tab("装饰");
		assertTrue(listed(R.id.decoration).get(0).startsWith("炫彩车饰"));
	}

	@Test
	public void rescueListsKindThreeNearestFirst() {
		fix(23.1100, 113.3210, "广东省", "广州市");
		open();
		tab("救援");
		List<String> shown = listed(R.id.rescue);
		assertEquals(3, shown.size());
		// From 23.1100, 113.3210: 平安 is about 0.1 km away, 快捷 about 6.3 km and 南方 about 9.1 km.
		assertTrue(shown.get(0).startsWith("平安拖车救援"));
		assertTrue(shown.get(2).startsWith("南方汽车急救"));
	}

	@Test
	public void kindWithoutMerchantsShowsNoData() {
		// With no kind 3 left, the server returns empty rows, which the list shows as a single
		// no-data line.
		server.merchants.removeIf(m -> m.get("kind").equals("3"));
		open();
		tab("救援");
		assertEquals(List.of("暂无数据"), listed(R.id.rescue));
	}
}
