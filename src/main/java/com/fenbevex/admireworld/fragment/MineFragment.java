/*
 * Shows the signed-in member's profile page. On view creation it asks HttpResult for the member
 * index, and mHandler receives the reply under HttpConstant.MEMBER_INDEX and hands the bean to
 * setdata. setdata fills the header, counters and shareholder label, and also writes several
 * values into static MyConstant fields and SharedPreferences, which makes them readable elsewhere
 * once a reply has arrived. A receiver for the "update_myinfo" action repeats the same request, so
 * the page refreshes whenever that action is broadcast. Row taps open the matching activity,
 * passing recommend_code and total_permancevalue as kept from the last setdata.
 */
package com.fenbevex.admireworld.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.MessageActivity;
import com.fenbevex.admireworld.activity.MyAttendActivity;
import com.fenbevex.admireworld.activity.MyDraftsActivity;
import com.fenbevex.admireworld.activity.MyInfoActivity;
import com.fenbevex.admireworld.activity.MyPerformanceValue;
import com.fenbevex.admireworld.activity.MyTitleActivity;
import com.fenbevex.admireworld.activity.MyWalletActivity;
import com.fenbevex.admireworld.activity.RecommendCodeActivity;
import com.fenbevex.admireworld.activity.SettingActivity;
import com.fenbevex.admireworld.activity.ShareActivity;
import com.fenbevex.admireworld.activity.WebViewActivity;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberIndexBean;
import com.fenbevex.admireworld.entity.MemberIndexEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.RoundImageView;

public class MineFragment extends BaseFragment {
	@ViewInject(R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@ViewInject(R.id.tv_arrow1)
	private TextView tv_arrow1;
	@ViewInject(R.id.tv_times1)
	private TextView tv_times1; 
	@ViewInject(R.id.tv_times2)
	private TextView tv_times2; 
	@ViewInject(R.id.tv_times3)
	private TextView tv_times3; 
	@ViewInject(R.id.tv_label_sex)
	private TextView tv_label_sex; 
	@ViewInject(R.id.ll_label)
	private LinearLayout ll_label; 
	@ViewInject(R.id.tv_username)
	private TextView tv_username; 
	@ViewInject(R.id.tv_shares)
	private TextView tv_shares; 
	@ViewInject(R.id.rl_my_share)
	private RelativeLayout rl_my_share; 
	@ViewInject(R.id.rl_my_wallet)
	private RelativeLayout rl_my_wallet; 
	@ViewInject(R.id.rl_my_shares)
	private RelativeLayout rl_my_shares; 
	@ViewInject(R.id.rl_my_attend)
	private RelativeLayout rl_my_attend; 
	@ViewInject(R.id.rl_my_drafts)
	private RelativeLayout rl_my_drafts; 
	@ViewInject(R.id.rl_my_title)
	private RelativeLayout rl_my_title; 
	@ViewInject(R.id.rl_my_message)
	private RelativeLayout rl_my_message; 
	@ViewInject(R.id.rl_my_performance_value)
	private RelativeLayout rl_my_performance_value; 
	@ViewInject(R.id.my_recommendation_code)
	private RelativeLayout my_recommendation_code; 
	@ViewInject(R.id.my_setting)
	private RelativeLayout my_setting; 
	@ViewInject(R.id.tv_serial_number)
	private TextView tv_serial_number; 
	
	private View view = null;
	/**
	 * Sent to the performance-value screen on tap; it stays "0" until a successful member index
	 * reply reaches setdata, which replaces it with the point value as text.
	 */
	private String total_permancevalue = "0";
	/**
	 * Empty until setdata copies the member's code from the reply, so a tap before the first reply
	 * sends an empty string to RecommendCodeActivity.
	 */
	private String recommend_code = "";
	private MyReceiver myReceiver = null;
	
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * creates the fragment, normally the main thread, which lets setdata touch views directly. A
	 * null entity is dropped with no toast.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.MEMBER_INDEX:
				MemberIndexEntity mEntity = (MemberIndexEntity) msg.obj;
				if(mEntity != null){
					if(mEntity.isSuccess()){
						MemberIndexBean mBean = mEntity.getMemberIndex();
						setdata(mBean);
					}else{
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mine, null);
		mContext = getActivity();
		// Injection must run before anything reads the @ViewInject fields; setdata, reached later
		// through mHandler, depends on them being set.
		ViewUtils.inject(this,view);
		httpResult = new HttpResult(mContext, mHandler, null);
		// The receiver is registered before the first request and unregistered in onDestroyView,
		// so each created view pairs one registration with one removal.
		rigiterBroadcast();
		init();
		return view;
	}
	
	private void init(){
		httpResult.member_index();
	}
	
	/**
	 * 注册广播
	 */
	private void rigiterBroadcast(){
		myReceiver = new MyReceiver();
    	IntentFilter filter = new IntentFilter();
    	filter.setPriority(1000);
		filter.addAction("update_myinfo");
		// From Android 13 (API 33) a receiver registered at runtime must say whether it is
		// exported; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			// mContext is the activity the receiver was registered on, so unregistering through it
			// matches the registration.
			mContext.unregisterReceiver(myReceiver);
		}
	}
	
	/**
	 * 绑定点击事件
	 * @param v
	 */
	@OnClick({2131558771, 2131558772, 2131558773, 2131558775, 2131558777, 2131558779, 2131558781, 2131558783,
		2131558785, 2131558787, 2131558555, 2131558774})
	public void OnClick(View v){
		// Taps that NoDoubleClickUtils reports as a repeat are ignored, so a quick double tap
		// opens one screen, not two.
		if(NoDoubleClickUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.my_setting:
			startActivity(new Intent(mContext, SettingActivity.class));
			break;
		case R.id.iv_head_img:
			startActivity(new Intent(mContext, MyInfoActivity.class));
			break;
		case R.id.rl_my_attend:
			startActivity(new Intent(mContext, MyAttendActivity.class));
			break;
		case R.id.rl_my_wallet:
			startActivity(new Intent(mContext, MyWalletActivity.class));
			break;
		// setdata makes tv_shares non-clickable for shareholders and clickable again for everyone
		// else, which decides whether this branch can fire.
		case R.id.tv_shares:
			startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", "shareholder"));
			break;
		case R.id.rl_my_performance_value:
			// Carries total_permancevalue as last set by setdata, or "0" before any reply.
			startActivity(new Intent(mContext, MyPerformanceValue.class).putExtra("type", 2).putExtra("total_permancevalue", total_permancevalue));
			break;
		case R.id.rl_my_title:
			startActivity(new Intent(mContext, MyTitleActivity.class));
			break;
		case R.id.rl_my_drafts:
			startActivity(new Intent(mContext, MyDraftsActivity.class));
			break;
		case R.id.rl_my_share:
			startActivity(new Intent(mContext, ShareActivity.class).putExtra("type", 1));
			break;
		case R.id.my_recommendation_code:
			startActivity(new Intent(mContext, RecommendCodeActivity.class).putExtra("recommend_code", recommend_code ).putExtra("type", 2));
			break;
		case R.id.rl_my_message:
			startActivity(new Intent(mContext, MessageActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置显示内容
	 * @param mBean
	 */
	public void setdata(MemberIndexBean mBean){
		// MyConstant fields are static and shared across the app, so each write here replaces what
		// other screens will read.
		MyConstant.nickname = mBean.getNickname();
		tv_username.setText(mBean.getNickname());
		// The boolean is stored as 1 for do-not-disturb and 0 otherwise, then saved under
		// "no_disturbing" so the setting outlasts the process.
		if(mBean.getNo_disturbing()){
			//未接受通知（勿扰）
			MyConstant.No_Disturbing = 1;
		}else{
			//接受通知
			MyConstant.No_Disturbing = 0;
		}
		MyConstant.is_set_paypassword = mBean.getIs_set_paypassword();
		SharedPreferencesUtil.saveData(mContext, "no_disturbing", MyConstant.No_Disturbing);
		// An empty portrait from the server keeps the previously stored MyConstant.head_portrait,
		// while the image view is still handed the empty value.
		if(!StringUtil.isEmpty(mBean.getHead_portrait())){
			MyConstant.head_portrait = mBean.getHead_portrait();
		}
		ImageManagerUtil.displayHead(iv_head_img, mBean.getHead_portrait());
		tv_label_sex.setVisibility(View.VISIBLE);
		// Any gender text other than "male" or "female", null included, hides the label; calling
		// equals on the literal means a null gender needs no check.
		if("male".equals(mBean.getGender())){
			tv_label_sex.setBackgroundResource(R.drawable.man_img);
		}else if("female".equals(mBean.getGender())){
			tv_label_sex.setBackgroundResource(R.drawable.woman_img);
		}else{
			tv_label_sex.setVisibility(View.GONE);
		}
		MyConstant.balance = mBean.getBalance();
		SharedPreferencesUtil.saveData(mContext, "balance", MyConstant.balance);
		// System members see "--" in all three counters instead of the reply's vote, plan and bid
		// numbers.
		if(MyConstant.isSystemMember){
			tv_times1.setText("--");
			tv_times2.setText("--");
			tv_times3.setText("--");
		}else{
			tv_times1.setText(""+mBean.getVote_num());
			tv_times2.setText(""+mBean.getPlan_num());
			tv_times3.setText(""+mBean.getBid_num());
		}
		// Shareholders see the label and their stock text with the arrow hidden; others get an
		// invisible label that still keeps its space, plus the prompt text and arrow.
		if(mBean.getIs_stockholder()){
			ll_label.setVisibility(View.VISIBLE);
			tv_shares.setClickable(false);
			tv_shares.setText(mBean.getStock());
			tv_arrow1.setVisibility(View.GONE);
		}else{
			ll_label.setVisibility(View.INVISIBLE);
			tv_arrow1.setVisibility(View.VISIBLE);
			tv_shares.setClickable(true);
			tv_shares.setText("如何成为股东");
		}
		tv_serial_number.setText("注册序列号："+mBean.getSn());
		recommend_code = mBean.getRecommend_code();
		// Concatenating with an empty string turns the point value into text, so 120 becomes
		// "120".
		total_permancevalue = ""+mBean.getPoint();
	}
	
	/**
	 * 定义一个广播接受者
	 */
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "update_myinfo" action reloads, and the reply goes back through mHandler
			// and setdata exactly like the first load.
			if ("update_myinfo".equals(intent.getAction())) {
				httpResult.member_index();
			}
		}
	}
	
}
