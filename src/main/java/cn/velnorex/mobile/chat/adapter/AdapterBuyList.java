/*
 * Binds a list of BuyListVO to item_buylist rows that show the content and the status name. Only
 * rows whose statusId is "1" show the cancel and agree buttons. A tap passes the row's purId and
 * the target status, "3" or "2", to the listener; the adapter itself changes no data.
 */
package cn.velnorex.mobile.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.model.BuyListVO;

import java.util.List;

/**
 * 求购列表：每行内容和状态；待确认的求购可以取消或同意
 */
public class AdapterBuyList extends BaseAdapter {

	public static final String STATUS_PENDING = "1";
	public static final String STATUS_AGREED = "2";
	public static final String STATUS_CANCELLED = "3";

	public interface OnBuyListItemClick {
		void onCancel(String purId, String status);

		void onAgree(String purId, String status);
	}

	private final Context context;
	private final List<BuyListVO> list;
	private final OnBuyListItemClick listener;

	public AdapterBuyList(Context context, List<BuyListVO> list, OnBuyListItemClick listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows skip inflation, so every child is bound again below, including both
			// visibilities and both listeners. Otherwise a reused row could keep another
			// purchase's buttons or click targets.
			convertView = View.inflate(context, R.layout.item_buylist, null);
		}
		final BuyListVO vo = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_content)).setText(vo.getContent());
		((TextView) convertView.findViewById(R.id.tv_status)).setText(vo.getStatusName());
		// Any status other than "1", null included, hides both buttons; calling equals on the
		// constant keeps a null statusId from throwing.
		int pending = STATUS_PENDING.equals(vo.getStatusId()) ? View.VISIBLE : View.GONE;
		View cancel = convertView.findViewById(R.id.btn_cancel);
		cancel.setVisibility(pending);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCancel(vo.getPurId(), STATUS_CANCELLED);
			}
		});
		View agree = convertView.findViewById(R.id.btn_agree);
		agree.setVisibility(pending);
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAgree(vo.getPurId(), STATUS_AGREED);
			}
		});
		return convertView;
	}
}
