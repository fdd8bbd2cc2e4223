/*
 * Shared set-up for the UI tests. Each test gets a fresh StubServer, which points the proxy
 * properties at itself, and the device fix is cleared afterwards. Tests write preferences with
 * login and a location with fix before open(), then drive tabs. Because server answers arrive on
 * other threads, waitFor alternates running the main looper with short sleeps.
 */
package cn.velnorex.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.shengxingzhe.R;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Runs the app from ActivityHome against the stub server, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

	/**
	 * Replaced before each test. A proxy port changed by a test is reset by the next start().
	 */
	protected StubServer server;
	protected ActivityHome home;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
		// The fix is static in LocationClient. Without clearing it, a later test would start with
		// this test's location.
		LocationClient.setDeviceFix(null);
	}

	/** Writes the preferences as the login leaves them: key, value, key, value ... */
	protected void login(String... keysAndValues) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("shengxingzhe", Context.MODE_PRIVATE).edit();
		// Reads two arguments per round, so an odd count throws at the last key. Values may be
		// null, as DiyTest passes.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		// commit writes synchronously, so the values are in place before open() builds the
		// activity.
		editor.commit();
	}

	protected void fix(double lat, double lon, String province, String city) {
		// The address is province followed by city.
		LocationClient.setDeviceFix(new BDLocation(lat, lon, province, city, province + city));
	}

	protected ActivityHome open() {
		// setup() runs the activity through creation and resume; idle() then runs what those steps
		// posted.
		home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		idle();
		return home;
	}

	protected void tab(String word) {
		ViewGroup tabs = home.findViewById(R.id.tabs);
		// Clicks every child whose text equals word. If nothing matches, nothing is clicked and no
		// error is raised. Every child must be a TextView.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (((TextView) tabs.getChildAt(i)).getText().toString().equals(word)) {
				tabs.getChildAt(i).performClick();
			}
		}
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run until the condition holds (the server answers on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// Up to 500 rounds of idle plus a 10 ms sleep, so the final assert fails after at least 5
		// seconds.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The texts of the shown text views under a view, in order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// A hidden view drops its whole subtree. Shown texts are collected depth-first.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		} else if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
