/*
 * Opens the system chooser to send the given PNG file as a file URI through ACTION_SEND.
 */
package cn.velnorex.mobile.owner.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class UIHelper {

	/** 分享图片 */
	public static void showShareMore(Activity activity, File file) {
		Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		activity.startActivity(Intent.createChooser(share, "分享到"));
	}
}
