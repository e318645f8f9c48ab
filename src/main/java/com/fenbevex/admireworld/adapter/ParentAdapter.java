/*
 * Binds a two-level list in which every parent row holds a nested list of children, taking row
 * data from the inherited alObjects and casting it by type and label. Types 1 and 3 show interest
 * or industry groups, with child adapters that carry mHandler. Type 2 shows task categories:
 * tapping the right part of row 0 fetches its children over HTTP, handler1 stores them and calls
 * update(0), and the next bind fills and expands the nested list. Tapping the body of a type 2 row
 * opens PublishActivity instead. update sets flag and toggle, and getView uses up that toggle on
 * the flagged row's next bind.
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
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.InterestsBean;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.bean.TradesBean;
import com.fenbevex.admireworld.entity.TaskCategoryEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyListView;

import java.util.List;

public class ParentAdapter extends MyBaseAdapter {
	/**
	 * Position of the row to toggle on the next bind; -1 matches no row.
	 */
	private int flag = -1;// 选中效果
	/**
	 * One-shot switch: getView clears it as soon as the flagged row is bound, so later rebinds of
	 * that row do not flip it back.
	 */
	private boolean toggle = false;
	/**
	 * Picks the bean class and child adapter used in getView; 0 matches no binding branch, so rows
	 * get no name or nested adapter.
	 */
	private int type = 0;

	/**
	 * Read only for types 1 and 3; any value other than "interest" or "industry" leaves the name
	 * and nested adapter unset.
	 */
	private String label = "";
	/**
	 * Children of the row 0 category, null until a FIND_CHILD reply succeeds.
	 */
	private List<Task_categoriesBean> task_categories;
	/**
	 * Passed to every child adapter; only the four-argument constructor sets it.
	 */
	private Handler mHandler;

	public ParentAdapter(Context context) {
		super(context);
	}

	public ParentAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	public ParentAdapter(Context context, int type, String label) {
		super(context);
		this.type = type;
		this.label = label;
	}

	public ParentAdapter(Context context, int type, String label, Handler mHandler) {
		super(context);
		this.type = type;
		this.label = label;
		this.mHandler = mHandler;
	}

	/**
	 * The toggle itself happens in getView, only on the first rebind of the flagged row after
	 * this call.
	 */
	public void update(int position) {
		flag = position;
		toggle = true;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parentadapter, null);
		}
		View view = convertView;
		TextView tv_name = BaseViewHolder.get(view, R.id.tv_name);
		ImageView iv_extends = BaseViewHolder.get(view, R.id.iv_extends);
		RelativeLayout rl_item = BaseViewHolder.get(view, R.id.rl_item);
		LinearLayout ll_right = BaseViewHolder.get(view, R.id.ll_right);
		// Final so the click listener can read the nested list's current visibility.
		final MyListView listViewItem = BaseViewHolder.get(view, R.id.listViewItem);

		// 父布局被选中
		ll_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Under type 2 only row 0 reacts here. When its list is hidden it sends a request
				// first, and expansion waits for the reply in handler1. When its list is shown,
				// update(0) collapses it.
				if (type == 2) {
					if (position == 0 && listViewItem.getVisibility() == View.GONE) {
						Task_categoriesBean tc = (Task_categoriesBean) alObjects.get(position);
						httpResult.find_child(tc.getTask_category_id());
					} else if (position == 0 && listViewItem.getVisibility() == View.VISIBLE) {
						update(0);
					}

				} else {
					update(position);
				}
			}
		});

		rl_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Type 2 rows navigate instead of toggling. The notice is reset to "" when absent
				// so a previously opened category's notice does not carry over.
				if (type == 2) {
					Task_categoriesBean tc = (Task_categoriesBean) alObjects.get(position);
					if (!StringUtil.isNull(tc.getNotice())) {
						MyConstant.rulesNotice = tc.getNotice();
					} else {
						MyConstant.rulesNotice = "";
					}
					Intent intent = new Intent(mContext, PublishActivity.class);
					intent.putExtra("taskCategoryId", tc.getTask_category_id());
					intent.putExtra("taskCategoryName", tc.getName());
					mContext.startActivity(intent);
				} else {
					update(position);
				}

			}
		});
		// 给List赋值
		if (position == flag && toggle) {
			// Cleared before branching, which makes the toggle one-shot.
			toggle = false;
			if (type == 2) {
				if (position == 0) {
					// Visibility is read from the bound view, which ListView may reuse, and the
					// flip goes against it.
					if (listViewItem.getVisibility() == View.GONE) {
						iv_extends.setImageResource(R.drawable.img_arrow_up);
						// If no children are loaded, the arrow still turns up but the list stays
						// hidden.
						if (task_categories != null) {
							listViewItem.setVisibility(View.VISIBLE);
							// A fresh CategorieChildAdapter is built on every expansion.
							CategorieChildAdapter cAdapter = new CategorieChildAdapter(mContext);
							listViewItem.setAdapter(cAdapter);
							cAdapter.setLocalList(task_categories, true);
						}
					} else {
						iv_extends.setImageResource(R.drawable.img_arrow_down);
						listViewItem.setVisibility(View.GONE);
					}
				}
			} else {
				// For the other types any flagged row toggles, and the arrow follows the new
				// state.
				if (listViewItem.getVisibility() == View.GONE) {
					iv_extends.setImageResource(R.drawable.xiangshangla);
					listViewItem.setVisibility(View.VISIBLE);
				} else {
					iv_extends.setImageResource(R.drawable.xialaxuanz);
					listViewItem.setVisibility(View.GONE);
				}
			}

		}
		// Content is bound on every call after the toggle step, so the nested adapter is rebuilt
		// on each bind.
		if (type == 1) {
			if ("interest".equals(label)) {
				InterestsBean is = (InterestsBean) alObjects.get(position);
				tv_name.setText(is.getName());
				ChildAdapter adapter = new ChildAdapter(mContext, is.getInterests(), mHandler);
				listViewItem.setAdapter(adapter);
			} else if ("industry".equals(label)) {
				TradesBean ts = (TradesBean) alObjects.get(position);
				tv_name.setText(ts.getName());
				ChildAdapter3 adapter = new ChildAdapter3(mContext, ts.getTrades(), mHandler);
				listViewItem.setAdapter(adapter);
			}

		} else if (type == 2) {
			Task_categoriesBean tc = (Task_categoriesBean) alObjects.get(position);
			tv_name.setText(tc.getName());
			if (position == 0) {
				// Row 0's arrow tracks visibility so that plain rebinds keep it consistent, while
				// the other rows always show a right arrow because they only navigate.
				iv_extends.setImageResource(listViewItem.getVisibility() == View.VISIBLE ? R.drawable.img_arrow_up : R.drawable.img_arrow_down);
			} else {
				iv_extends.setImageResource(R.drawable.img_arrow_right);
			}
		} else if (type == 3) {
			if ("interest".equals(label)) {
				InterestsBean is = (InterestsBean) alObjects.get(position);
				tv_name.setText(is.getName());
				ChildAdapter adapter = new ChildAdapter(mContext, is.getInterests(), 3, mHandler);
				listViewItem.setAdapter(adapter);
			} else if ("industry".equals(label)) {
				TradesBean ts = (TradesBean) alObjects.get(position);
				tv_name.setText(ts.getName());
				ChildAdapter3 adapter = new ChildAdapter3(mContext, ts.getTrades(), 3, mHandler);
				listViewItem.setAdapter(adapter);
			}
		}
		return convertView;
	}

	/**
	 * Receives HttpResult replies; the no-argument Handler runs on the looper of the thread that
	 * builds the adapter.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 查询下级分类
			case HttpConstant.FIND_CHILD:
				// A null entity is dropped without any message.
				TaskCategoryEntity tEntity = (TaskCategoryEntity) msg.obj;
				if (tEntity != null) {
					if (tEntity.isSuccess()) {
						task_categories = tEntity.getTask_categories();
						// A non-null list, even an empty one, calls update(0); row 0 is still
						// hidden at that point, so the rebind expands it.
						if (task_categories != null) {
							update(0);
						} else {
							AppUtils.showToast(mContext, "没有下级了");
						}
					} else {
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Declared after handler1 because field initializers run in order; if it came earlier, it
	 * would receive a null handler.
	 */
	private HttpResult httpResult = new HttpResult(mContext, handler1, "加载中...");
}
