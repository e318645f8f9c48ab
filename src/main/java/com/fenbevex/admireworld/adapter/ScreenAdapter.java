/*
 * Lists task categories as rows, and a click on a row broadcasts the chosen category under an
 * action picked by labelValue. Only row 0 has an expand arrow, and tapping its right side either
 * fetches child categories through httpResult or collapses them. The reply lands in handler1,
 * which stores the children in task_categories and calls update(0). getView then opens row 0's
 * nested list when flag is 0 and fills a ChildAdapter2 with those children.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenbevex.admireworld.view.MyListView;

import java.util.List;

/**
 * 首层赛选
 */
public class ScreenAdapter extends MyBaseAdapter {

	private Handler mHandler = null;
	private String labelValue = "";
	private List<Task_categoriesBean> task_categories;
	private int type = 0;
	private int flag = -1;

	public ScreenAdapter(Context context, int type, Handler mHandler,
			String labelValue) {
		super(context);
		this.type = type;
		this.mHandler = mHandler;
		this.labelValue = labelValue;
	}

	/**
	 * flag selects which row shows its nested list: -1 means none, and getView acts only on 0.
	 */
	public void update(int flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_parentadapter, null);
		}
		TextView tv_name = BaseViewHolder.get(convertView,
				R.id.tv_name);
		final ImageView iv_extends = BaseViewHolder.get(convertView,
				R.id.iv_extends);
		LinearLayout ll_right = BaseViewHolder.get(convertView,
				R.id.ll_right);
		RelativeLayout rl_item = BaseViewHolder.get(convertView,
				R.id.rl_item);
		final MyListView listViewItem = 
				BaseViewHolder.get(convertView,
				R.id.listViewItem);
		if (position == 0) {
			iv_extends.setVisibility(View.VISIBLE);
		} else {
			iv_extends.setVisibility(View.GONE);
		}
		rl_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Task_categoriesBean tc = (Task_categoriesBean) alObjects
						.get(position);
				// Each label picks an action: "bid" sends screenbid with the category, and "find"
				// and "sort_task" send screenfind1 and screenfind2 with type as well. Any other
				// label sends nothing.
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

		ll_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position == 0) {
					// The nested list's visibility doubles as the open/closed state: hidden means
					// fetch and open, shown means clear flag and hide.
					if (listViewItem.getVisibility() == View.GONE) {
						iv_extends.setImageResource(R.drawable.xiangshangla);
						Task_categoriesBean tc = (Task_categoriesBean) alObjects
								.get(position);
						httpResult.find_child(tc.getTask_category_id());
					} else {
						update(-1);
						iv_extends.setImageResource(R.drawable.xialaxuanz);
						listViewItem.setVisibility(View.GONE);
					}
				}
			}
		});

		Task_categoriesBean taskCategoriesBean = 
				(Task_categoriesBean) alObjects.get(position);
		if (taskCategoriesBean != null) {
			tv_name.setText(taskCategoriesBean.getName());
			// This is true only for row 0 after update(0). The nested adapter is built only while
			// the list is hidden, so a redraw with the list already open keeps the current adapter
			// and just resets the arrow drawable.
			if (flag == 0 && flag == position) {
				if(listViewItem.getVisibility() == View.GONE){
					listViewItem.setVisibility(View.VISIBLE);
					ChildAdapter2 adapter = new ChildAdapter2(mContext, type,
							mHandler, labelValue);
					listViewItem.setAdapter(adapter);
					adapter.setLocalList(task_categories, true);
				}else {
					iv_extends.setImageResource(R.drawable.xialaxuanz);
				}
			}
		}
		return convertView;
	}

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.FIND_CHILD:
				TaskCategoryEntity tEntity = (TaskCategoryEntity) msg.obj;
				if (tEntity != null) {
					if (tEntity.isSuccess()) {
						task_categories = tEntity.getTask_categories();
						// A null child list stops with a toast and leaves flag unchanged, so
						// nothing opens; a failed request shows the server's error instead.
						if(task_categories != null){
							update(0);
						}else{
							AppUtils.showToast(mContext, "没有下级了");
							return;
						}
					} else {
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;
			default:break;
			}
		}
	};

	/**
	 * Field initializers run in declaration order, so handler1 above is already set when this
	 * HttpResult is built.
	 */
	private HttpResult httpResult = new HttpResult(mContext, handler1, "加载中...");

}
