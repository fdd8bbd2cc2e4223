package cn.velnorex.mobile;

import org.junit.Test;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the stub server, points the proxy setting at it,
 * writes what the login leaves, gives the device a location fix, opens ActivityHome and prints what its first screen shows.
 */
public class StartApp extends HomeTestBase {

	@Test
	public void start() throws InterruptedException {
		login("userId", "u1", "deviceNo", "D001", "agentId", "1");
		fix(23.1291, 113.2644, "广东省", "广州市");
		open();
		for (int i = 0; i < 200; i++) {
			idle();
			Thread.sleep(10);
		}
		System.out.println("== ActivityHome shows:");
		for (String text : texts(home.getWindow().getDecorView())) {
			System.out.println(text);
		}
	}
}
