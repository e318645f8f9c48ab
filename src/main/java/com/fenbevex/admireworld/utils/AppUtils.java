/*
 * Collects static helpers shared by the screens: toasts, version and device strings, a WeChat
 * check, logout, double-back exit, empty-list toggling, image viewers and image uploads. Logout
 * and exit touch global state. Logout blanks the saved token and the MyConstant fields before
 * opening LoginActivity, and exit keeps the last back-press time in a static field. The image
 * viewers receive their list through a static field of the target activity, so that field is
 * assigned before startActivity. Uploads go through a new FileUploadUtil, which answers on the
 * caller's handler.
 */
package com.fenbevex.admireworld.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fenbevex.admireworld.activity.BigImageActivity;
import com.fenbevex.admireworld.activity.ImageBrowseActivity;
import com.fenbevex.admireworld.activity.LoginActivity;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.http.HttpConstant;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用常用方法：提示、版本、登出、退出、图片查看、发布上传
 */
public class AppUtils {

	// 上次按返回键的时间，初值保证第一次只提示
	private static long exitTime = -2000;

	/** 短提示 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 短提示，文字取自资源 */
	public static void showToastForId(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** 版本号 */
	public static int getVersionCode(Context context) {
		try {
			// Any lookup failure yields 0, which is lower than any real version code.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** 设备名称 */
	public static String phoneDevicename() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** 系统名称 */
	public static String systemName() {
		return "Android " + Build.VERSION.RELEASE;
	}

	/** 是否装有支持支付的微信 */
	public static boolean isWXAppInstalledAndSupported(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		// Both conditions must hold: WeChat is installed, and its version supports the SDK's API.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	/** 退出登录：清除保存的令牌和会员信息，打开登录页 */
	public static void userLoginOut(Context context) {
		// Both the stored preference and the in-memory token are blanked. Clearing only one would
		// leave the old session in the other.
		SharedPreferencesUtil.saveData(context, "token", "");
		MyConstant.token = "";
		MyConstant.balance = "0";
		MyConstant.isSystemMember = false;
		MyConstant.isMustInterest = false;
		MyConstant.isMustTrade = false;
		MyConstant.is_set_paypassword = false;
		MyConstant.username = "";
		MyConstant.nickname = "";
		MyConstant.head_portrait = "";
		Intent intent = new Intent(context, LoginActivity.class);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
		// Android throws an exception.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 两秒内再按一次返回键退出 */
	public static void exitApp(Activity activity) {
		long time = System.currentTimeMillis();
		// Example: a press at 5000 ms toasts and stores 5000. A second press at 6500 is 1500 ms
		// later, so the app exits. A press at 7500 instead would toast again and restart the
		// window.
		if (time - exitTime > 2000) {
			showToast(activity, "再按一次退出程序");
			exitTime = time;
		} else {
			BaseApplication.getInstance().exit();
		}
	}

	/** 列表无数据时显示无数据视图 */
	public static void showNoDataUpdate(View listView, View view_null, int count) {
		// A count of zero or below shows the empty view and hides the list.
		if (count > 0) {
			listView.setVisibility(View.VISIBLE);
			view_null.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			view_null.setVisibility(View.VISIBLE);
		}
	}

	/** 轮播图大图浏览 */
	public static void rollImageBrower(Context context, int position, ArrayList<String> imgPathList) {
		// The list is passed through a static field, not the intent. It must be assigned before
		// the activity starts, and it stays shared with any open instance.
		BigImageActivity.mDatas = imgPathList;
		context.startActivity(new Intent(context, BigImageActivity.class).putExtra("NUM", position));
	}

	/** 图片查看：type 1 由任务编号取任务信息 */
	public static void imageBrower2(Context context, int position, ArrayList<String> urls, int type, String task_sn) {
		// The URLs go into both the static field and the urls extra, so the viewer gets the same
		// list from either. task_sn travels as an extra.
		ImageBrowseActivity.imgIdArray = urls;
		Intent intent = new Intent(context, ImageBrowseActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("urls", urls);
		intent.putExtra("type", type);
		intent.putExtra("task_sn", task_sn);
		context.startActivity(intent);
	}

	/** 图片查看：显示给定的标题和内容 */
	public static void imageBrower3(Context context, int position, ArrayList<String> urls, int type, String title,
			String content) {
		// Uses the same hand-off as imageBrower2, but sends title and content instead of a task
		// serial.
		ImageBrowseActivity.imgIdArray = urls;
		Intent intent = new Intent(context, ImageBrowseActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("urls", urls);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		context.startActivity(intent);
	}

	/** 带图片发布，结果以 what=flag、obj=返回文本 发给handler */
	public static void publish(Context context, Handler handler, int flag, HashMap<String, String> params,
			List<String> imagePaths) {
		// Creates a new FileUploadUtil on each call, aimed at the upload address in HttpConstant.
		// The caller's params and image paths are passed through unchanged.
		new FileUploadUtil(context, handler, flag, HttpConstant.STR_UPLOAD_MSG).uploadFile(params, imagePaths);
	}

	/** 上传头像 */
	public static void uploadHeadImage(Context context, Handler handler, int flag, List<String> imagePaths) {
		HashMap<String, String> params = new HashMap<String, String>();
		// MyConstant.token is read at call time, so after userLoginOut it is an empty string.
		params.put("access_token", MyConstant.token);
		new FileUploadUtil(context, handler, flag, HttpConstant.STR_UPLOAD_MSG).uploadFile(params, imagePaths);
	}
}
