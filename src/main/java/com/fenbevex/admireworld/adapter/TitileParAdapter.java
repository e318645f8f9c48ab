package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.view.MyListView;

/**
 * 称号的赛选
 */
public class TitileParAdapter extends MyBaseAdapter {

	public TitileParAdapter(Context context) {
		super(context);
	}

	/**
	 * Always four fixed groups, labelled by position 0 to 3, whatever alObjects holds.
	 */
	@Override
	public int getCount() {
		return 4;
	}

	private int flag = -1;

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
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		ImageView iv_extends = BaseViewHolder
				.get(convertView, R.id.iv_extends);
		final MyListView listViewItem = BaseViewHolder.get(
				convertView, R.id.listViewItem);

		// Tapping the arrow marks this row (or clears the mark if already set) and redraws; getView
		// then shows the child list of the marked row only.
		iv_extends.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				update(flag == position ? -1 : position);
			}
		});
		// Visibility follows the mark, so a second tap on the same row closes what the first
		// one opened.
		if (position == flag) {
			iv_extends.setImageResource(R.drawable.xiangshangla);
			listViewItem.setVisibility(View.VISIBLE);
		} else {
			iv_extends.setImageResource(R.drawable.xialaxuanz);
			listViewItem.setVisibility(View.GONE);
		}

		if (position == 0) {
			tv_name.setText("已领取正面称号");
		} else if (position == 1) {
			tv_name.setText("已背负负面称号");
		} else if (position == 2) {
			tv_name.setText("可以领取正面称号");
		} else if (position == 3) {
			tv_name.setText("可能背负负面称号");
		}
		// The position becomes TitleAdapter's type. Types 0 and 2 bind TitleBean rows, 3 binds
		// category names and 1 matches no branch.
		TitleAdapter adapter = new TitleAdapter(mContext, position);
		listViewItem.setAdapter(adapter);
		return convertView;
	}

}
