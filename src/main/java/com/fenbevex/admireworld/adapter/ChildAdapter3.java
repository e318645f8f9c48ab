/*
 * Binds TradeBean industry rows to item_childadapter and lets each row's like icon toggle the
 * industry's name in a static selection list owned by another screen. That list is
 * ChooseResActivity.StrList1 when type is 3 and ChooseIndustry.StrList otherwise. Every change
 * also swaps the icon and posts SELECTED or UNSELECTED with the bean to mHandler. Unlike
 * ChildAdapter, the limit of ten is counted on the shared list itself, so it covers every adapter
 * writing to that list.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ChooseIndustry;
import com.fenbevex.admireworld.activity.ChooseResActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

public class ChildAdapter3 extends BaseAdapter {
	private List<TradeBean> trades;
	private Context mContext;
	// 收藏选中
	public static final int SELECTED = -333;
	// 收藏取消
	public static final int UNSELECTED = -444;
	/**
	 * Target of the selection messages; only the three- and four-argument constructors set it.
	 */
	private Handler mHandler;
	/**
	 * A value of 3 picks ChooseResActivity.StrList1; any other value picks ChooseIndustry.StrList.
	 */
	private int type = 0;

	public ChildAdapter3(Context mContext, List<TradeBean> trades) {
		this.mContext = mContext;
		this.trades = trades;
	}

	public ChildAdapter3(Context mContext, List<TradeBean> trades, int type,
			Handler mHandler) {
		this.mContext = mContext;
		this.trades = trades;
		this.type = type;
		this.mHandler = mHandler;
	}

	public ChildAdapter3(Context mContext, List<TradeBean> trades,
			Handler mHandler) {
		this.mContext = mContext;
		this.trades = trades;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return trades.size();
	}

	@Override
	public Object getItem(int position) {
		return trades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_childadapter, null);
		}
		RelativeLayout rl_item = BaseViewHolder.get(convertView, R.id.rl_item);
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		final TextView tv_like = BaseViewHolder.get(convertView, R.id.tv_like);
		TextView tv_value = BaseViewHolder.get(convertView, R.id.tv_value);
		TextView tv_arrow = BaseViewHolder.get(convertView, R.id.tv_arrow);
		// Reset on each bind because convertView may be a recycled row.
		rl_item.setBackgroundResource(R.color.bg_gray);
		TradeBean tradeBean = trades.get(position);
		tv_name.setText(tradeBean.getName());
		// The listener is replaced on every bind, and the bean is re-read from trades at click
		// time using the captured position.
		tv_like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TradeBean tBean = trades.get(position);
				if (type == 3) {
					if (ChooseResActivity.StrList1
							.contains(tBean.getName())) {
						ChooseResActivity.StrList1.remove(tBean.getName());
						tv_like.setBackgroundResource(R.drawable.weiguanz);
						Message msg = new Message();
						msg.what = UNSELECTED;
						msg.obj = tBean;
						mHandler.sendMessage(msg);
					} else {
						// Example: with ten names already in StrList1, tapping an unselected
						// industry only shows the toast. Removing one first brings the size to 9,
						// so the add goes through. Type 3 has no public-task exemption.
						if (ChooseResActivity.StrList1.size() >= 10) {
							AppUtils.showToast(mContext, "最多选取十个行业");
						} else {
							tv_like.setBackgroundResource(R.drawable.guanzhu);
							ChooseResActivity.StrList1.add(tBean
									.getName());
							Message msg = new Message();
							msg.what = SELECTED;
							msg.obj = tBean;
							mHandler.sendMessage(msg);
						}
					}
		
				} else {
					if (ChooseIndustry.StrList.contains(tBean.getName())) {
						ChooseIndustry.StrList.remove(tBean
								.getName());
						tv_like.setBackgroundResource(R.drawable.weiguanz);
						Message msg = new Message();
						msg.what = UNSELECTED;
						msg.obj = tBean;
						mHandler.sendMessage(msg);
					} else {
						// Outside type 3 the limit does not apply while
						// ChooseIndustry.isPublicTask is true.
						if (ChooseIndustry.StrList.size() >= 10 && !ChooseIndustry.isPublicTask) {
							AppUtils.showToast(mContext, "最多选取十个行业");
						} else {
							tv_like.setBackgroundResource(R.drawable.guanzhu);
							ChooseIndustry.StrList.add(tBean.getName());
							Message msg = new Message();
							msg.what = SELECTED;
							msg.obj = tBean;
							mHandler.sendMessage(msg);
						}
					}
				}
			}

		});
		// The icon is set from the shared list on every bind, after the listener, so recycled rows
		// reflect the current selection.
		if (type == 3) {
			if (ChooseResActivity.StrList1
					.contains(trades.get(position).getName())) {
				tv_like.setBackgroundResource(R.drawable.guanzhu);
			} else {
				tv_like.setBackgroundResource(R.drawable.weiguanz);
			}
		} else {
			if (ChooseIndustry.StrList
					.contains(trades.get(position).getName())) {
				tv_like.setBackgroundResource(R.drawable.guanzhu);
			} else {
				tv_like.setBackgroundResource(R.drawable.weiguanz);
			}
		}

		return convertView;
	}
}
