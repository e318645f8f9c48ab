/*
 * Shows profit figures next to a month calendar. On creation it reads today's date, builds a
 * CalendarAdapter in a seven-column grid inside the ViewFlipper, and asks HttpResult for today's
 * statistics. The reply comes back to mHandler as a RANK_STATISTICS message, and setData copies
 * the daily, monthly and historical figures into the text views. Tapping a day cell, or the
 * previous or next month label, sends a new request for the chosen date, and the month labels also
 * build a new adapter from the jumpMonth offset. A broadcast receiver is registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.fenbevex.admireworld.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.CalendarAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.bean.MapMonthBean;
import com.fenbevex.admireworld.bean.MapStatisticsBean;
import com.fenbevex.admireworld.entity.MapStatisticsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DateUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.view.MyGridView;

/**
 * 
 * 组    件:盈利界面
 */
public class ProfitFragment extends BaseFragment{
	
	@ViewInject(R.id.ll_financial_data)
	private LinearLayout ll_financial_data;							//实时数据总调用栏
	
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;										//实际数据调用栏的指示标志
	
	@ViewInject(R.id.ll_datas)
	private LinearLayout ll_datas;									//实时数据
	
	@ViewInject(R.id.tv_income)
	private TextView tv_income;										//今日收益
	
	@ViewInject(R.id.tv_expenditure)
	private TextView tv_expenditure;								//今日支出
	
	@ViewInject(R.id.tv_profit)
	private TextView tv_profit;										//今日盈利
	
	
	@ViewInject(R.id.tv_monthly_dividend)
	private TextView tv_monthly_dividend;							//月累计分红
	
	@ViewInject(R.id.tv_monthly_profit)
	private TextView tv_monthly_profit;								//月累计盈利
	
	@ViewInject(R.id.tv_monthly_income)
	private TextView tv_monthly_income;								//月累计球票收益
	
	@ViewInject(R.id.tv_monthly_expenses)
	private TextView tv_monthly_expenses;							//月累计球票支出
	
	
	
	
	@ViewInject(R.id.tv_total_dividend)
	private TextView tv_total_dividend;								//历史累计分红
	
	@ViewInject(R.id.tv_total_profit)
	private TextView tv_total_profit;								//历史累计盈利
	
	@ViewInject(R.id.tv_total_income)
	private TextView tv_total_income;								//历史累计球票收益
	
	@ViewInject(R.id.tv_total_expenses)
	private TextView tv_total_expenses;								//历史累计球票支出
	
	
	
	/**
	 * Adapter of the grid now on screen. It is replaced on every month change, and the grid click
	 * listener reads this field when the click happens, so it always uses the newest adapter.
	 */
	private CalendarAdapter calV = null;
	
	@ViewInject(R.id.flipper)
	private ViewFlipper flipper = null;
	
	@ViewInject(R.id.tv_date)
	private TextView tv_date = null;								//显示年月


	@ViewInject(R.id.tv_last_month)
	private TextView tv_last_month = null;							//上个月
	
	@ViewInject(R.id.tv_next_month)
	private TextView tv_next_month = null;							//下个月
	
	
	private MyGridView gridView = null;
	
	/**
	 * Offset in months from the current month, passed into every new CalendarAdapter. The previous
	 * label subtracts one and the next label adds one, so two next taps followed by one previous
	 * tap leave it at 1.
	 */
	private int jumpMonth = 0;										//用于计算当前年月按钮的点击情况  
	
	/**
	 * Never changed in this class, so every adapter receives 0 for it.
	 */
	private int jumpYear = 0;
	
	/**
	 * year_c, month_c and day_c are overwritten in init from the current date before any adapter
	 * is built.
	 */
	private int year_c = 2017;
	
	private int month_c = 12;
	
	private int day_c = 12;
	
	/**
	 * Stays 0, so each new grid is added at flipper index 1, right after the grid being shown.
	 */
	private int gvFlag = 0;
	
	private View view = null;
	
	/**
	 * Tracks whether ll_datas is expanded. init hides ll_datas, which matches the starting value
	 * of false.
	 */
	private boolean isShow = false;
	

	/**
	 * Handles replies posted by HttpResult. Only RANK_STATISTICS is acted on, and a null entity is
	 * ignored with no toast.
	 */
	private Handler mHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HttpConstant.RANK_STATISTICS:														//盈利栏
					MapStatisticsEntity mapEntity = (MapStatisticsEntity) msg.obj;
					if (mapEntity != null) {
						if (mapEntity.isSuccess()) {									//成功
							MapStatisticsBean mapBean = mapEntity.getMap_statistics();
							setData(mapBean);
						}else {
							// On failure only the error text is shown, so the figures from the
							// last successful reply stay on screen.
							AppUtils.showToast(mContext, mapEntity.getError());
						}
					}
					break;
			}
		}
	};

	

	private MyReceiver myReceiver = null;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_profit, null);
		// mContext must be set before injection and before HttpResult is built, because
		// rigiterBroadcast, init and addGridView all use it.
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Giving mHandler to HttpResult routes its responses to handleMessage above.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		return view;
	}
	
	private void init() {
		ll_datas.setVisibility(View.GONE);
		flipper.removeAllViews();
		String time = DateUtil.getLongToStr(System.currentTimeMillis(), "yyyy-MM-dd");
		// The formatted text is split on '-' into year, month and day. parseInt drops leading
		// zeros, so a month part of "03" becomes 3.
		String[] array = time.split("-");
		year_c = Integer.parseInt(array[0]);
		month_c = Integer.parseInt(array[1]);
		day_c = Integer.parseInt(array[2]);
		// On the first creation jumpMonth is 0, so this adapter is for the current month.
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear,year_c,month_c,day_c);
		addGridView();										//添加一个gridView
		gridView.setAdapter(calV);
		// The flipper was emptied above, so this grid becomes its only child at index 0. The month
		// switches depend on that when they remove index 0.
		flipper.addView(gridView, 0);
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		ll_financial_data.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if (isShow) {
					iv_arrow.setImageResource(R.drawable.img_arrow_down);
					ll_datas.setVisibility(View.GONE);
					isShow = false;
				}else {
					ll_datas.setVisibility(View.VISIBLE);
					isShow = true;
					iv_arrow.setImageResource(R.drawable.img_arrow_up);
				}
			}
		});
		// Requests today's statistics. The result arrives later in mHandler.
		httpResult.rankStatistics(time);
	}



	/**
	 * Fills the three groups independently, and a null group leaves its views unchanged. Income
	 * and dividends get a '+' prefix and expenses a '-' prefix. Profit is shown as returned, and
	 * the daily profit is turned into text by joining it with an empty string.
	 */
	private void setData(MapStatisticsBean mapBean) {
		if (mapBean != null) {
			MapMonthBean dateData = mapBean.getMap_date();
			MapMonthBean monthData = mapBean.getMap_month();
			MapMonthBean historyData = mapBean.getMap_history();
			//今日收益
			if (dateData != null) {
				tv_income.setText("+"+dateData.getIncomeSum());					
				tv_expenditure.setText("-"+dateData.getExpendSum());					
				tv_profit.setText(dateData.getProfit()+"");
			}
			
			//此月数据
			if (monthData != null) {
				tv_monthly_dividend.setText("+"+monthData.getDividendSum());
				tv_monthly_profit.setText(monthData.getProfit());
				tv_monthly_expenses.setText("-"+monthData.getExpendSum());
				tv_monthly_income.setText("+"+monthData.getIncomeSum());
			}
			//总共收益
			if (historyData != null) {
				tv_total_dividend.setText("+"+historyData.getDividendSum());
				tv_total_profit.setText(historyData.getProfit());
				tv_total_expenses.setText("-"+historyData.getExpendSum());
				tv_total_income.setText("+"+historyData.getIncomeSum());
			}
		}
	}

	/** 
     * 添加GirdView 
     */  
	private void addGridView() {
		// Builds a fresh grid on each call and stores it in the gridView field, replacing the old
		// reference. Callers must then set its adapter and add it to the flipper.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);  
		WindowManager windowManager = mContext.getWindowManager();
		Display display = windowManager.getDefaultDisplay();  
		// Screen size matters only for the 720 by 1280 case below, where the column width drops
		// from 50 to 40.
		int Width = display.getWidth(); 
		int Height = display.getHeight();  
		gridView = new MyGridView(mContext);  
		gridView.setNumColumns(7);  
		gridView.setColumnWidth(50); 
		gridView.setClipChildren(false); 
		if (Width == 720 && Height == 1280) {  
		    gridView.setColumnWidth(40); 
		}  
		gridView.setGravity(Gravity.CENTER);	
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));	
		gridView.setVerticalSpacing(2);  									
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0,View arg1, int position, long arg3) {
				// Accepts only positions from startPosition - 7 to endPosition - 7. For example,
				// with a start of 10 and an end of 40, positions 3 to 33 pass and all other cells
				// are ignored.
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();	
				if(startPosition <= position+7 && position <= endPosition - 7){  
					// Only the text before the first '.' of the cell's date is used as the day. It
					// is joined with the adapter's shown year and month to form the request date.
					String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0];  	
					String scheduleYear = calV.getShowYear();
					String scheduleMonth = calV.getShowMonth();
					httpResult.rankStatistics(scheduleYear + "-" +scheduleMonth + "-" + scheduleDay);
					// Runs right after the request is sent, so the grid refreshes at once while
					// the figures change only when the reply arrives.
					calV.updateTextView(position);//刷新数据	
				}  
			}
		});
		gridView.setLayoutParams(params);  
	}
	
	@OnClick({R.id.tv_last_month,R.id.tv_next_month})
	public void OnClick(View v){
		// Returns early when NoDoubleClickUtils reports a double click, so a burst of taps does
		// not queue several month changes.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.tv_last_month:							  	//上一个月  
			    enterPrevMonth(gvFlag);								  	
			    break;  				
			case R.id.tv_next_month:							    //下一个月  
			    enterNextMonth(gvFlag);   
			    break;
		}
	}
	
	/** 
     * 进入下一个月 
     */  
	private void enterNextMonth(int gvFlag) {
		// Order matters here. jumpMonth is advanced and the adapter rebuilt before tv_date is set,
		// because the check below compares against that text.
		addGridView();      					//添加一个gridView
		jumpMonth++;      						//下一个月
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear,year_c,month_c,day_c);
		gridView.setAdapter(calV);  
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		
		flipper.addView(gridView, gvFlag + 1); 
		// When tv_date matches DateUtil's current year and month, today's date string is
		// requested. Otherwise the request is for day 01 of the shown month.
		if(tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())){
			httpResult.rankStatistics(DateUtil.getDateString());
		}else{
			calV.updateTextView(calV.getDayOfWeek());
			httpResult.rankStatistics(calV.getShowYear() + "-" + calV.getShowMonth() + "-" + "01");
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out)); 
		// showNext moves from the old grid at index 0 to the new one at index 1. Removing index 0
		// afterwards leaves the new grid as the only child at index 0, ready for the next switch.
		flipper.showNext();  	
		flipper.removeViewAt(0);
	}

	/**  
     * 进入上一个月  
     */  
	private void enterPrevMonth(int gvFlag) {
		// Mirrors enterNextMonth, but decrements jumpMonth and uses the right-side animations.
		addGridView();   										//添加一个gridView 
		jumpMonth--;     										//上一个月    
		calV = new CalendarAdapter(mContext, jumpMonth, jumpYear,year_c,month_c,day_c);
		gridView.setAdapter(calV); 
		tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
		flipper.addView(gridView, gvFlag + 1);
		if(tv_date.getText().toString().equals(DateUtil.getYear() + "-" + DateUtil.getMonth())){
			httpResult.rankStatistics(DateUtil.getDateString());
		}else{
			calV.updateTextView(calV.getDayOfWeek());
			httpResult.rankStatistics(calV.getShowYear() + "-" + calV.getShowMonth() + "-" + "01");
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_right_in));  
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_right_out)); 
		// From index 0, showPrevious wraps around to the last child, which is the new grid at
		// index 1, so the same removal of index 0 works here too.
		flipper.showPrevious(); 
		flipper.removeViewAt(0);   		 
	}
	
	/**
	 * Registers on the activity context with priority 1000. On Android 13 and later, the
	 * not-exported flag keeps broadcasts from other apps out.
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

		}
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			// Unregisters from the same context used for registration, so each onCreateView
			// registration is paired with one removal.
			mContext.unregisterReceiver(myReceiver);
			
		}
	}



}
