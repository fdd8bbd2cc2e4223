/*
 * Shows a dialog that wraps the caller's EditText; 确定 calls the listener and 取消 only closes. The
 * caller reads the typed text from its own EditText.
 */
package cn.velnorex.mobile.owner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class AlertUtils {

	/** 输入框对话框，确定时回调 */
	public static void editAlert(Context context, String title, EditText editText, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setView(editText).setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).show();
	}
}
