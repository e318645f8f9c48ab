/*
 * Shows a web page in a ProgressWebView and picks the page and title from the "type" intent extra.
 * onCreate sets the layout and calls init. init chooses a fixed address for four known types, or
 * reads the "httpUrl" extra for any other, and hands it to initWebView. initWebView configures the
 * view, loads the page and registers a JsInterface under the name "souka_android", so page script
 * can call back into the activity. The back arrow closes the activity, while the hardware back key
 * first walks the WebView's history for as long as it can go back.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.utils.JsInterface;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.view.MyWebViewClient;
import com.fenbevex.admireworld.view.ProgressWebView;

public class WebViewActivity extends MyBaseActivity implements
		View.OnClickListener {
	
	/**-----------------------------参数----------------------------------**/
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	/**请求路径*/
	private String httpUrl="www.baidu.com";
	
	/**
	 * These extra keys are declared here, but init reads the literal keys "type" and "httpUrl"
	 * instead.
	 */
	public static final String HTTP_URL="URL";
	public static final String HTTP_TITLE="title";
	
	private String type="";
	
	/**与H5交互***/
	private JsInterface jsInterface;
	/**
	 * 判断系统
	 */
	private String platform = "android";
	
	/**-----------------------------控件----------------------------------**/
	@AbIocView(id = R.id.webView)
	private ProgressWebView webView;
	@AbIocView(id = R.id.ll_title_top)
	private LinearLayout ll_title_top;
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.iv_head_right, click = "onClick")
	private ImageView iv_head_right;
	@AbIocView(id = R.id.tv_head_right)
	private TextView tv_head_right;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		init();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;

			}
		}

	};

	@Override
	protected void init() {
		type=getIntent().getStringExtra("type");
		// The constant sits on the left, so a missing "type" extra (null) does not throw; it falls
		// through to the last branch.
		if("about".equals(type)){
			httpUrl="http://resources.example/staticHtml/notice/2.html";
			tv_activity_title.setText("关于我们");
			ll_title_top.setVisibility(View.VISIBLE);
			initWebView(httpUrl);
		}else if("register".equals(type)){
			httpUrl="http://resources.example/staticHtml/notice/1.html";
			tv_activity_title.setText("注册协议");
			ll_title_top.setVisibility(View.VISIBLE);
			initWebView(httpUrl);
		}else if("share".equals(type)){
			httpUrl="http://api.example/restful/app/share/index.do";
			tv_activity_title.setText("分享");
			ll_title_top.setVisibility(View.VISIBLE);
			initWebView(httpUrl);
		}else if("shareholder".equals(type)){
			httpUrl="http://resources.example/staticHtml/notice/4.html";
			tv_activity_title.setText("如何成为股东");
			ll_title_top.setVisibility(View.VISIBLE);
			initWebView(httpUrl);
		}else{
			// Any other type, including none, shows an empty title and loads whatever address the
			// caller put in the "httpUrl" extra.
			tv_activity_title.setText("");
			ll_title_top.setVisibility(View.VISIBLE);
			httpUrl=getIntent().getStringExtra("httpUrl");
			initWebView(httpUrl);
		}
		
		//监听
		initListener();
	}

	/**初始WebView*/
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String httpUrl){
		//缩放
		webView.getSettings().setUseWideViewPort(true);   
		// A wide viewport together with overview mode lets the page lay out at its own width and
		// then be scaled down to fit the screen.
		webView.getSettings().setLoadWithOverviewMode(true); 
		//打开js支持
		webView.getSettings().setJavaScriptEnabled(true);
		
		// The client is set before loadUrl, so the first page load already goes through
		// MyWebViewClient.
		webView.setWebViewClient(new MyWebViewClient(mContext,false));
		
		webView.loadUrl(httpUrl);
		Log.i("WebViewActivity", "httpUrl"+httpUrl);
		withJsCommon();
	}

	/**与H5交互*/
	@JavascriptInterface
	private void withJsCommon() {
		
		jsInterface = new JsInterface(mContext);
		// Page script reaches this object as window.souka_android, which needs the JavaScript
		// support enabled in initWebView.
		webView.addJavascriptInterface(jsInterface, "souka_android");
		jsInterface.setOnClientClickListen(new JsInterface.onClientClickListen() {
			@Override
			public void toApp(final String flag) {
				// Bridge callbacks arrive on a WebView background thread, so any UI work for toApp
				// is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
					}
				});
			}
			@Override
			public void back() {
				// Lets the loaded page close this activity through the bridge.
				finish();
			}
		});
	}

	protected void initListener() {
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head_right:
			// isDoubleClick filters out rapid repeat taps on the right header icon.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听返回--是否退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//是否触发按键为back键
	    if(keyCode==KeyEvent.KEYCODE_BACK){
	    	// Back first steps through the page history and returns false. With no history the
	    	// activity finishes, and the key event still reaches the base class.
	    	if(webView!=null&&webView.canGoBack()){
	    		webView.goBack();// 返回前一个页面
				return false;
	    	}else{
	    		//直接退出
		    	finish();
	    	}
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
