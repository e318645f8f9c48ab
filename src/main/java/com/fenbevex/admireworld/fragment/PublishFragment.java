/*
 * Sets up the publish screen. onCreateView inflates the layout, injects the title and back views,
 * registers a broadcast receiver, and then sets the title text and hides the back arrow. The
 * receiver is removed again in onDestroyView, so registration follows the lifetime of the view.
 */
package com.fenbevex.admireworld.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;

/**
 * 
 * 组    件:发布界面
 */
public class PublishFragment extends BaseFragment{
	
	@ViewInject(R.id.tv_activity_title)
	private TextView tv_activity_title;					//标题
	
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;							//返回
	
	private View view = null;
	

	private MyReceiver myReceiver = null;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_publish, null);
		// mContext must be set before rigiterBroadcast, which registers the receiver on it.
		mContext = getActivity();
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		return view;
	}
	
	private void init() {
		// Hides the back arrow and sets the title. Nothing else on the screen is configured here.
		iv_back.setVisibility(View.GONE);
		tv_activity_title.setText("发布");
	}
	

	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// On Android 13 and later, the not-exported flag stops broadcasts from other apps from
		// reaching this receiver.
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
			// Unregisters from the same activity context used in rigiterBroadcast.
			mContext.unregisterReceiver(myReceiver);
			
		}
	}
	
	@OnClick({})
	public void OnClick(View v) {
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		v.getId();
	}
}
