/*
 * Shows the recommendation code passed in by the previous screen and, from here, finishes signing
 * the user in. On startup it closes any open ChooseInterest and ChooseIndustry screens, and hides
 * the home button when the intent's type is 2. The home button logs in with the registration phone
 * and password held in MyConstant. The USER_LOGIN reply copies the member's token, balance and
 * three flags into MyConstant and shared preferences, then uses two of those flags to choose the
 * next screen.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberBean;
import com.fenbevex.admireworld.entity.MemberEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;

/**
 * 推荐码
 */
public class RecommendCodeActivity extends MyBaseActivity {

	/**
	 * Holds the latest instance for closeActivity; onDestroy clears it only if it still points to
	 * this instance.
	 */
	private static Activity mActivity = null;

	@AbIocView(id = R.id.tv_activity_title) // 标题
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_back, click = "mOnClick") // 返回
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_recommend_code) // 推荐码
	private TextView tv_recommend_code;

	@AbIocView(id = R.id.bt_to_homepage, click = "mOnClick") // 去首页
	private Button bt_to_homepage;

	private int type = 0;
	private String recommend_code = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_code);
		mActivity = this;
		// No loading text is passed, unlike other screens that show one while a request runs.
		httpResult = new HttpResult(mContext, mHandler, null);

		init();
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {

		tv_activity_title.setText("推荐码");

		// Type 2 hides the home button; any other value, including the default 0 when the extra is
		// absent, keeps it visible.
		type = getIntent().getIntExtra("type", 0);
		recommend_code = getIntent().getStringExtra("recommend_code");

		tv_recommend_code.setText(recommend_code);

		// Finishes any interest or industry chooser still on the stack.
		BaseApplication.getInstance().closeExistActivity(ChooseInterest.class);
		BaseApplication.getInstance()
				.closeExistActivity(ChooseIndustry.class);

		if (type == 2) {
			bt_to_homepage.setVisibility(View.GONE);
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case HttpConstant.USER_LOGIN:
				MemberEntity mEntity = (MemberEntity) msg.obj;
				if (mEntity != null) {
					if (mEntity.isSuccess()) {
						MemberBean member = mEntity.getMember();

						// MyConstant and shared preferences are both written so the values are
						// available in memory now and after a restart.
						MyConstant.token = member.getAccess_token();
						MyConstant.balance = member.getBalance();
						MyConstant.isSystemMember = member.getIs_system();
						MyConstant.isMustInterest = member.getIsMustInterest();
						MyConstant.isMustTrade = member.getIsMustTrade();

						SharedPreferencesUtil.saveData(mContext,
								"token", MyConstant.token);
						SharedPreferencesUtil.saveData(mContext,
								"balance", MyConstant.balance);
						SharedPreferencesUtil.saveData(mContext,
								"isSystemMember",
								MyConstant.isSystemMember);
						SharedPreferencesUtil.saveData(mContext,
								"isMustInterest",
								MyConstant.isMustInterest);
						SharedPreferencesUtil.saveData(mContext,
								"isMustTrade", MyConstant.isMustTrade);

						// The four branches cover every combination, so exactly one screen opens:
						// interest required leads to ChooseInterest with type 3 whether or not
						// trade is required, trade alone leads to ChooseIndustry with type 3, and
						// neither leads to MainActivity.
						if (MyConstant.isMustInterest
								&& MyConstant.isMustTrade) {
							startActivity(new Intent(mContext,
									ChooseInterest.class).putExtra("type",
									3));
							// 两者都要选

						} else if (!MyConstant.isMustInterest
								&& MyConstant.isMustTrade) {
							// 不要感兴趣，要选择所在行业
							startActivity(new Intent(mContext,
									ChooseIndustry.class).putExtra("type",
									3));

						} else if (MyConstant.isMustInterest
								&& !MyConstant.isMustTrade) {
							// 要感兴趣，不要选择行业
							startActivity(new Intent(mContext,
									ChooseInterest.class).putExtra("type",
									3));

						} else if (!MyConstant.isMustInterest
								&& !MyConstant.isMustTrade) {
							// 不要感兴趣，也不要选择行业
							startActivity(new Intent(mContext,
									MainActivity.class));

						}
					} else {
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;

			}

		};
	};

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.bt_to_homepage:
			// The current token is saved before logging in; a successful login reply then
			// overwrites it with the member's new access token.
			SharedPreferencesUtil.saveData(mContext, "token",
					MyConstant.token);
			httpResult.login(MyConstant.register_phone,
					MyConstant.register_password);
			break;

		default:
			break;
		}

	}

	/**
	 * Lets other screens finish this one without holding a reference to it; it does nothing when
	 * no instance is alive.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

}
