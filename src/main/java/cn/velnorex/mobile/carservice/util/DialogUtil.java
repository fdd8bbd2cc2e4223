/*
 * Shows a list dialog whose title joins title and msg with a full-width colon; tapping an item
 * goes to the given listener.
 */
package cn.velnorex.mobile.carservice.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

	/** 列表选择对话框（提示写在标题里，列表才能显示） */
	public static void showDialogList(Context context, String[] items, DialogInterface.OnClickListener listener,
			String title, String msg) {
		new AlertDialog.Builder(context).setTitle(title + "：" + msg).setItems(items, listener).show();
	}
}
