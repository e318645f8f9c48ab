/*
 * Provides a form for entering a cash reward for one task item. A constructor sets the mode, an
 * optional preset amount and the task item id, and init() copies the preset into the field in mode
 * 1. Save reads and trims the amount and sends a reward_cash request when it is non-empty. On
 * success mHandler broadcasts "add_task_item_reward" with the amount and mode, then closes
 * SelectRewardTypeActivity; on failure it shows the server error. Save sends nothing in any mode
 * other than 1.
 */
package com.fenbevex.admireworld.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.SelectRewardTypeActivity;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;

public class RewardFragment extends BaseFragment{

	@ViewInject(R.id.bt_save)
	private Button bt_save;
	@ViewInject(R.id.et_sum1)
	private EditText et_sum1;

	
	private View view = null;
	
	/**
	 * Only the value 1 is acted on, in both init() and the save handler.
	 */
	private int type = 0;
	private String reward_cash = "";
	private String task_item_sn = "";
	
    /**
     * Kept for framework re-creation; with it type stays 0, so saving does nothing.
     */
    public RewardFragment() {
        super();
    }
    
    
    /**
     * Lint flags fragments that take constructor arguments, hence the suppression.
     */
    @SuppressLint("ValidFragment")
	public RewardFragment(int type,String task_item_sn) {
		super();
		this.type = type;
		this.task_item_sn = task_item_sn;
	}


    @SuppressLint("ValidFragment")
    public RewardFragment(int type,String reward_cash,String task_item_sn) {
		super();
		this.type = type;
		this.reward_cash = reward_cash;
		this.task_item_sn = task_item_sn;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_reward, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
		return view;
	}
	
	private void init() {
		
		// Prefill happens only in mode 1 with a non-empty preset; otherwise the field keeps its
		// layout default.
		if(type == 1 &&!StringUtil.isEmpty(reward_cash)){//金额
			et_sum1.setText(reward_cash);
		}
	}
	
	private 	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.ADD_TASK_REWARD:
				BaseEntity baseEntity = (BaseEntity)msg.obj;				
				if (null != baseEntity){
					if (baseEntity.isSuccess()) {
						// reward_cash here is the value typed at save time, because OnClick
						// overwrites the field before the request is sent.
						mContext.sendBroadcast(new Intent("add_task_item_reward")
						.putExtra("reward_cash", reward_cash
						)
						.putExtra("reward_type", type));
						SelectRewardTypeActivity.closeActivity();
					} else {
						AppUtils.showToast(mContext,
								baseEntity.getError());
					}
				}
				
				break;
			default:
				break;
			}
		}
	};
	
	@OnClick({ 
		R.id.bt_save })  
	public void OnClick(View v) {
		if(NoDoubleClickUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.bt_save:
			
			if(type == 1){//金额
				// Surrounding spaces are trimmed, so input of only spaces counts as empty and
				// triggers the prompt without a request.
				reward_cash = et_sum1.getText().toString().trim();
				if(StringUtil.isEmpty(reward_cash))
				{
					AppUtils.showToast(mContext, "请输入金额");
					return;
				}
				httpResult.reward_cash(task_item_sn,reward_cash);
			}
			break;

		default:
			break;
		}
		
	}
	
}
