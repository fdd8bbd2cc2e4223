/*
 * Rescue tab that shows a View_FindBranch inside the R.id.rescue container. It sets
 * NavigationHistory's flag to 3 when the activity is created and calls its onDestory when the view
 * is torn down. The branch view is rebuilt on every resume instead of once at creation.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velnorex.mobile.carservice.widget.NavigationHistory;
import cn.velnorex.mobile.carservice.widget.View_FindBranch;
import cn.velnorex.mobile.service.R;

public class FragmentRescue extends AbstractFragment {

	private final String TAG = "FragmentRescue";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.fragment_rescue, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		NavigationHistory.getInstance().setFlag(3);
	}
	private void initView(){
		LinearLayout ll = findLayoutById(R.id.rescue);
		// Clearing first keeps repeated onResume calls from stacking several branch views in the
		// container.
		ll.removeAllViews();
		View_FindBranch view = new View_FindBranch(mContext,3);
		ll.addView(view);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		NavigationHistory.getInstance().onDestory();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
		initView();
	}
}
