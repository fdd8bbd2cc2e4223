/*
 * Holds one shared int flag set through setFlag. onDestory clears the singleton, so the next
 * getInstance builds a new one whose flag is 0.
 */
package cn.velnorex.mobile.carservice.widget;

/**
 * 当前所在页面的导航记录
 */
public class NavigationHistory {

	private static NavigationHistory instance;
	private int flag;

	public static synchronized NavigationHistory getInstance() {
		if (instance == null) {
			instance = new NavigationHistory();
		}
		return instance;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void onDestory() {
		instance = null;
	}
}
