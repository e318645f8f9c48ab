/*
 * Collects the free-text part of a report, or a comment, and submits it. init reads type, id and
 * reason from the launching intent. Types 0 to 2 are treated as reports with the counter row
 * hidden, while type 3 is a comment watched by a MaxLengthWatcher with limit 600. The send button
 * trims the input, rejects empty text and calls submit_report or submit_comment, and the replies
 * arrive in mHandler. A successful report also finishes ReportActivity through its static
 * closeActivity, so both steps close together.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.MaxLengthWatcher;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 类 名 称：ReportActivity2
 * 类 描 述：TODO 输入举报说明页面
 */
public class ReportActivity2 extends MyBaseActivity implements View.OnClickListener {
	@AbIocView(id = R.id.iv_back)
    private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
	@AbIocView(id = R.id.btn_send)
    private Button btn_send;
	@AbIocView(id = R.id.et_content)
    private EditText et_content;
	@AbIocView(id = R.id.ll_zishu)
	private LinearLayout ll_zishu;
	@AbIocView(id = R.id.tv_zishu)
    private TextView tv_zishu;
	
	/**
	 * This code shares a switch with the HttpConstant codes in mHandler, so a value equal to one
	 * of them would fail to compile as a duplicate case label.
	 */
	private final int WHAT_CONTENT = 6666;
	
	private int type;
	private String id = "";
	private String reason = "";
	private String flag = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report2);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}
	
	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getStringExtra("id");
		reason = getIntent().getStringExtra("reason");
		
		// Any type outside 0 to 3 keeps the layout's default title and hint, and pressing send
		// then does nothing.
		if(type == 0 || type == 1 || type == 2) {
			tv_activity_title.setText(R.string.str_report_title);
			ll_zishu.setVisibility(View.GONE);
		} else if(type == 3) {
			tv_activity_title.setText("评论");
			
			et_content.setHint("输入你想要对他说的话~");
			
			// The watcher is given mHandler and WHAT_CONTENT, and its messages under that code
			// update tv_zishu.
			et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 600, et_content, "评论不能超过600字", mHandler, WHAT_CONTENT));
		}
		
		iv_back.setOnClickListener(this);
		btn_send.setOnClickListener(this);
	}
	
	/**
     * TODO 콜백方法
     * @param v
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_send:
			String content = et_content.getText().toString().trim();
			
			if(type == 0 || type == 1 || type == 2) {
				//判断输入框是否为空
				if(StringUtil.isEmpty(content)) {
					AppUtils.showToastForId(mContext, R.string.str_report_hint);
					return;
				}
				// The int type is sent as text, so 2 becomes "2".
				httpResult.submit_report(id, type + "", reason, content);
			} else if(type == 3) {
				//判断输入框是否为空
				if(StringUtil.isEmpty(content)) {
					AppUtils.showToast(mContext, "请填写评论");
					return;
				}
				httpResult.submit_comment(content, id);
			}
			break;
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SUMBMIT_REPORT: //提交举报
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(null != baseEntity) {
					if(baseEntity.isSuccess()){
						// Also finishes the reason-selection page, so the user does not land back
						// on the reason list.
						ReportActivity.closeActivity();
						finish();
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
				

			case HttpConstant.SUMBMIT_COMMENT: //提交评论
				BaseEntity bsEntity = (BaseEntity) msg.obj;
				if(null != bsEntity) {
					// On success, a broadcast with action update_task_detial lets any registered
					// receiver refresh before this page closes.
					if(bsEntity.isSuccess()){
						//发送广播，通知详情页面更新
						sendBroadcast(new Intent("update_task_detial"));
						finish();
					} else {
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}
				break;
				
			case WHAT_CONTENT: //内容字数还可输入字数
				// msg.obj is expected to be an Integer, which is unboxed and shown as plain text.
				int len_title = (Integer) msg.obj;
				tv_zishu.setText(len_title + "");
				break;

			default:
				break;
			}
		};
	};

}
