/*
 * Shows the settings screen, which opens the password screens, toggles do-not-disturb, clears the
 * cache, opens the about and feedback pages, and logs out. Do-not-disturb starts from
 * MyConstant.No_Disturbing, and the local flag flips only after the server confirms the change
 * through a NO_DISTURBING message. Clearing the cache and logging out first show confirmation
 * dialogs, which post DIALOG_SURE1 or DIALOG_SURE to the same handler, and the handler then
 * performs the action. The cache size is computed in init and again after each clear.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DataCleanManager;
import com.fenbevex.admireworld.utils.DialogUtils;

import java.io.File;

/**
 * 个人中心--设置
 */
public class SettingActivity extends MyBaseActivity {
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;;
	
	@AbIocView(click = "mOnClick", id = R.id.rl_change_password)
	private RelativeLayout rl_change_password;
	@AbIocView(click = "mOnClick", id = R.id.rl_pay_password)
	private RelativeLayout rl_pay_password;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_set_nodisturb)
	private ImageView iv_set_nodisturb;
	@AbIocView(click = "mOnClick", id = R.id.rl_clear_cache)
	private RelativeLayout rl_clear_cache;
	@AbIocView(id = R.id.tv_cache_size)
	private TextView tv_cache_size;
	
	@AbIocView(click = "mOnClick", id = R.id.rl_about)
	private RelativeLayout rl_about;
	@AbIocView(click = "mOnClick", id = R.id.rl_feedback)
	private RelativeLayout rl_feedback;
	
	@AbIocView(click = "mOnClick", id = R.id.bt_logout)
	private Button bt_logout;

	/**
	 * 1 means on and 0 means off; this is a local copy, and this class does not write it back to
	 * MyConstant.
	 */
	private int isNoDisturbing = 0;//免打扰状态
	/**
	 * Sum of the internal and external cache sizes from the last showCacheSize; it gates the clear
	 * dialog.
	 */
	private Long cacheSize = (long) 0;//缓存大小
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		httpResult = new HttpResult(mContext, mHandler,"加载中...");
		init();
	}
	
	@Override
	protected void init() {
		tv_activity_title.setText("设置");
		// Only 0 and 1 set an icon; any other value keeps the layout's default.
		isNoDisturbing = MyConstant.No_Disturbing;
		if (isNoDisturbing == 1) {
			iv_set_nodisturb.setBackgroundResource(R.drawable.img_show);
		} else if (isNoDisturbing == 0){
			iv_set_nodisturb.setBackgroundResource(R.drawable.img_hidden);
		}
		showCacheSize();//显示缓存大小
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_change_password://修改密码
			startActivity(new Intent(SettingActivity.this,ChangePasswrodActivity.class));
			break;
		case R.id.rl_pay_password://支付密码
			startActivity(new Intent(this, PayPassswordActivity.class));
			break;
		case R.id.iv_set_nodisturb://切换免打扰状态
			if (isNoDisturbing == 1) {
				// Requests the opposite value; the local flag and icon change only when the
				// handler gets a successful reply.
				httpResult.no_disturbing(0);
			} else if (isNoDisturbing == 0) {
				httpResult.no_disturbing(1);
			}
			break;
		case R.id.rl_clear_cache://清除缓存
			// The dialog appears only when there is something to clear, so a size of 0 does
			// nothing.
			if (cacheSize > 0) {
				// Confirming posts DIALOG_SURE1 to mHandler.
				DialogUtils.showAuthIng(mContext, mHandler, "确定要清除缓存？", "");
			}
			break;
		case R.id.rl_about://打开反馈页面
			startActivity(new Intent(this, FacebackMsgActivity.class));
			break;
		case R.id.rl_feedback://打开关于页面
			startActivity(new Intent(mContext, WebViewActivity.class)
			.putExtra("type", "about").putExtra("URL", "www.baidu.com"));
			break;
		case R.id.bt_logout://退出登录
			// Confirming posts DIALOG_SURE to mHandler, which then sends the logout request.
			DialogUtils.exitApp(mContext, mHandler, "确定退出登录？");
			break;
		default:
			break;
		}
		
	}
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			BaseEntity entity = null;
			switch (msg.what) {
			case HttpConstant.NO_DISTURBING://设置是否免打扰
				entity = (BaseEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						// Flips relative to the current local value, which matches the value
						// requested in mOnClick.
						if (isNoDisturbing == 1) {
							isNoDisturbing = 0;
							iv_set_nodisturb.setBackgroundResource(R.drawable.img_hidden);
						} else if (isNoDisturbing == 0){
							isNoDisturbing = 1;
							iv_set_nodisturb.setBackgroundResource(R.drawable.img_show);
						}
						// Other screens that listen for "update_myinfo" refresh their displayed
						// state.
						sendBroadcast(new Intent("update_myinfo"));//通知个人信息界面更新UI
					} else {
						AppUtils.showToast(mContext, entity.getError());
					}
				}
				break;
			case HttpConstant.USER_LOGOUT://退出登录
				entity = (BaseEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						// Every open activity is closed before the login-out routine runs.
						BaseApplication.getInstance().closeAll();
						AppUtils.userLoginOut(mContext);
					} else {
						AppUtils.showToast(mContext, entity.getError());
					}
				}
				break;
			case DialogUtils.DIALOG_SURE://退出登录
				// The reply comes back as USER_LOGOUT.
				httpResult.logout();
				break;
			case DialogUtils.DIALOG_SURE1://清除缓存
				// Both caches are cleared, then the size is recomputed so the label and the
				// cacheSize gate reflect the result.
				DataCleanManager.cleanInternalCache(mContext);
				DataCleanManager.cleanExternalCache(mContext);
				showCacheSize();
				AppUtils.showToast(mContext, "清除缓存成功");
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * 计算缓存大小
	 */
	public void showCacheSize() {
		try {
			// getExternalCacheDir returns null when external storage is unavailable, and that case
			// counts as 0.
			Long cacheSize1 = DataCleanManager.getFolderSize(mContext.getCacheDir());
			File externalCacheDir = mContext.getExternalCacheDir();
			Long cacheSize2 = externalCacheDir != null ? DataCleanManager.getFolderSize(externalCacheDir) : 0L;
			cacheSize = cacheSize1 + cacheSize2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For example, an empty cache shows the literal "0KB" instead of calling the formatter.
		if (cacheSize > 0) {
			tv_cache_size.setText(DataCleanManager.getFormatSize(cacheSize.longValue()));
		} else {
			tv_cache_size.setText("0KB");
		}
	}
}
