/*
 * Adds a 100 millisecond vibration to the shared dialer helper; Android needs the vibrate
 * permission for it.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;
import android.os.Vibrator;

public class AZUtil extends cn.velnorex.mobile.carservice.widget.AZUtil {

	/** 短振动 */
	public static void vibrator(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
	}
}
