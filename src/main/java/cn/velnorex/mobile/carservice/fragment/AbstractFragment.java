/*
 * Base class for the app's fragments. Once the host activity exists, it caches the fragment's root
 * view and that activity. It then gives subclasses typed view lookups, short toasts and one
 * progress dialog at a time.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 各页面的基类：根视图、上下文、查找控件、提示与进度框
 */
public abstract class AbstractFragment extends Fragment {

	protected View fragment;
	protected Context mContext;
	private ProgressDialog progress;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Both fields are set only here, so the lookup and message helpers need onActivityCreated
		// to have run first; before that, fragment is null.
		fragment = getView();
		mContext = getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	protected Button findButtonById(int id) {
		return (Button) fragment.findViewById(id);
	}

	protected TextView findTextViewById(int id) {
		return (TextView) fragment.findViewById(id);
	}

	protected ImageView findImageViewById(int id) {
		return (ImageView) fragment.findViewById(id);
	}

	protected LinearLayout findLayoutById(int id) {
		return (LinearLayout) fragment.findViewById(id);
	}

	protected void showErrorMsg(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showProgress(String msg) {
		// Dismissing first keeps at most one dialog open, so a second call just replaces the shown
		// message.
		disShowProgress();
		progress = ProgressDialog.show(mContext, null, msg);
	}

	protected void disShowProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}
}
