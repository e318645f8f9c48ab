/*
 * Displays the board notice held in the static MyConstant.rulesNotice, which must be set before
 * this page opens because nothing is fetched here.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 类 名 称：RulesNoticeActivity
 * 类 描 述：TODO 板块公告页面
 */
public class RulesNoticeActivity extends MyBaseActivity {
	/**
	 * The back button is bound by name, through the annotation's click attribute, to mOnClick.
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_motice)
	private TextView tv_motice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules_notice);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("版块公告");
		// When isNull reports the notice as unset, tv_motice keeps its layout text; otherwise two
		// leading tabs indent the first line.
		if (!StringUtil.isNull(MyConstant.rulesNotice)) {
			tv_motice.setText("\t\t"+MyConstant.rulesNotice);
		}
	}

	/**
	 * TODO 콜백方法
	 * 
	 * @param v
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
}
