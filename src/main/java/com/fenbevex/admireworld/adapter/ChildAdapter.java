/*
 * Binds a list of InterestBean rows to the item_childadapter layout and lets the user toggle each
 * row's like icon on or off. Selections live in a static list owned by another screen:
 * ChooseResActivity.StrList2 when type is 3, ChooseInterest.StrList otherwise. Several adapters
 * therefore share one selection set. Each toggle also updates a per-adapter name list that
 * enforces a limit of three, swaps the icon, and posts SELECTED or UNSELECTED with the bean to the
 * supplied Handler.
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
import com.fenbevex.admireworld.activity.ChooseInterest;
import com.fenbevex.admireworld.activity.ChooseResActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildAdapter extends BaseAdapter {
	private List<InterestBean> interests;
	private Context mContext;
	/**
	 * Names selected within this adapter only, used for the limit of three per category. It is
	 * filled both by clicks and by getView when it binds an already-selected row, and nothing here
	 * clears it.
	 */
	private List<String> str_list = new ArrayList<String>();
	//收藏选中
	public static final int SELECTED = -333;
	//收藏取消
	public static final int UNSELECTED = -444;
	/**
	 * Receives the SELECTED/UNSELECTED messages; only the three- and four-argument constructors
	 * set it, and every click that changes a selection posts to it.
	 */
	private Handler mHandler;
	/**
	 * A value of 3 selects ChooseResActivity.StrList2 with a strict limit; any other value selects
	 * ChooseInterest.StrList.
	 */
	private int type = 0;
	public ChildAdapter(Context mContext, List<InterestBean> interests) {
		this.mContext = mContext;
		this.interests = interests;
	}
	
	public ChildAdapter(Context mContext, List<InterestBean> interests, int type, Handler mHandler) {
		this.mContext = mContext;
		this.interests = interests;
		this.type = type;
		this.mHandler = mHandler;
	}

	public ChildAdapter(Context mContext, List<InterestBean> interests, Handler handler) {
		this.mContext = mContext;
		this.interests = interests;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return interests.size();
	}

	@Override
	public Object getItem(int position) {
		return interests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_childadapter,null);
		}
		RelativeLayout rl_item = BaseViewHolder.get(convertView, R.id.rl_item);
		final TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		final TextView tv_like = BaseViewHolder.get(convertView, R.id.tv_like);
		TextView tv_value = BaseViewHolder.get(convertView, R.id.tv_value);
		TextView tv_arrow = BaseViewHolder.get(convertView, R.id.tv_arrow);
		// Properties are reset on each bind because convertView may be a recycled row still
		// showing another item's state.
		rl_item.setBackgroundResource(R.color.bg_gray);
		tv_name.setText(interests.get(position).getName());
			// The icon state comes from the shared static list, not from str_list, so selections
			// made in other adapters or screens show up here too.
			if (type == 3) {
				if (ChooseResActivity.StrList2.contains(interests.get(position).getName())) {
					tv_like.setBackgroundResource(R.drawable.guanzhu);
						if(!str_list.contains(interests.get(position).getName())) {
							str_list.add(interests.get(position).getName());
						}
				} else {
					tv_like.setBackgroundResource(R.drawable.weiguanz);
				}
			} else {
				if (ChooseInterest.StrList.contains(interests.get(position).getName())) {
					if (!str_list.contains(interests.get(position).getName())) {
						str_list.add(interests.get(position).getName());
					}
					tv_like.setBackgroundResource(R.drawable.guanzhu);
				} else {
					tv_like.setBackgroundResource(R.drawable.weiguanz);
				}
			}
		// A new listener replaces the previous item's one on every bind; the captured position
		// makes the click act on the item bound now.
		tv_like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InterestBean iBean = interests.get(position);
				if (type == 3) {
					// Deselect path: the name is removed from both lists before the message is
					// sent, so the handler already sees the updated shared list.
					if (ChooseResActivity.StrList2.contains(iBean.getName())) {
						str_list.remove(iBean.getName());
						ChooseResActivity.StrList2.remove(iBean.getName());
						tv_like.setBackgroundResource(R.drawable.weiguanz);
						Message msg = new Message();
						msg.what = UNSELECTED;
						msg.obj = iBean;
						mHandler.sendMessage(msg);
					} else {
						// Example: with three names already in str_list, tapping a fourth only
						// shows the toast. Deselecting one first brings the size to 2, so the next
						// add succeeds.
						if (str_list.size() >= 3) {
							AppUtils.showToast(mContext, "每类最多选取三个兴趣");
						} else {
							str_list.add(iBean.getName());
							tv_like.setBackgroundResource(R.drawable.guanzhu);
							ChooseResActivity.StrList2.add(iBean.getName());
							Message msg = new Message();
							msg.what = SELECTED;
							msg.obj = iBean;
							mHandler.sendMessage(msg);
						}
					}
				} else {
					if (ChooseInterest.StrList.contains(iBean.getName())) {
						str_list.remove(iBean.getName());
						ChooseInterest.StrList.remove(iBean.getName());
						tv_like.setBackgroundResource(R.drawable.weiguanz);
						Message msg = new Message();
						msg.what = UNSELECTED;
						msg.obj = iBean;
						mHandler.sendMessage(msg);
					} else {
						// Outside type 3 the limit is skipped while ChooseInterest.isPublicTask is
						// true.
						if (str_list.size() >= 3 && !ChooseInterest.isPublicTask) {
							AppUtils.showToast(mContext, "每类最多选取三个兴趣");
						} else {
							str_list.add(iBean.getName());
							tv_like.setBackgroundResource(R.drawable.guanzhu);
							ChooseInterest.StrList.add(iBean.getName());
							Message msg = new Message();
							msg.what = SELECTED;
							msg.obj = iBean;
							mHandler.sendMessage(msg);
						}
					}
				}
			}
			
		});
		
		return convertView;
	}


}
