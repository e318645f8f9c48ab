/*
 * Feedback entry screen: the text is capped at 600 by MaxLengthWatcher, with a live count, and
 * Send posts the trimmed text through httpResult.add_faceback. On success it finishes with result
 * code -1, which is RESULT_OK, and the extra isAdd set to true; FacebackMsgActivity reloads its
 * list on that. On failure it shows the server's error.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 反馈信息编辑页面
 */
public class FacebackActvity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.et_faceback)
	private EditText et_faceback;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;
	@AbIocView(click = "mOnClick", id = R.id.bt_send)
	private Button bt_send;

	// 显示输入字数
	private final int WHAT_CONTENT = 6666;

	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faceback);
		// mHandler is a field initializer, so it already exists when HttpResult is built here.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("反馈");
		et_faceback.setHint("请具体描述您所要反馈的信息~");
		et_faceback.addTextChangedListener(new MaxLengthWatcher(mContext, 600, et_faceback, "反馈信息不能超过600字", mHandler, WHAT_CONTENT));
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_send:
			String content = et_faceback.getText().toString().trim();
			// Blank or whitespace-only input stops here with a toast and no request.
			if (StringUtil.isEmpty(content)) {
				AppUtils.showToast(mContext, "反馈信息不能为空");
				break;
			}
			httpResult.add_faceback(content);
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			BaseEntity baseEntity;
			switch (msg.what) {
			case HttpConstant.ADD_FACEBACK:// 添加反馈信息
				// Here msg.obj already holds a parsed BaseEntity, not a raw string.
				baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						setResult(-1, new Intent().putExtra("isAdd", true));
						finish();
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			case WHAT_CONTENT:
				int len_title = (Integer) msg.obj;
				tv_zishu.setText(len_title + "");
				break;
			default:
				break;
			}
		}
	};
}
