/*
 * Shows one feedback item: its text and creation date at the top, and its replies in a pull list
 * with load-more turned off. init reads consultationId from the intent and calls update. update
 * clears the adapter and requests the consultation, and mHandler fills the views from the
 * CONSULTATION_DETAIL reply.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.BackAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.FaceBackBean;
import com.fenbevex.admireworld.entity.FaceBackDetailEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.view.MyTextView1;

import java.util.List;

public class FacebackDetailActivity extends MyBaseActivity{

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.ll_send)
	private LinearLayout ll_send;
	@AbIocView(id = R.id.tv_send)
	private MyTextView1 tv_send;
	@AbIocView(id = R.id.tv_time1)
	private TextView tv_time1;
	
	@AbIocView(id = R.id.reply_list)
	private AbPullListView reply_list;
	
	/**
	 * Set from the intent extra in init and sent on every update.
	 */
	private String consultationId="";
	private BackAdapter bAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faceback_detail);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("反馈详情");
		consultationId=getIntent().getStringExtra("consultationId");
		// Load-more is off because one response carries the whole reply list.
		reply_list.setPullLoadEnable(false);
		bAdapter = new BackAdapter(mContext);
		reply_list.setAdapter(bAdapter);
		update();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			FaceBackDetailEntity fbEntity;
			switch (msg.what) {
			case HttpConstant.CONSULTATION_DETAIL:// 消息详情
				fbEntity = (FaceBackDetailEntity) msg.obj;
				if (fbEntity != null) {
					if (fbEntity.isSuccess()) {
						//我的反馈
						tv_send.setText(fbEntity.getConsultation().getContent());
						tv_time1.setText(fbEntity.getConsultation().getCreate_date());
						List<FaceBackBean> replys=fbEntity.getConsultation().getReplyConsultations();
						// A null or empty reply list leaves the adapter as update cleared it.
						if(replys!=null&&replys.size()>0){
							bAdapter.setLocalList(replys, true);
						}
					}else{
						AppUtils.showToast(mContext,fbEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void update() {
		super.update();
		// Guards a call made before init has created the adapter.
		if(bAdapter!=null){
		bAdapter.clear();
		}
		// The result arrives in mHandler as a FaceBackDetailEntity under CONSULTATION_DETAIL.
		httpResult.consultation_content(consultationId);
	}
}
