/*
 * Shows the user's purchase-request list and lets each entry be cancelled or agreed to.
 * onActivityCreated wires the launch button and binds AdapterBuyList to buyListVOList. Each
 * onResume then posts to HC_BUYLIST and refills that same list in place before notifying the
 * adapter. The adapter's item callbacks route to approvalOrder, which posts the new status and
 * reloads the list on a result of "1".
 */
package cn.velnorex.mobile.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.activity.Activity_BuyList_Launch;
import cn.velnorex.mobile.chat.adapter.AdapterBuyList;
import cn.velnorex.mobile.chat.config.ConfigApp;
import cn.velnorex.mobile.chat.http.HttpUtil;
import cn.velnorex.mobile.chat.model.BuyListVO;
import cn.velnorex.mobile.chat.utils.UtilPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBuyList extends AbstractFragment {
	private final String TAG = "FragmentBuyList";
	/**
	 * Only the launch button is handled; clicks on any other view id are ignored.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.buylaunch){
				// When the user comes back from the launch screen, onResume runs again and
				// reloads, so a newly created request appears without extra wiring.
				startActivity(new Intent(mContext, Activity_BuyList_Launch.class));
			}
		}
	};
	/**
	 * The adapter holds this list by reference. loadData must clear and addAll on this same
	 * instance and never reassign it, or the adapter keeps showing the old rows.
	 */
	private List<BuyListVO> buyListVOList = new ArrayList<>();
	private TextView tv_not_data;
	private BaseAdapter mBaseAdapter;
	private ListView mListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.fragment_buylist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initView();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		// This reloads on every resume, including the first one. The list is therefore fetched on
		// creation and again after returning from another screen.
		refresh();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
	}

	private void refresh() {
		this.loadData();
	}

	private void initView() {
		this.tv_not_data = this.findTextViewById(R.id.tv_not_data);
		fragment.findViewById(R.id.buylaunch).setOnClickListener(this.onClickListener);
		mListView = (ListView) fragment.findViewById(R.id.listview);
		mBaseAdapter = new AdapterBuyList(mContext,buyListVOList,onBuyListItemClick);
		mListView.setAdapter(mBaseAdapter);
	}

	/**
	 * 数据加载
	 */
	private void loadData(){
		Log.d(TAG, "加载求购信息(求购列表)数据...");
		RequestParams params = new RequestParams();
		// The request always asks for page 1 with at most 50 rows, so requests beyond the fiftieth
		// are never loaded.
		params.add("page","1");
		params.add("rows","50");
		params.add("userId", UtilPreference.getStringValue(mContext,"userId"));
		HttpUtil.post(ConfigApp.HC_BUYLIST, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String result) {
				disShowProgress();
				// The list is cleared before parsing. A reply without a rows field then leaves an
				// empty list and shows the no-data text rather than stale rows.
				buyListVOList.clear();
				try{
					String rows = new JSONObject(result).getString("rows");
					Gson gson = new Gson();
					List<BuyListVO> datas= gson.fromJson(rows,
							new TypeToken<List<BuyListVO>>(){}.getType());
					buyListVOList.addAll(datas);
					// For example, a rows array of 3 items hides the no-data text and shows the
					// list, while an empty array does the reverse.
					if(datas.size()>0){
						tv_not_data.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					}else {
						tv_not_data.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}

					mBaseAdapter.notifyDataSetChanged();
				}catch(JSONException e) {
					e.printStackTrace();
					tv_not_data.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					mBaseAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failed(Throwable throwable) {
				disShowProgress();
				showErrorMsg(throwable.getMessage());
			}
		});
	}

	/**
	 * 审批
	 * @param purId
	 * @param statusId
	 */
	private void approvalOrder(String purId,String statusId){
		RequestParams params = new RequestParams();
		String url = ConfigApp.HC_CHANGEPRUORDERSTATUS;
		params.add("purId",purId);
		params.add("statusId",statusId);
		HttpUtil.post(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String result) {
				try{
					JSONObject jsonObject = new JSONObject(result).getJSONObject("body");
					// Success depends only on body.result being the string "1". Any other value,
					// or a reply missing body or result, reports failure.
					String resultCode = jsonObject.getString("result");
					if(resultCode.equals("1")){//操作成功
						showErrorMsg("求购状态设置成功！");
						refresh();
					}else{
						showErrorMsg("求购状态设置失败！");
					}
				}catch(JSONException e) {
					e.printStackTrace();
					showErrorMsg("求购状态设置失败！");
				}
			}

			@Override
			public void failed(Throwable throwable) {
				showErrorMsg(throwable.getMessage());
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////
	// 监听事件
	///////////////////////////////////////////////////////////////////////////
	//订单
	private AdapterBuyList.OnBuyListItemClick onBuyListItemClick =  new AdapterBuyList.OnBuyListItemClick() {

		/**
		 * 取消订单
		 * @param purId
		 * @param status
		 */
		@Override
		public void onCancel(String purId, String status) {
			// Both callbacks delegate identically. The status value sent comes from
			// AdapterBuyList, so that class decides which status means cancel and which means
			// agree.
			approvalOrder(purId, status);
		}

		/**
		 * 同意订单
		 * @param purId
		 * @param status
		 */
		@Override
		public void onAgree(String purId, String status) {
			approvalOrder(purId, status);
		}
	};
}
