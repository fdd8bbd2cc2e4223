/*
 * Builds the home screen. One equally wide button per label in TABS is added to the tabs layout,
 * and a tap replaces the container's fragment with a new one for that index. The first tab opens
 * on start, and the share button shows only while tab 0 is current.
 */
package cn.velnorex.mobile.owner.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.velnorex.mobile.carservice.fragment.FragmentBusinessDiy;
import cn.velnorex.mobile.carservice.fragment.FragmentCarDiy;
import cn.velnorex.mobile.carservice.fragment.FragmentDecoration;
import cn.velnorex.mobile.carservice.fragment.FragmentRegulation;
import cn.velnorex.mobile.carservice.fragment.FragmentRescue;
import cn.velnorex.mobile.chat.fragment.FragmentBuyList;
import cn.velnorex.mobile.owner.fragment.FragmentCarManager;
import cn.velnorex.shengxingzhe.R;

/**
 * 首页：标题栏、页面容器和底部的页签，每个页签一个页面
 */
public class ActivityHome extends Activity {

	/**
	 * The order must match the cases in newFragment: index 3, 商家, maps to FragmentBusinessDiy, and
	 * the last label, 求购, falls to the default branch.
	 */
	private static final String[] TABS = { "车辆", "装饰", "救援", "商家", "产品", "违章", "求购" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		LinearLayout tabs = (LinearLayout) findViewById(R.id.tabs);
		for (int i = 0; i < TABS.length; i++) {
			final int index = i;
			Button tab = new Button(this);
			tab.setText(TABS[i]);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		showTab(0);
	}

	private Fragment newFragment(int index) {
		switch (index) {
		case 0:
			return new FragmentCarManager();
		case 1:
			return new FragmentDecoration();
		case 2:
			return new FragmentRescue();
		case 3:
			return new FragmentBusinessDiy();
		case 4:
			return new FragmentCarDiy();
		case 5:
			return new FragmentRegulation();
		default:
			return new FragmentBuyList();
		}
	}

	private void showTab(int index) {
		// Each tap creates a fresh fragment, so switching back to a tab loads it anew instead of
		// restoring its earlier state.
		getFragmentManager().beginTransaction().replace(R.id.container, newFragment(index)).commit();
		// 分享按钮属于车辆页面
		findViewById(R.id.btn_share).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
	}
}
