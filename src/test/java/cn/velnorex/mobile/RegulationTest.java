/*
 * Checks the violation (违章) tab. The plate prefix comes from saved preferences or from the device
 * fix's province and city, matched against the server's prefix list. The server's length rule for
 * that prefix then sets the hints and the checks on engine and chassis numbers. Once these checks
 * pass, a search opens the result list with the full plate.
 */
package cn.velnorex.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.velnorex.mobile.service.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RegulationTest extends HomeTestBase {

	private TextView view(int id) {
		return home.findViewById(id);
	}

	private void openAt(String province, String city, String prefix) {
		// The coordinates are fixed; only province and city choose the prefix.
		fix(23.1, 113.3, province, city);
		open();
		tab("违章");
		waitFor(() -> prefix.equals(view(R.id.tv_plate_pre).getText().toString()));
	}

	private void search(String plate, String engine, String chassis) {
		view(R.id.et_car_plate).setText(plate);
		view(R.id.et_car_engine).setText(engine);
		view(R.id.et_car_chassis).setText(chassis);
		view(R.id.btn_search).performClick();
		idle();
	}

	@Test
	public void fillsTheFormFromThePreferences() {
		// A saved plate splits into its first two characters as the prefix and the rest as the
		// number.
		login("violation_chepai", "粤B12345", "violation_engine_no", "E12345", "violation_vin", "LVS123");
		open();
		tab("违章");
		assertEquals("粤B", view(R.id.tv_plate_pre).getText().toString());
		assertEquals("12345", view(R.id.et_car_plate).getText().toString());
		assertEquals("E12345", view(R.id.et_car_engine).getText().toString());
		assertEquals("LVS123", view(R.id.et_car_chassis).getText().toString());
	}

	@Test
	public void locationSetsThePrefixAndTheServersRule() {
		openAt("广东省", "广州市", "粤A");
		// 粤A's rule is engine length 6 and chassis 99, meaning the whole number, which gives these
		// two hints.
		waitFor(() -> "请输入6位发动机号".equals(view(R.id.et_car_engine).getHint().toString()));
		assertEquals("请输入完整的车架号", view(R.id.et_car_chassis).getHint().toString());
	}

	@Test
	public void prefixChosenByProvinceThenCity() {
		openAt("北京市", "北京市", "京A");
		view(R.id.tv_plate_pre).performClick();
		ShadowAlertDialog provinces = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Each province is listed once, in prefix-row order: the two 广东省 rows give a single 粤.
		assertArrayEquals(new String[] { "粤", "京" }, provinces.getItems());
		provinces.clickOnItem(0);
		ShadowAlertDialog cities = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new String[] { "A", "B" }, cities.getItems());
		cities.clickOnItem(1);
		assertEquals("粤B", view(R.id.tv_plate_pre).getText().toString());
		// 粤B's rule is engine 0 (not needed) and chassis 6.
		waitFor(() -> "不填".equals(view(R.id.et_car_engine).getHint().toString()));
		assertEquals("请输入6位车架号", view(R.id.et_car_chassis).getHint().toString());
	}

	@Test
	public void prefixTapBeforeTheListHasLoaded() {
		// The prefix list cannot load, so a tap on the prefix has nothing to offer.
		System.setProperty("http.proxyPort", "1");
		open();
		tab("违章");
		view(R.id.tv_plate_pre).performClick();
		assertEquals("数据加载失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchChecksTheInputThenOpensTheList() {
		openAt("广东省", "广州市", "粤A");
		search("1234", "", "");
		// Four digits are refused: the number must have five characters.
		assertEquals("请输入5位车牌号", view(R.id.et_car_plate).getError().toString());
		search("12345", "E123", "");
		// The engine and chassis errors are waited for rather than read at once.
		waitFor(() -> view(R.id.et_car_engine).getError() != null);
		assertEquals("请输入6位发动机号", view(R.id.et_car_engine).getError().toString());
		search("12345", "E12345", "");
		waitFor(() -> view(R.id.et_car_chassis).getError() != null);
		assertEquals("请输入完整的车架号", view(R.id.et_car_chassis).getError().toString());
		search("12345", "E12345", "LVS123");
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent list = shadowOf(home).getNextStartedActivity();
		// chepai joins the prefix and the entered number.
		assertEquals("粤A12345", list.getStringExtra("chepai"));
		assertEquals("E12345", list.getStringExtra("engine_no"));
		assertEquals("LVS123", list.getStringExtra("vin"));
	}
}
