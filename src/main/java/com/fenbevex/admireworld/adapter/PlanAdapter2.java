/*
 * Binds plan rows in one of two layouts chosen by type: type 1 shows the title and introduction in
 * a single text view, and type 2 adds an image grid and a vote button. Vote taps, debounced by
 * NoDoubleClickUtils, send PLAN_VOTE with the row's PlanBean to mHandler. The button's state comes
 * from the adapter-wide isFinish and is_vote flags, whose setters rebind every row.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyTextView;
import com.fenbevex.admireworld.view.MyTextView1;

import java.util.ArrayList;

public class PlanAdapter2 extends MyBaseAdapter {
	/**
	 * Message code sent to mHandler for a vote tap.
	 */
	public static final int PLAN_VOTE = -555;// 计划投票点击

	private int type = 0;
	/**
	 * Applies to the whole adapter: once true, every row's button is disabled.
	 */
	private boolean is_vote = false;
	private boolean isFinish = false;// 是否结束
	@SuppressWarnings("unused")
	private boolean is_comment = false;

	/**
	 * Target of vote messages; only the three-argument constructor sets it.
	 */
	private Handler mHandler;

	public PlanAdapter2(Context context) {
		super(context);
	}

	public PlanAdapter2(Context context, int type) {
		super(context);
		this.type = type;
	}

	public PlanAdapter2(Context context, int type, Handler mHandler) {
		super(context);
		this.type = type;
		this.mHandler = mHandler;
	}

	public void setIsVote(boolean isVote) {
		is_vote = isVote;
		notifyDataSetChanged();
	}

	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
		notifyDataSetChanged();
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plan, null);
		}
		MyTextView tv_plan1 = BaseViewHolder.get(convertView, R.id.tv_plan1);
		MyTextView1 tv_plan2 = BaseViewHolder.get(convertView, R.id.tv_plan2);
		TextView tv_vote = BaseViewHolder.get(convertView, R.id.tv_vote);
		MyGridView gv_images = BaseViewHolder.get(convertView, R.id.gv_images);
		final PlanBean pBean = (PlanBean) alObjects.get(position);
		// Any type other than 1 or 2 leaves the visibility set on the reused view.
		if (type == 1) {
			tv_plan1.setVisibility(View.VISIBLE);
			tv_plan2.setVisibility(View.GONE);
			tv_vote.setVisibility(View.GONE);
			gv_images.setVisibility(View.GONE);
			tv_plan1.setText(pBean.getPlan_title() + ": " + pBean.getPlan_introduction());
		} else if (type == 2) {
			tv_plan1.setVisibility(View.GONE);
			tv_plan2.setVisibility(View.VISIBLE);
			tv_vote.setVisibility(View.VISIBLE);
			gv_images.setVisibility(View.VISIBLE);
			tv_plan2.setText(pBean.getTitle() + ": " + pBean.getIntroduction());
			// 设置图片
			if (!StringUtil.isEmpty(pBean.getImage_keys())) {
				// The keys are split on commas, so "a,b" gives a grid of two images.
				String[] values = pBean.getImage_keys().split(",");
				ArrayList<String> images = new ArrayList<String>();
				for (int i = 0; i < values.length; i++) {
					images.add(values[i]);
				}
				MyImageAdapter adapter = new MyImageAdapter(mContext, images, 2, pBean.getIntroduction(), "");
				gv_images.setAdapter(adapter);
			} else {
				// Hidden when there are no keys; it was made visible above otherwise.
				gv_images.setVisibility(View.GONE);
			}

			// 设置投票按钮
			tv_vote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Debounced so that a quick double tap sends only one vote message.
					if (!NoDoubleClickUtils.isDoubleClick()) {
						Message msg = new Message();
						msg.what = PLAN_VOTE;
						msg.obj = pBean;
						mHandler.sendMessage(msg);
					}
				}
			});
			// A finished plan takes priority over the voted state and shows the vote count, for
			// example "12票".
			if (isFinish) {// 结束状态
				tv_vote.setEnabled(false);
				tv_vote.setClickable(false);
				tv_vote.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				tv_vote.setBackgroundResource(R.drawable.vote_text_bg_gray);
				tv_vote.setText(pBean.getVoteNum() + "票");
			} else {
				if (is_vote) {// 已投票
					tv_vote.setEnabled(false);
					tv_vote.setClickable(false);
					tv_vote.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					tv_vote.setBackgroundResource(R.drawable.vote_text_bg_gray);
					// After voting, the plan the user voted for shows the voted label, and the
					// others show the plain vote label while staying disabled.
					if (pBean.getIs_voted()) {
						tv_vote.setText("已投票");
					} else {
						tv_vote.setText("投票");
					}

				} else {
					// Reset to enabled on every bind because reused views may carry a disabled
					// state.
					tv_vote.setEnabled(true);
					tv_vote.setClickable(true);
					tv_vote.setTextColor(mContext.getResources().getColor(R.color.bg_head));
					tv_vote.setBackgroundResource(R.drawable.pay_state_button_bg2);
					tv_vote.setText("投票");
				}
			}
		}

		return convertView;
	}
}
