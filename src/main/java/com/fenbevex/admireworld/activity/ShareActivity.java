/*
 * Shows a sheet of share targets (Weibo, WeChat Moments, WeChat, QQ friends) and passes the chosen
 * one to OnekeyShare. init reads the share type and task parameters from the launching Intent and
 * builds the share URL. mOnClick calls showOnekeyshare with the title, the URL and the platform
 * name, then closes the activity with a slide animation. The cancel button, the blank area and the
 * Back key close it with the same animation. The activity registers itself as the share callback,
 * but its callbacks do nothing.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;

import java.io.File;
import java.util.HashMap;

public class ShareActivity extends MyBaseActivity implements
		PlatformActionListener {

	@AbIocView(id = R.id.rl_SinaWeibo, click = "mOnClick")
	private RelativeLayout rl_SinaWeibo;// 微博
	@AbIocView(id = R.id.rl_WechatMoments, click = "mOnClick")
	private RelativeLayout rl_WechatMoments;// 朋友圈
	@AbIocView(id = R.id.rl_wechat, click = "mOnClick")
	private RelativeLayout rl_wechat;// 微信
	@AbIocView(id = R.id.rl_qq_friends, click = "mOnClick")
	private RelativeLayout rl_qq_friends;// QQ好友
	@AbIocView(id = R.id.tv_concel, click = "mOnClick")
	private TextView tv_concel;// 取消
	@AbIocView(id = R.id.empty_view, click = "mOnClick")
	private View empty_view;// 空白区域

	/**
	 * These defaults are mostly replaced in init; url keeps its value only when type is neither 1
	 * nor 2.
	 */
	private String url = "https://www.baidu.com/";
	private String shareText = "测试文本";
	private String shareTitle = "标题";
	private String task_sn = "0";
	private String task_item_index = "0";
	private String pageNumber = "0";
	private int type = 1;// 1.分享App 2.分享任务

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		init();
	}

	@Override
	protected void init() {
		// If the "type" extra is missing, getIntExtra returns 0, so neither branch below runs.
		type = getIntent().getIntExtra("type", 0);
		// getStringExtra returns null for an absent extra, so these fields become null rather than
		// keeping their initial text.
		shareTitle = getIntent().getStringExtra("shareTitle");
		shareText = getIntent().getStringExtra("shareText");
		task_sn = getIntent().getStringExtra("task_sn");
		task_item_index = getIntent().getStringExtra("task_item_index");
		pageNumber = getIntent().getStringExtra("pageNumber");

		// Type 1 shares the app itself, with a fixed title and text and all three query parameters
		// set to zero.
		if (type == 1) {
			shareTitle = "赞赏天下";
			shareText = "赞赏天下App";
			url = "http://share.example/restful/app/share/index.do?task_sn=0&task_item_index=0&pageNumber=0";
		} else if (type == 2) {
			// Plain concatenation with no encoding: task_sn "A1", index "2" and page "3" give
			// ...?task_sn=A1&task_item_index=2&pageNumber=3, and a missing extra appears as
			// "null".
			url = "http://share.example/restful/app/share/index.do?task_sn="
					+ task_sn
					+ "&task_item_index="
					+ task_item_index
					+ "&pageNumber=" + pageNumber;
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_wechat:
			// The activity finishes right after the share is started and does not wait for a
			// callback.
			showOnekeyshare(shareTitle, url, this, Wechat.NAME, false);
			finish();
			// The transition override comes after finish so it applies to this exit.
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;

		case R.id.rl_qq_friends:
			showOnekeyshare(shareTitle, url, this, QQ.NAME, false);
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		case R.id.rl_SinaWeibo:
			showOnekeyshare(shareTitle, url, this, SinaWeibo.NAME, false);
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		case R.id.rl_WechatMoments:
			showOnekeyshare(shareTitle, url, this, WechatMoments.NAME, false);
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		// Tapping the blank area behaves like the cancel button.
		case R.id.empty_view:
		case R.id.tv_concel:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is handled here so that it uses the same exit animation as the other close paths.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes only the Back key event.
		return true;
	}

	/**
	 * content is used as both title and comment, while the body comes from the shareText field.
	 * url is used as both title link and link, and a null platform leaves the platform choice to
	 * OnekeyShare.
	 */
	@SuppressLint("SdCardPath")
	public void showOnekeyshare(String content, String url, Context context,
			String platform, boolean silent) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		oks.setTitle(content);
		oks.setTitleUrl(url);

		oks.setText(shareText);
		// A local image at a fixed path is attached if it exists; otherwise an empty image URL is
		// set.
		File file = new File("/sdcard/DCIM/praise_world.jpg");
		if (!file.exists()) {
			oks.setImageUrl("");
		} else {
			oks.setImagePath("/sdcard/DCIM/praise_world.jpg");
		}
		oks.setUrl(url);
		oks.setComment(content);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.show(this);
		oks.setCallback(this);
	}

	/**
	 * All three callbacks are empty, so the share result is ignored.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
	}

}
