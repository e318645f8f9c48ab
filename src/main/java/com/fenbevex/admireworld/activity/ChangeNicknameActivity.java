/*
 * Lets the user submit a new nickname. init sets the title and stores the current nickname from
 * the intent. mOnClick rejects empty input, or a name equal to the current one, with a toast, and
 * otherwise sends the change through httpResult. The reply arrives in mHandler as a BaseEntity
 * under HttpConstant.CHANGE_NICKNAME, which closes the screen on success or shows the server
 * error.
 */
package com.fenbevex.admireworld.activity;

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
import com.fenbevex.admireworld.utils.StringUtil;

public class ChangeNicknameActivity extends MyBaseActivity{
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_nickname)
	private EditText et_nickname;
	@AbIocView(click = "mOnClick",id = R.id.bt_submit)
	private Button bt_submit;
	private String old_nickname = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nickname);
		// mHandler is initialized with the fields before onCreate runs, so HttpResult receives a
		// live handler.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("修改昵称");
		old_nickname = getIntent().getStringExtra("nickname");
	}
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			// The comparison uses the trimmed text, so " Tom " matches a current name of "Tom" and
			// is not sent.
			String nickname = et_nickname.getText().toString().trim();
			if(StringUtil.isEmpty(nickname)){
				AppUtils.showToast(mContext, "请输入你要修改的昵称");
			}else if(old_nickname.equals(nickname)){
				AppUtils.showToast(mContext, "与当前名称一致");
			}else{
				httpResult.change_nickname(nickname);
			}
			break;
		default:
			break;
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.CHANGE_NICKNAME:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				// A null result is ignored and the screen stays open.
				if(baseEntity!=null){
					if(baseEntity.isSuccess()){
						finish();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
				default:
					break;
			}
		}
	};
}
