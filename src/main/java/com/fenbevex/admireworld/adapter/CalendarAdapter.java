/*
 * Lays out one month as a grid of whole weeks starting on Sunday. The constructor resolves the
 * shown year and month from today plus the offsets, finds the weekday of the 1st and the month
 * length, and selects today when that month is shown. Cells before the 1st and after the last day
 * render blank. Callers change the highlighted cell with updateTextView.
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

import java.util.Calendar;

/**
 * 日历适配器：显示一个月的日期，每行7天，从周日开始
 */
public class CalendarAdapter extends MyBaseAdapter {
	private int showYear = 0;// 显示的年
	private int showMonth = 0;// 显示的月
	private int dayOfWeek = 0;// 1号是星期几(周日为0)，即1号的位置
	private int daysOfMonth = 0;// 本月天数
	private int selectPosition = -1;// 选中的位置

	/**
	 * @param jumpMonth 相对当前月的偏移
	 * @param jumpYear 相对当前年的偏移
	 */
	public CalendarAdapter(Context context, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
		super(context);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Calendar is lenient by default, so month overflow rolls into the year; for example,
		// month_c 12 with jumpMonth 1 sets month index 12, which becomes January of the next year.
		// clear() first drops the current time fields.
		calendar.set(year_c + jumpYear, month_c - 1 + jumpMonth, 1);
		showYear = calendar.get(Calendar.YEAR);
		showMonth = calendar.get(Calendar.MONTH) + 1;
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 makes Sunday position 0.
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 当前月默认选中今天
		if (showYear == year_c && showMonth == month_c) {
			// If the 1st is a Wednesday (3) and today is the 15th, the selected cell is 3+15-1 =
			// 17.
			selectPosition = dayOfWeek + day_c - 1;
		}
	}

	@Override
	public int getCount() {
		// 整周的格子数
		return (dayOfWeek + daysOfMonth + 6) / 7 * 7;
	}

	@Override
	public Object getItem(int position) {
		return getDateByClickItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_item, null);
		}
		TextView tv_date1 = BaseViewHolder.get(convertView, R.id.tv_date1);
		if (position >= dayOfWeek && position < dayOfWeek + daysOfMonth) {
			tv_date1.setText(getDateByClickItem(position));
			if (position == selectPosition) {
				tv_date1.setBackgroundResource(R.drawable.calendar_item_bg1);
			} else {
				tv_date1.setBackgroundResource(R.drawable.calendar_item_bg2);
			}
		} else {
			// 非本月的格子为空
			tv_date1.setText("");
			tv_date1.setBackgroundResource(0);
		}
		return convertView;
	}

	/** 点击位置的日期(几号) */
	public String getDateByClickItem(int position) {
		// Inverse of the position mapping: position 17 with dayOfWeek 3 gives "15". Blank cells
		// yield values of 0 or less, or values past the month's end.
		return String.valueOf(position - dayOfWeek + 1);
	}

	/**
	 * 本月第一天的位置；和getEndPosition一样加7(一行星期)，调用处减去7再比较
	 */
	public int getStartPositon() {
		return dayOfWeek + 7;
	}

	/** 本月最后一天的位置，加7同上 */
	public int getEndPosition() {
		return dayOfWeek + daysOfMonth + 7 - 1;
	}

	/** 1号的位置 */
	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	/** 选中点击的日期 */
	public void updateTextView(int position) {
		// notifyDataSetChanged redraws every cell, so only the new position gets the selected
		// background.
		selectPosition = position;
		notifyDataSetChanged();
	}
}
