/*
 * Renders category titles and highlights one selected position with an underline and the bg_head
 * text color. The selection starts at position 0, the first item, and setSelect changes it and
 * redraws the rows.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.TaskItemTitleBean;

public class CategoryGridAdapter extends MyBaseAdapter {

	private int index;
	private long id;

	public CategoryGridAdapter(Context context) {
		super(context);
		index=0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=convertView==null?LayoutInflater.from(mContext).inflate(R.layout.item_for_category_grid, null):convertView;
		
		TextView tv_name=BaseViewHolder.get(convertView, R.id.tv_name);
		View view_line=BaseViewHolder.get(convertView, R.id.view_line);
		
		// Each bind sets both states, so a recycled view that was highlighted goes back to
		// text_black with no line. For example, after setSelect(2) only position 2 shows
		// view_line.
		if(position==index){
			view_line.setVisibility(View.VISIBLE);
			tv_name.setTextColor(mContext.getResources().getColor(R.color.bg_head));
		}else{
			view_line.setVisibility(View.GONE);
			tv_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
		}
		
		TaskItemTitleBean tBean=(TaskItemTitleBean) alObjects.get(position);
		tv_name.setText(tBean.getTask_item_title());
		
		return convertView;
	}
	
	/**
	 * Any index is accepted; a value outside the list leaves no row highlighted.
	 */
	public void setSelect(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

}
