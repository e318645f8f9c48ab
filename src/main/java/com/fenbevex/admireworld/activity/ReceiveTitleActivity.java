/*
 * Screen for claiming a title: it takes a TitleBean from the launching intent and shows its name
 * beside the user's nickname, and the user types an amount. The keyboard's done action sends that
 * amount to httpResult.calculate, and the CALCULATE reply on mHandler fills in the release hours
 * and the maximum voter count. The pay button checks the amount and calls add_my_title, and the
 * ADD_MY_TITLE reply opens PayTaskActivity with type 2 and the returned task map. A static
 * reference to the live instance lets closeActivity finish it from other screens.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.TitleBean;
import com.fenbevex.admireworld.bean.TitlePayBean;
import com.fenbevex.admireworld.entity.RewardEntity;
import com.fenbevex.admireworld.entity.TitlePayEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 领取称号
 */
public class ReceiveTitleActivity extends MyBaseActivity{
	
	private View  activityRootView;
	
	/**
	 * Holds the most recently created instance so the static closeActivity can finish it;
	 * onDestroy clears it only when it still points to this instance.
	 */
	private static Activity mActivity = null;
	
	private int screenHeight = 0;
	private int keyHeight = 0;
	
	@AbIocView(id = R.id.tv_activity_title)  //标题
	private TextView tv_activity_title;
	
	@AbIocView(id = R.id.tv_titleName)  //称号名称
	private TextView tv_titleName;
	
	@AbIocView(id = R.id.tv_userName)  //用户名称
	private TextView tv_userName;
	
	@AbIocView(id = R.id.tv_time)  //下线时间
	private TextView tv_time;
	
	@AbIocView(id = R.id.tv_votes)  //投票数量
	private TextView tv_votes;
	
	@AbIocView(id = R.id.et_amount)  //金额
	private EditText et_amount;
		
	@AbIocView(id = R.id.bt_pay,click = "mOnClick")  //支付
	private Button bt_pay;
	
	@AbIocView(id = R.id.iv_back,click = "mOnClick")  //返回
	private ImageView iv_back;

	private String titleName = "";
	private String titleId = "";
	private String amount = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_title);
		mActivity = this;
		
		// httpResult reports its replies to mHandler, so it must be created before any calculate
		// or add_my_title call can be made.
		httpResult = new HttpResult(mContext,mHandler,"加载中...");
		
		init();
		
	}

	@Override
	protected void init() {
		
		activityRootView = findViewById(R.id.ll_root_reTitle);
		
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// One third of the screen height, e.g. 1920 px gives 640.
		keyHeight = screenHeight/3;
		
		tv_activity_title.setText("领取称号");
		
		// The launching intent must carry a "titleBean" extra, since its name and id are read
		// straight away.
		TitleBean tBean = (TitleBean) getIntent().getSerializableExtra("titleBean");
		
		titleName = tBean.getName();
		titleId = tBean.getId();
		
		tv_titleName.setText(titleName);
		tv_userName.setText(MyConstant.nickname);
		
		et_amount.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes the action; NONE is consumed with no effect, and any
				// other action returns false so default handling continues.
				boolean isOK = true;
				switch (actionId) {
				case EditorInfo.IME_ACTION_NONE:
					break;
				case EditorInfo.IME_ACTION_DONE:
					amount = et_amount.getText().toString().trim();
					if(!StringUtil.isEmpty(amount)){
						// Only a non-empty amount is sent; the result comes back asynchronously as
						// a CALCULATE message.
						httpResult.calculate(amount);//计算
					}
					break;
				default:
					isOK = false;
					break;
				}
				return isOK;
			}
		});
	
	}
	
	
	private Handler mHandler = new Handler() {  
		public void handleMessage(Message msg) {
			
			switch(msg.what){
			
			case HttpConstant.ADD_MY_TITLE:
				// The reply object may be null, in which case nothing is shown.
				TitlePayEntity payEntity  = (TitlePayEntity) msg.obj;
				if(payEntity!=null){
					if(payEntity.isSuccess()){
						TitlePayBean taskMap = payEntity.getTaskMap();
						Intent intent = new Intent(mContext, PayTaskActivity.class);
						intent.putExtra("type", 2);
						intent.putExtra("taskMap", taskMap);
						startActivity(intent);
						
					}else{
						AppUtils.showToast(mContext, payEntity.getError());
					}
				}
				break ;

			case HttpConstant.CALCULATE:
				RewardEntity rdEntity  = (RewardEntity) msg.obj;
				if(rdEntity!=null){
					if(rdEntity.isSuccess()){
						tv_time.setText(rdEntity.getReleased_hour()+"小时");
						tv_votes.setText(rdEntity.getMax_vote_member_num()+"人");
						
					}else{
						AppUtils.showToast(mContext, rdEntity.getError());
					}
				}
				break ;
				
			
			}
			
		};
	};
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_pay:
			amount = et_amount.getText().toString().trim();
			if(StringUtil.isEmpty(amount)){
				AppUtils.showToast(mContext, "请输入最多投票数将获金额");
				break;
			}
			
			// Text that is not a number becomes 0, so it gets the same message as a too-small
			// amount; e.g. "abc" and "0.5" are both refused while "1" passes.
			double amountValue;
			try {
				amountValue = Double.parseDouble(amount);
			} catch (NumberFormatException e) {
				amountValue = 0;
			}
			if(amountValue<1){
				AppUtils.showToast(mContext, "申请称号时，金额必须大于1");
				break;
			}
			
			// The trimmed text is sent as typed, not the parsed value, e.g. "1.50" stays "1.50".
			httpResult.add_my_title(titleId,amount);//领取称号
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static reference; clearing it
		// unconditionally would stop closeActivity from finishing that one.
		if(mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	
    public static void closeActivity() {
		if(mActivity != null) {
			mActivity.finish();
		}
	}

}
