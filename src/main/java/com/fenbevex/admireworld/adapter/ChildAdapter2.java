/*
 * Shows the task categories held in the inherited alObjects list as tappable rows with the like
 * icon hidden. Tapping a row broadcasts the chosen Task_categoriesBean under an action chosen by
 * labelValue. Tapping the arrow asks HttpResult for that category's children. The reply arrives in
 * handler1, which opens a further list through DialogUtils.showThirdList11 and passes on type,
 * mHandler and labelValue.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.TaskCategoryEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.List;

public class ChildAdapter2 extends MyBaseAdapter {
	private int type = 0;
	private List<Task_categoriesBean> task_categories;
	/**
	 * Only forwarded to DialogUtils.showThirdList11; it stays null with the two-argument
	 * constructor.
	 */
	private Handler mHandler = null;
	/**
	 * Chooses the broadcast on row tap: "bid", "find" or "sort_task". Any other value, including
	 * the default empty string, makes row taps send nothing, and an empty value also hides
	 * tv_value.
	 */
	private String labelValue = "";

	public ChildAdapter2(Context mContext, int type) {
		super(mContext);
		this.type = type;
	}

	public ChildAdapter2(Context mContext, int type, Handler mHandler,
			String labelValue) {
		super(mContext);
		this.type = type;
		this.mHandler = mHandler;
		this.labelValue = labelValue;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_childadapter, null);
		}
		RelativeLayout rl_item = BaseViewHolder.get(convertView, R.id.rl_item);
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_like = BaseViewHolder.get(convertView, R.id.tv_like);
		TextView tv_value = BaseViewHolder.get(convertView, R.id.tv_value);
		TextView tv_arrow = BaseViewHolder.get(convertView, R.id.tv_arrow);
		rl_item.setBackgroundResource(R.color.bg_gray);
		// The cast is unchecked, so alObjects must hold only Task_categoriesBean items.
		Task_categoriesBean tc = (Task_categoriesBean) alObjects.get(position);
		tv_name.setText(tc.getName());
		tv_like.setVisibility(View.GONE);
		tv_arrow.setVisibility(View.VISIBLE);
		if (StringUtil.isEmpty(labelValue)) {
			tv_value.setVisibility(View.GONE);
		}
		tv_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Task_categoriesBean tc = (Task_categoriesBean) alObjects
						.get(position);
				// The request is asynchronous: the result comes back later as a FIND_CHILD message
				// to handler1, not as a return value.
				httpResult.find_child(tc.getTask_category_id());
			}
		});

		rl_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Task_categoriesBean tc = (Task_categoriesBean) alObjects
						.get(position);
				// Only the "find" and "sort_task" broadcasts carry type; "bid" sends just the
				// category.
				if ("bid".equals(labelValue)) {
					mContext.sendBroadcast(new Intent("screenbid").putExtra(
							"taskCategory", tc));
				} else if ("find".equals(labelValue)) {
					mContext.sendBroadcast(new Intent("screenfind1").putExtra(
							"type", type).putExtra("taskCategory", tc));
				} else if ("sort_task".equals(labelValue)) {
					mContext.sendBroadcast(new Intent("screenfind2").putExtra(
							"type", type).putExtra("taskCategory", tc));
				}
			}
		});
		return convertView;
	}

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A null entity is ignored, a failed one shows its error text, and a success with a
			// null list reports that there is no lower level.
			case HttpConstant.FIND_CHILD:
				TaskCategoryEntity tEntity = (TaskCategoryEntity) msg.obj;
				if (tEntity != null) {
					if (tEntity.isSuccess()) {
						task_categories = tEntity.getTask_categories();
						if (task_categories != null) {
							DialogUtils
									.showThirdList11(mContext, type, mHandler,
											task_categories, labelValue);
						} else {
							AppUtils.showToast(mContext, "没有下级了");
						}
					} else {
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;
			}
		}
	};

	/**
	 * Declared after handler1 because field initializers run in textual order; placed earlier, it
	 * would be handed a null handler.
	 */
	private HttpResult httpResult = new HttpResult(mContext, handler1, null);
}
