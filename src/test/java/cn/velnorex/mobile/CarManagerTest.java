/*
 * Drives the car screen of ActivityHome against the stub server, logged in as user u1 with device
 * D001 unless a test picks another device. Each test opens the home activity, lets the main looper
 * run until the server's answer is shown, then checks views, the in-memory BaiduMap and the
 * started intents. The server's own data (cars, roadUsers) is read or changed directly, either to
 * set up a state or to confirm one.
 */
package cn.velnorex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.shengxingzhe.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.easemob.chat.EMChatManager;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CarManagerTest extends HomeTestBase {

	/**
	 * A pushed car status in JSON, left without its closing brace so that a test can append a road
	 * array and close the object itself. Its position, 23.1291, 113.2644, is one of the geocoder's
	 * places, so it is named 越秀区中山五路.
	 */
	private static final String CAR = "{\"lat\":23.1291,\"lon\":113.2644,\"speed\":30,\"mile\":\"12400\",\"status\":\"熄火\",\"obdtime\":\"09:00\"";
	/**
	 * Taken from the screen's MapView in openCar. Tests read markers, centre, line and traffic
	 * straight from it.
	 */
	private BaiduMap map;

	/**
	 * Preferences are written before open() so the first screen already has the user and device.
	 * The map can only be read after open(), because home is set there.
	 */
	private void openCar(String deviceNo) {
		login("userId", "u1", "deviceNo", deviceNo);
		open();
		map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
	}

	/**
	 * Of the cars the server holds, only D001 exists. A non-empty address line means the first
	 * status answer has been shown.
	 */
	private void openKnownCar() {
		openCar("D001");
		waitFor(() -> text(R.id.caraddressandtime).length() > 0);
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		home.findViewById(id).performClick();
		idle();
	}

	/**
	 * Compares icons by the resource id their drawable was made from, which Robolectric's shadow
	 * records.
	 */
	private int icon(int id) {
		return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Consumes the next started activity, so successive calls check the started intents in order.
	 */
	private String started() {
		return shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void registersForRoadPushesWhileShown() {
		openCar("D001");
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_share).getVisibility());
		// The server adds a user to roadUsers when the request's flag is "in" and removes it for
		// any other flag.
		waitFor(() -> server.roadUsers.contains("u1"));
		tab("装饰");
		assertEquals(View.GONE, home.findViewById(R.id.btn_share).getVisibility());
		// Leaving for another tab hides the share button and takes u1 off the road list.
		waitFor(() -> !server.roadUsers.contains("u1"));
	}

	@Test
	public void showsTheCarsStatusFromTheServer() {
		openKnownCar();
		// D001 as stored has speed 60, mile "12345" and status 启动.
		assertEquals("速度：\n60km/h", text(R.id.carspeed));
		assertEquals("里程:\n12345km", text(R.id.carmileage));
		assertEquals("状态:启动", text(R.id.carstatus));
		assertEquals(1, map.markers.size());
		// In GPS mode the centre is exactly the stored 23.1375, not rounded.
		assertEquals(23.1375, map.center.latitude, 0);
		assertEquals(113.3244, map.markers.get(0).position.longitude, 0);
		assertEquals(1, map.line.size());
		// The geocoder picks its nearest place for 23.1375, 113.3244, which is 天河路, and appends
		// 附近. With status 启动 the second line shows the obdtime.
		assertEquals("广东省广州市天河区天河路附近\n正在行驶：2026-12-16 08:30:00", text(R.id.caraddressandtime));
	}

	@Test
	public void lockShowsAndChangesTheServersState() {
		// A dstatus of "1" means armed in the server's data; the icon wait proves the app read it.
		server.cars.get("D001").put("dstatus", "1");
		openCar("D001");
		waitFor(() -> icon(R.id.iv_car_lock) == com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
		click(R.id.iv_car_lock);
		waitFor(() -> "撤防成功".equals(ShadowToast.getTextOfLatestToast()));
		// The disarm command sets dstatus to "0" and replies 撤防成功, which the app shows as a toast.
		assertEquals("0", server.cars.get("D001").get("dstatus"));
		assertEquals(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_front_s, icon(R.id.iv_car_lock));
	}

	@Test
	public void lockThatCannotBeSentStaysAsItWas() {
		server.cars.get("D001").put("dstatus", "1");
		openCar("D001");
		waitFor(() -> icon(R.id.iv_car_lock) == com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
		// Keeps the stub server's proxy port, so it can be restored after the failed attempt.
		String port = System.getProperty("http.proxyPort");
		// Points the proxy at port 1 instead of the server, so the lock command cannot be sent.
		System.setProperty("http.proxyPort", "1");
		click(R.id.iv_car_lock);
		// The icon must still show armed after the failed send.
		waitFor(() -> icon(R.id.iv_car_lock) == com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
		// With the port restored, the same click reaches the server and disarms.
		System.setProperty("http.proxyPort", port);
		click(R.id.iv_car_lock);
		waitFor(() -> "撤防成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void carUnknownToTheServer() {
		// X404 is not among the server's cars. carInfo returns null, so the status answer has an
		// empty body.
		openCar("X404");
		click(R.id.roadcamera);
		// With no position known yet, the camera button only shows a toast.
		assertEquals("正在解析车辆位置信息，请稍候再试～", ShadowToast.getTextOfLatestToast());
		click(R.id.iv_car_lock);
		// A command for a missing car gets this reply, and the icon stays the unarmed one.
		waitFor(() -> "设备不存在，指令发送失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_left_front_s, icon(R.id.iv_car_lock));
	}

	@Test
	public void mileageCalibration() {
		openKnownCar();
		click(R.id.carmileage);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's whole view is the EditText.
		EditText input = (EditText) shadowOf(dialog).getView();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// An empty input sets an error on the field instead of sending anything.
		assertEquals("里程不能为空", input.getError().toString());
		// Each click opens a new dialog, so it is fetched again.
		click(R.id.carmileage);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("20000");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server changes mile only for the sm command with an all-digit parameter, so this
		// proves that command went out with 20000.
		waitFor(() -> "20000".equals(server.cars.get("D001").get("mile")));
	}

	@Test
	public void trafficModeAndPositionButtons() {
		openKnownCar();
		// Each click on carroad flips the map's traffic layer.
		click(R.id.carroad);
		assertTrue(map.traffic);
		click(R.id.carroad);
		assertFalse(map.traffic);
		// In LBS mode the server rounds to two decimals: 23.1375 × 100 = 2313.75, which rounds to
		// 2314, giving 23.14. An exact 23.14 proves the position was requested again in LBS mode.
		click(R.id.cargpslbs);
		assertEquals("切换LBS模式！", ShadowToast.getTextOfLatestToast());
		assertEquals(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_turn_branch_left, icon(R.id.cargpslbs));
		waitFor(() -> map.center.latitude == 23.14);
		// The centre is reset so that the position button has to move it back.
		map.center = new LatLng(0, 0);
		click(R.id.carposition);
		// The position button recentres on the rounded longitude: 113.3244 × 100 = 11332.44, which
		// rounds to 11332, giving 113.32.
		assertEquals(113.32, map.center.longitude, 0);
	}

	@Test
	public void pushedStatusAndRoadsShow() throws Exception {
		openKnownCar();
		String roads = "[{\"azimuth\":\"45\",\"flag\":\"2\",\"lat\":\"23.14\",\"lon\":\"113.33\"},"
				+ "{\"azimuth\":null,\"flag\":null,\"lat\":\"23.13\",\"lon\":\"113.31\"}]";
		// push stores the text under a new msgid and broadcasts "trafficType" carrying that id to
		// home.
		EMChatManager.getInstance().push(home, CAR + ",\"road\":" + roads + "}");
		idle();
		assertEquals("速度：\n30km/h", text(R.id.carspeed));
		// The new position is geocoded to 中山五路. With status 熄火 the second line shows the stop
		// time.
		assertEquals("广东省广州市越秀区中山五路附近\n熄火时间：09:00", text(R.id.caraddressandtime));
		// There are three markers, and the third must carry the second road entry: the one with
		// null azimuth and flag.
		assertEquals(3, map.markers.size());
		map.tap(map.markers.get(2));
		idle();
		Intent road = shadowOf(home).getNextStartedActivity();
		assertTrue(road.getComponent().getClassName().endsWith("ActivityCarTraceRoad"));
		// The road extra must be exactly that entry's JSON.
		assertEquals(new JSONArray(roads).getString(1), road.getStringExtra("road"));
	}

	@Test
	public void cameraTraceScanLogoAndRescueButtons() {
		openKnownCar();
		click(R.id.roadcamera);
		Intent camera = shadowOf(home).getNextStartedActivity();
		// The camera gets the car's latitude as a string and its geocoded address without any
		// extra text.
		assertEquals("23.1375", camera.getStringExtra("lat"));
		assertEquals("广东省广州市天河区天河路附近", camera.getStringExtra("addr"));
		click(R.id.car_locus);
		assertTrue(started().endsWith("ActivityCarTrace"));
		click(R.id.iv_car_scan);
		assertTrue(started().endsWith("ActivityCarCondition"));
		click(R.id.iv_car_logo);
		// peek leaves the intent queued, so started() on the next line checks the same one.
		assertEquals("车辆设置", shadowOf(home).peekNextStartedActivity().getStringExtra("title"));
		assertTrue(started().endsWith("ActivityCarInfo"));
		click(R.id.iv_rescue_telephone);
		// The number is D001's tele field.
		assertEquals(Uri.parse("tel:020-3810 9999"), shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void shareWritesAndSharesTheMapSnapshot() {
		openKnownCar();
		click(R.id.btn_share);
		ImageView shot = home.findViewById(R.id.iv_screen_shot);
		assertEquals(View.VISIBLE, shot.getVisibility());
		// The snapshot is a bitmap drawn from the MapView, at least 1×1 pixel, so both the preview
		// and the file are non-empty.
		assertNotNull(shot.getDrawable());
		File file = new File(Environment.getExternalStorageDirectory(), "heiche/heiche_share.png");
		assertTrue(file.length() > 0);
		// The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
