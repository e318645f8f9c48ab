/*
 * Holds search history strings newest first in the inherited alObjects list and renders each as a
 * text row. addObject puts new entries at the front, and the delete helpers trim either end or
 * remove a matching word. Unlike setStringList, these mutators do not call notifyDataSetChanged,
 * so the caller has to refresh the list.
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

import java.util.ArrayList;

/****
 * 
 * 说明：搜索历史记录适配器
 * 
 */

public class SearchHistoryAdapter extends MyBaseAdapter {

	private int size = 0;

	public SearchHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_textview, null);
		}
		TextView tv_history = BaseViewHolder.get(convertView, R.id.tv_history);
		View line=BaseViewHolder.get(convertView, R.id.line);
		// The divider is hidden on the first row only, so it separates entries without a line
		// above the top one.
		if(position==0){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}
		tv_history.setText(alObjects.get(position).toString());
		return convertView;
	}

	public ArrayList<String> getStringList() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < alObjects.size(); i++) {
			list.add(alObjects.get(i).toString());
		}
		return list;
	}

	/**
	 * Appends to the existing entries rather than replacing them.
	 */
	public void setStringList(ArrayList<String> list) {
		for (int i = 0; i < list.size(); i++) {
			alObjects.add(list.get(i));
		}
		notifyDataSetChanged();
	}

	// 添加到列表开头
	@Override
	public void addObject(Object obj) {
		alObjects.add(0, obj);
	}

	// 移除第一个元素
	public void deleteFirst() {
		size = alObjects.size();
		if (size > 0) {
			alObjects.remove(0);
		}
	}

	// 移除最后一个元素
	public void deleteEnd() {
		size = alObjects.size();
		if (size > 0) {
			alObjects.remove(size - 1);
		}
	}

	// 判断是否存在，存在则移除
	public boolean deletePositionExist(String word) {
		// Only the first equal entry is removed, and because the comparison calls word.equals,
		// word must not be null.
		for (int i = 0; i < alObjects.size(); i++) {
			if (word.equals(alObjects.get(i).toString())) {
				alObjects.remove(i);
				return true;
			}
		}
		return false;
	}

	// 判断是否存在
	public boolean isPositionExist(String word) {
		for (int i = 0; i < alObjects.size(); i++) {
			if (word.equals(alObjects.get(i).toString())) {
				return true;
			}
		}
		return false;
	}

}
