/*
 * Runs the splash screen. It checks the app version with the server, shows an update dialog when
 * one is needed, and after a delay moves on to the guide page, or to login when the app was opened
 * through a VIEW link carrying task parameters. Every step runs as a message on mHandler:
 * HttpResult posts CHECK_VERSION or a network failure code, and each path that continues posts the
 * SLEEP_TIME message two seconds later. A static reference to the live instance lets other screens
 * close it through closeActivity.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.AppVersionEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.utils.StringUtil;

public class WelcomeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_guide_imgage)
	private ImageView iv_guide_imgage;

	/**
	 * 是否第一次进入
	 */
	private boolean isFirst;
	/**
	 * 启动延迟毫秒数
	 */
	private static final int SLEEP_TIME = 2000;
	/**
	 * 下载路径
	 */
	private String downLoadUrl = "";

	/**
	 * Set in onCreate and read by closeActivity.
	 */
	private static Activity mActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward. This extra
		// instance therefore finishes at once, without a layout, a network call or recording
		// itself in mActivity.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			//关闭这个Activity
			finish();
		}else{
			setContentView(R.layout.activity_welcome);
			httpResult=new HttpResult(mContext, mHandler, "加载中...");
			mActivity = this;
			init();
		}
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points to this instance, so an older instance
		// being destroyed cannot clear a newer one.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	@Override
	protected void init() {
		//启动时查版本
		httpResult.check_version(String.valueOf(AppUtils.getVersionCode(mContext)));
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				// 版本更新
			case DialogUtils.DIALOG_SURE:
				/* 打开网址，下载更新版本 */
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downLoadUrl));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 没有可处理该链接的应用
				}
				// The screen finishes whether or not an app was found to open the download link.
				finish();
				break;
			case DialogUtils.DIALOG_CANCLE:
				// SLEEP_TIME is used as the message code, posted after 2000 ms, and the SLEEP_TIME
				// case below handles it.
				mHandler.sendEmptyMessageDelayed(SLEEP_TIME, 2000);
				break;
			case HttpConstant.NET_CONN_TIMEOUT:
			case HttpConstant.NET_CONN_ERROR:
			case HttpConstant.HTTP_FAIL:
				mHandler.sendEmptyMessageDelayed(SLEEP_TIME, 2000);
				break;
			case SLEEP_TIME:
				// Reads the stored "isFirst" flag, which defaults to true when it was never saved.
				isFirst = (Boolean) SharedPreferencesUtil.getData(mContext,
						"isFirst", true);
				// For a VIEW intent, the task_sn, task_item_index and pageNumber query values are
				// copied into MyConstant before login. A VIEW intent without data goes no further.
				if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
					Uri uri = getIntent().getData();
					if (uri != null) {
						MyConstant.extras_sn = uri
								.getQueryParameter("task_sn");
						MyConstant.extras_index = uri
								.getQueryParameter("task_item_index");
						MyConstant.extras_pageNumber = uri
								.getQueryParameter("pageNumber");
						login();
					}
				} else {
					Intent intent1=new Intent();
					intent1.setClass(getApplicationContext(), GuidePageActivity.class);
					startActivity(intent1);
				}
				break;
			// 版本更新
			case HttpConstant.CHECK_VERSION:
				AppVersionEntity appVEntity = (AppVersionEntity) msg.obj;
				// A null result is handled like a failed request, and startup continues after the
				// usual delay.
				if (appVEntity == null) {
					mHandler.sendEmptyMessageDelayed(SLEEP_TIME, 2000);
					return;
				}
				if (appVEntity.isSuccess()) {
					// 版本更新链接
					downLoadUrl = appVEntity.getDownloadUrl();
					// getUpdateInstall picks the mandatory dialog (true) or the optional one
					// (false). Both receive mHandler, whose DIALOG_SURE case opens downLoadUrl.
					if(appVEntity.getUpdateInstall()){
						//强制更新
						DialogUtils.UpLoad(mContext, mHandler,"版本更新，获得最新悬赏");
					}else{
						//可选更新
						DialogUtils.showUpdate(mContext, mHandler,"发现新版本","版本更新，获得最新悬赏");
					}
				} else {
					// The server's error text is toasted only when it is not blank, and startup
					// then continues after the delay.
					if (!StringUtil.isEmpty(appVEntity.getError().trim())) {
						AppUtils.showToast(mContext, appVEntity.getError());
					}
					mHandler.sendEmptyMessageDelayed(SLEEP_TIME, 2000);
				}
				break;
			default:
				break;
			}
		};
	};
	
	/******
	 * 登录
	 * 
	 */
	public void login() {
		// Login state comes from saved preferences. An empty token leads to LoginActivity;
		// otherwise the cached balance and member flags are restored into MyConstant before
		// MainActivity starts.
		MyConstant.token = (String) SharedPreferencesUtil.getData(mContext,
				"token", "");

		if (StringUtil.isEmpty(MyConstant.token)) {
			startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
		} else {
			MyConstant.balance = (String) SharedPreferencesUtil.getData(mContext,
					"balance", "");
			MyConstant.isSystemMember = (Boolean) SharedPreferencesUtil
					.getData(mContext, "isSystemMember", false);
			MyConstant.isMustInterest = (Boolean) SharedPreferencesUtil
					.getData(mContext, "isMustInterest", false);
			MyConstant.isMustTrade = (Boolean) SharedPreferencesUtil
					.getData(mContext, "isMustTrade", false);

			startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		}
	}
	
	/**
	 * Finishes the instance recorded in onCreate, if one is still recorded.
	 */
	public static void closeActivity() {
        if (mActivity != null) { 
        	mActivity.finish(); 
        } 
     }

}
