/*
 * Lists already-chosen items, and type decides how each one is drawn. Type 1 shows TradeBean names
 * and type 2 InterestBean names. Type 3 shows review comments as nickname, 评论, then content;
 * tapping one opens a report popup. Type 4 shows reviews as plain nickname and content. The popup
 * is built once in the constructor by initView and shared by all rows. One click listener serves
 * both the comment tap, which remembers the ReviewMap and shows the popup, and the popup's report
 * icon, which opens ReportActivity for that review.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ReportActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.ReviewMap;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.view.MyTextView1;

public class ChoosedAdapter extends MyBaseAdapter {
	private int type = 0;
	private PopupWindow pop;
	private ImageView iv_report;
	private View pop_view = null;
	/**
	 * Holds the review from the most recent comment tap. The report icon reads it, so a comment
	 * must be tapped before the icon can act.
	 */
	private ReviewMap rBean = null;

	public ChoosedAdapter(Context mContext, int type) {
		super(mContext);
		this.type = type;
		initView();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_choosed,
					null);
		} else {
			view = convertView;
		}
		TextView tv_resName = BaseViewHolder.get(view, R.id.tv_resName);
		MyTextView1 tv_comment = BaseViewHolder.get(view,
				R.id.tv_comment);
		MyTextView1 tv_comment1 = BaseViewHolder
				.get(view, R.id.tv_comment1);
		if (type == 1) {
			TradeBean tBean = (TradeBean) alObjects.get(position);
			tv_resName.setText(tBean.getName());
		} else if (type == 2) {
			InterestBean iBean = (InterestBean) alObjects.get(position);
			tv_resName.setText(iBean.getName());
		} else if (type == 3) {
			// Hides the name and shows tv_comment. The ReviewMap is stored as the view's tag so
			// the shared listener can find it.
			tv_resName.setVisibility(View.GONE);
			tv_comment.setVisibility(View.VISIBLE);
			ReviewMap rBean = (ReviewMap) alObjects.get(position);
			tv_comment.setText(rBean.getNickname() + "评论" + " : "
					+ rBean.getContent());
			tv_comment.setTag(rBean);
			tv_comment.setOnClickListener(listerner);
		} else if (type == 4) {
			tv_resName.setVisibility(View.GONE);
			tv_comment1.setVisibility(View.VISIBLE);
			ReviewMap rBean = (ReviewMap) alObjects.get(position);
			tv_comment1.setText(rBean.getNickname() + " : " + rBean.getContent());
		}
		return view;
	}

	private View.OnClickListener listerner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_comment) {
				TextView tv_coment = (TextView) v;
				rBean = (ReviewMap) v.getTag();
				if (rBean != null) {
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					// Example: a comment at screen x=100, width 200, y=500 with line height 40
					// gives an anchor of (200, 440). That is its horizontal centre, one line plus
					// 20 px above its top.
					int xoffSet = location[0] + v.getWidth() / 2;
					int yoffSet = location[1] - tv_coment.getLineHeight() - 20;
					pop.showAtLocation(v, Gravity.NO_GRAVITY, xoffSet, yoffSet);
					pop.update();
				}
			} else if (v.getId() == R.id.iv_report) {
				System.out.println("rBeanId" + rBean.getReview_id());
				// Passes 2 and the remembered review id to ReportActivity.startAction, then closes
				// the popup.
				ReportActivity.startAction(mContext, 2, rBean.getReview_id());
				pop.dismiss();
			}
		}
	};

	// 初始化PopupWindow的View
	public void initView() {
		pop_view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_pup_window, null);
		iv_report = (ImageView) pop_view.findViewById(R.id.iv_report);
		pop_view.setFocusableInTouchMode(true);
		pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		iv_report.setOnClickListener(listerner);
		// 设置弹出窗体的背景
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.getContentView().setOnFocusChangeListener(
				new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Losing focus closes the popup, so moving focus elsewhere hides it.
						if (!hasFocus) {
							pop.dismiss();
						}
					}
				});
		pop.setFocusable(true);
	}
}
