/*
 * LinearLayout that shows an hours, minutes and seconds countdown in three TextViews inflated from
 * time_down. setTimes starts an inner CountDownTimer ticking each second; each tick stores the
 * remaining milliseconds and writes the split values through ComputeTime. Detaching cancels the
 * timer and reattaching starts a new one from the stored remainder, so the countdown resumes where
 * it stopped. Ticks need onFinishInflate to have run, since init creates the TextViews.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.utils.StringUtil;

public class TimeTextViewOther extends LinearLayout {

 
  private TextView hour, minute, second;
  private TimeCount1 time;
  private long remainingMillis;
  private Context context;
  
  public TimeTextViewOther(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }
  
  public TimeTextViewOther(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  /**
   * @param timeValue 秒格式
   */
  public void setTimes(long timeValue){
    // Cancelling the previous timer keeps two timers from writing the same views.
    if (time != null) {
      time.cancel();
    }
    // The argument is in seconds; 90 becomes 90000 ms.
    remainingMillis = timeValue * 1000;
    time = new TimeCount1(timeValue * 1000, 1000);
    time.start();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // remainingMillis is 0 after onFinish, so a completed countdown is not restarted.
    if (time != null && remainingMillis > 0) {
      time.cancel();
      time = new TimeCount1(remainingMillis, 1000);
      time.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (time != null) {
      time.cancel();
    }
    super.onDetachedFromWindow();
  }
  
  private void ComputeTime(long mhour, long mmin, long msecond) {
    
   
    // Zero or negative parts show "00"; 1 to 9 get a leading zero, so 5 shows "05"; 10 and above
    // print as is.
    if (mhour <= 0) {
      hour.setText("00");
    }
    if (mmin <= 0) {
      minute.setText("00");
    }
    if (msecond <= 0) {
      second.setText("00");
    }
 
    if(mhour < 10 && mhour > 0){
      hour.setText("0" + mhour);
    }else if(mhour >= 10){
      hour.setText(""+mhour);
    }
    
    if(mmin< 10 && mmin> 0){
      minute.setText("0" + mmin);
    }else if(mmin >= 10){
      minute.setText(""+mmin);
    }
    
    if(msecond< 10 && msecond> 0){
      second.setText("0" + msecond);
    }else if(msecond >= 10){
      second.setText(""+msecond);
    }
  }
  
  /**
   * 
   * 1.加载布局
   * 2.获取TextView控件
   * 3.重载onFinishInflate()，该方法在控件实例化后调用
   */
  private void init(){
    // init uses the context field, which only the two-argument constructor sets.
    View view = LayoutInflater.from(context).inflate(R.layout.time_down, null);
    hour = (TextView) view.findViewById(R.id.tv_hour1);
    second = (TextView) view.findViewById(R.id.tv_second1);
    minute = (TextView) view.findViewById(R.id.tv_minute1);
    this.addView(view);
  }
  
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    init();
  }
  
  class TimeCount1 extends CountDownTimer {
 
    public TimeCount1(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }
    
    @Override
    public void onFinish() {
      
      remainingMillis = 0;
      time.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
      remainingMillis = millisUntilFinished;
      
      // The three array entries are passed as hours, minutes and seconds in that order.
      long[] times = StringUtil.getDownTimeBySecond(millisUntilFinished / 1000);
      
      ComputeTime((long)times[0], (long)times[1], (long)times[2]);
    }
  }
}
