/*
 * Lets the user pick a birth date on three wheels for year, month and day, and returns it as a
 * zero-padded year-month-day string. init fills the wheels with the current year and the 100 years
 * before it, then either selects today or restores wheel positions passed in the intent. Whenever
 * any wheel settles, onItemSelected rebuilds the day wheel for the chosen year and month, using
 * isLeapYear and getDaysOfMonth. Confirming returns the date plus the three positions, while
 * cancel and Back close the screen with a slide animation and set no result.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.view.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生日
 */
public class SelectBirthdayActivity extends MyBaseActivity implements
		View.OnClickListener, WheelPicker.OnItemSelectedListener {

	@AbIocView(id = R.id.tv_cancel)
	private TextView tv_cancel;
	@AbIocView(id = R.id.tv_ensure)
	private TextView tv_ensure;
	@AbIocView(id = R.id.empty_view)
	private View empty_view;
	@AbIocView(id = R.id.wv_content1)
	private WheelPicker wv_content1;
	@AbIocView(id = R.id.wv_content2)
	private WheelPicker wv_content2;
	@AbIocView(id = R.id.wv_content3)
	private WheelPicker wv_content3;
	
	private List<String> list1;
	private List<String> list2;
	private List<String> list3;
	private List<String> dList;
	/**
	 * Wheel positions passed in by the caller, where -1 means none; init only checks position1 to
	 * choose between restoring and selecting today.
	 */
	private int position1 = -1;
	private int position2 = -1;
	private int position3 = -1;
	private int year, month, days, cMonth, cDay, cYear,temp = -1;
	private int type = 0;
	private int mChange = -1;
	private int mChange1 = 0;

	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_brithday);
		init();
	}

	@Override
	protected void init() {
		Calendar calendar = Calendar.getInstance();
		cMonth = calendar.get(Calendar.MONTH);
		cDay = calendar.get(Calendar.DAY_OF_MONTH);
		cYear = calendar.get(Calendar.YEAR);
		month = cMonth + 1;
		date = cYear + "-" + month + "-" + cDay;
		tv_ensure.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		position1 = getIntent().getIntExtra("position1", -1);
		position2 = getIntent().getIntExtra("position2", -1);
		position3 = getIntent().getIntExtra("position3", -1);

		int temp = calendar.get(Calendar.YEAR);
		list1 = new ArrayList<String>();
		list2 = new ArrayList<String>();
		list3 = new ArrayList<String>();
		// year becomes the value at index 0 of the year wheel, and list1 gets 101 entries, so
		// index 100 is the current year.
		year = temp - 100;
		for (int i = year; i <= temp; i++) {
			list1.add(i + "年");
		}
		for (int i = 1; i <= 12; i++) {
			list2.add(i + "月");
		}
		// Sized from January of the base year, so the day wheel starts with 31 days whatever month
		// is selected, until onItemSelected resizes it.
		days = getDaysOfMonth(isLeapYear(year), 1);
		for (int i = 1; i <= days; i++) {
			list3.add(i + "日");
		}
		wv_content1.setData(list1);
		wv_content2.setData(list2);
		wv_content3.setData(list3);
		wv_content2.setCyclic(true);
		wv_content3.setCyclic(true);
		wv_content1.setVisibility(View.VISIBLE);
		wv_content3.setVisibility(View.VISIBLE);
		if (position1 == -1) {
			wv_content1.setSelectedItemPosition(100);
			// Calendar months are 0-based, so cMonth is already the month wheel's index, while the
			// 1-based day needs minus one.
			wv_content2.setSelectedItemPosition(cMonth);
			wv_content3.setSelectedItemPosition(cDay - 1);
		} else {
			wv_content1.setSelectedItemPosition(position1);
			wv_content2.setSelectedItemPosition(position2);
			wv_content3.setSelectedItemPosition(position3);
		}
		// Seeds the 1-based month that onItemSelected compares against to detect a month change.
		mChange1 = wv_content2.getCurrentItemPosition() + 1;
		wv_content1.setOnItemSelectedListener(this);
		wv_content2.setOnItemSelectedListener(this);
		wv_content3.setOnItemSelectedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			mAnim();
			break;
		case R.id.tv_ensure:
			// The positions go back under the same keys that init reads, so passing them into the
			// next launch restores the wheels.
			setResult(RESULT_OK, new Intent()
					.putExtra("date", getStringDate())
					.putExtra("position1", wv_content1.getCurrentItemPosition())
					.putExtra("position2", wv_content2.getCurrentItemPosition())
					.putExtra("position3", wv_content3.getCurrentItemPosition()));
			mAnim();
			break;
		}
	}

	public String getStringDate() {
		// Each index maps back to its value, with the year wheel starting at the base year and
		// month and day at 1. For example, month index 1 and day index 11 give 2 and 12, written
		// as -02-12.
		int date1 = wv_content1.getCurrentItemPosition() + year;
		int date2 = wv_content2.getCurrentItemPosition() + 1;
		int date3 = wv_content3.getCurrentItemPosition() + 1;
		String result = "";
		if (date2 < 10) {
			result = date1 + "-0" + date2;
		} else {
			result = date1 + "-" + date2;
		}
		if (date3 < 10) {
			result = result + "-0" + date3;
		} else {
			result = result + "-" + date3;
		}
		return result;
	}

	/**
	 * overridePendingTransition is called right after finish so the slide animation applies to
	 * this closing transition.
	 */
	public void mAnim() {
		finish();
		overridePendingTransition(R.anim.slide_in_from_top,R.anim.slide_out_to_bottom);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mAnim();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes only the Back key event.
		return true;
	}

	@Override
	public void onItemSelected(WheelPicker picker, Object data, int position) {
		dList = new ArrayList<String>();
		mChange = mChange1;
		mChange1 = wv_content2.getCurrentItemPosition() + 1;
		int p1 = wv_content1.getCurrentItemPosition();
		int p2 = wv_content2.getCurrentItemPosition();
		// The local year hides the field of the same name, and this.year is the base year, so p1 +
		// this.year is the selected year.
		int year = p1 + this.year;
		int month = p2 + 1;
		int days = getDaysOfMonth(isLeapYear(year), month);
		for (int i = 1; i <= days; i++) {
			dList.add(i + "日");
		}

		wv_content3.setData(dList);
		// mChange holds the month from the previous call, and starts at the initially selected
		// month. The day wheel jumps to the 1st only when the month changed.
		if (!(mChange == month)) {
			wv_content3.setSelectedItemPosition(0);
		}
	}

	public boolean isLeapYear(int year) {
		// A century year is leap only when divisible by 400, so 2000 is leap and 1900 is not,
		// while 1996 passes the divisible-by-4 test.
		return ((year % 100 == 0) && (year % 400 == 0))
				|| ((year % 100 != 0) && (year % 4 == 0));
	}

	public int getDaysOfMonth(boolean isLeapyear, int month) {
		// A month outside 1 to 12 matches no case and returns 0, which would leave the day list
		// empty.
		int daysOfMonth = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			daysOfMonth = isLeapyear ? 29 : 28;
			break;
		}
		return daysOfMonth;
	}

}
