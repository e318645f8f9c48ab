/*
 * Second guide page: tapping the prompt text stores "isFirst" as false so the guide counts as
 * seen, then routes on the saved token. An empty token opens LoginActivity; otherwise the cached
 * balance and three member flags are copied into MyConstant first and MainActivity opens.
 */
package com.fenbevex.admireworld.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.LoginActivity;
import com.fenbevex.admireworld.activity.MainActivity;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.utils.StringUtil;

public class GuidePageTwoFragment extends BaseFragment implements View.OnClickListener {

	private View view = null;
	@ViewInject(R.id.iv_page)
	private ImageView iv_page;// 背景图片
	@ViewInject(R.id.tv_prompt)
	private TextView tv_prompt;// 提示文字
	private boolean isClick = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_guidepage_two, null);
		mContext = getActivity();
		// ViewUtils.inject fills the @ViewInject fields from the inflated view, so it must run
		// before init() reads tv_prompt.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		tv_prompt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps that NoDoubleClickUtils reports as repeats are dropped, so a fast double tap saves
		// the flag and starts an activity only once.
		if (!NoDoubleClickUtils.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.tv_prompt:// 进入程序主页面（注册页或者登录页）
				SharedPreferencesUtil.saveData(mContext, "isFirst", false);
				login();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 检查账号登录状态
	 */
	public void login(){
		//---------读取登录凭证------------
    	MyConstant.token=(String) SharedPreferencesUtil.getData(mContext, "token", "");
    	// Only a non-empty token loads the other cached values. Each cast assumes the key was
    	// saved with that type, and the third argument is the fallback handed to getData.
    	if(StringUtil.isEmpty(MyConstant.token)){
    		startActivity(LoginActivity.class);
    	}else{
    		MyConstant.balance=(String) SharedPreferencesUtil.getData(mContext, "balance", "");
    		MyConstant.isSystemMember=(Boolean) SharedPreferencesUtil.getData(mContext, "isSystemMember", false);
    		MyConstant.isMustInterest=(Boolean) SharedPreferencesUtil.getData(mContext, "isMustInterest", false);
    		MyConstant.isMustTrade=(Boolean) SharedPreferencesUtil.getData(mContext, "isMustTrade", false);
    		startActivity(MainActivity.class);
    	}
	}
}
