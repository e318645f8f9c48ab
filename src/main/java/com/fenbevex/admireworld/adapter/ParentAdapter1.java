/*
 * Binds interest or industry groups, each row holding a nested list of children, and lets rows
 * expand on their own. openRows stores each position's open state, with isShow as the default for
 * positions never toggled. update flips one row, and isShow(Boolean) resets every row to a single
 * state. type picks the bean class and child adapter, and types 3 and 4 pass 3 to the child
 * adapter.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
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
import com.fenbevex.admireworld.bean.InterestsBean;
import com.fenbevex.admireworld.bean.TradesBean;
import com.fenbevex.admireworld.view.MyListView;

public class ParentAdapter1 extends MyBaseAdapter {
	private int flag = -1;// 选中效果
	private int type = 0;
	/**
	 * Default open state for any position that has no entry in openRows.
	 */
	private Boolean isShow = false;// 兴趣和行业的显示
	/**
	 * Keyed by position rather than by item, so stored states stay with positions if the data
	 * changes.
	 */
	private SparseBooleanArray openRows = new SparseBooleanArray();

	private Handler mHandler;

	public ParentAdapter1(Context context) {
		super(context);
	}

	public ParentAdapter1(Context context, int type, Handler mHandler) {
		super(context);
		this.type = type;
		this.mHandler = mHandler;

	}

	/**
	 * Only the flagged row toggles, and other rows keep whatever visibility they have.
	 */
	public void update(int position) {
		// Flips the stored state, or the default if there is none. Example: with isShow false, row
		// 2 never toggled reads false, so true is stored and the row opens; the next click stores
		// false.
		openRows.put(position, !openRows.get(position, isShow));
		flag = position;
		notifyDataSetChanged();
	}

	/**
	 * flag -1 matches no row, so isShow alone decides. true forces every row open. false forces
	 * every row closed.
	 */
	public void isShow(Boolean isShow) {
		flag = -1;
		// Cleared so that earlier per-row toggles cannot override the new default.
		openRows.clear();
		this.isShow = isShow;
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
		final MyListView listViewItem = BaseViewHolder.get(view, R.id.listViewItem);
		// 父布局被选中
		ll_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				update(position);
			}
		});
		rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				update(position);
			}
		});

		// 给List赋值

		// Each row shows its stored state, falling back to isShow when the row was never toggled.
		if (openRows.get(position, isShow)) {
			iv_extends.setImageResource(R.drawable.xiangshangla);
			listViewItem.setVisibility(View.VISIBLE);
		} else {
			iv_extends.setImageResource(R.drawable.xialaxuanz);
			listViewItem.setVisibility(View.GONE);
		}

		// Types 1 and 4 read InterestsBean, and types 2 and 3 read TradesBean; any other type
		// leaves the name and nested adapter from the reused view.
		if (type == 1) {
			InterestsBean is = (InterestsBean) alObjects.get(position);
			tv_name.setText(is.getName());
			ChildAdapter adapter = new ChildAdapter(mContext, is.getInterests(), mHandler);
			listViewItem.setAdapter(adapter);
		} else if (type == 2) {
			TradesBean ts = (TradesBean) alObjects.get(position);
			tv_name.setText(ts.getName());
			ChildAdapter3 adapter = new ChildAdapter3(mContext, ts.getTrades(), mHandler);
			listViewItem.setAdapter(adapter);
		} else if (type == 3) {
			TradesBean ts = (TradesBean) alObjects.get(position);
			tv_name.setText(ts.getName());
			ChildAdapter3 adapter = new ChildAdapter3(mContext, ts.getTrades(), 3, mHandler);
			listViewItem.setAdapter(adapter);
		} else if (type == 4) {
			InterestsBean is = (InterestsBean) alObjects.get(position);
			tv_name.setText(is.getName());
			ChildAdapter adapter = new ChildAdapter(mContext, is.getInterests(), 3, mHandler);
			listViewItem.setAdapter(adapter);
		}
		return convertView;
	}
}
