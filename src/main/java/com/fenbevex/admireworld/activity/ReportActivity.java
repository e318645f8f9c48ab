/*
 * Shows the list of report reasons for a target and lets the user pick one before going on to the
 * description step. init reads the type and id extras, binds ReportAdapter to the pull list and
 * calls update. update clears the adapter and asks HttpResult for the reasons, and the reply is
 * handled in mHandler under GET_REPORT_REASON. Tapping a row stores and highlights its reason, and
 * the next button forwards type, id and reason to ReportActivity2. A static reference to the live
 * instance lets that later page close this one through closeActivity.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ReportAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.RepoReasonBean;
import com.fenbevex.admireworld.entity.RepReasonEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 类 名 称：ReportActivity
 * 类 描 述：TODO 选择举报原因页面
 */
public class ReportActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Holds the most recently created instance so that closeActivity can finish it from another
	 * page.
	 */
	private static Activity mActivity = null;
	
	@AbIocView(id = R.id.iv_back)
    private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
	@AbIocView(id = R.id.btn_next)
    private Button btn_next;
	@AbIocView(id = R.id.mablv_report)
    private AbPullListView mablv_report;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	
	private ReportAdapter reportAdapter = null;
	
	private int type = 0;
	private String id = "";
	/**
	 * Stays empty until a row is tapped, and the next button will not continue while it is empty.
	 */
	private String reason = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		mActivity = this;
		// HttpResult must exist before init runs, because init calls update, which sends the
		// reason request through it.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}
	
	@Override
	protected void onDestroy() {
		// The identity check stops an older instance that is being destroyed from wiping the
		// reference to a newer one that replaced it.
		if(mActivity == this){
			mActivity = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void init() {
		// type falls back to 0 when the extra is missing, but id becomes null rather than "" if no
		// id extra was sent.
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getStringExtra("id");
		
		tv_activity_title.setText(R.string.str_report_title);
		
		reportAdapter = new ReportAdapter(mContext);
		mablv_report.setAdapter(reportAdapter);
		// Load-more is turned off, so only the single request made in update fills this list.
		mablv_report.setPullLoadEnable(false);
		
		iv_back.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		
		update();
		
		//列表点击事件
		mablv_report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RepoReasonBean rrBean = (RepoReasonBean) mablv_report.getItemAtPosition(position);
				reason = rrBean.getReason();
				// getItemAtPosition gets the raw list position, but selectReason gets position -
				// 1, so adapter indexes are treated as one behind list positions: tapping list
				// position 3 marks adapter row 2.
				reportAdapter.selectReason(position - 1);
			}
		});
	}
	
	@Override
	protected void update() {
		super.update();
		if(null != reportAdapter){
			// Clearing first means a refresh replaces the rows instead of adding to them, and the
			// adapter stays empty if the reply has no reasons.
			reportAdapter.clear();
		}
		httpResult.getReportReason();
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
		case R.id.btn_next:
			//判断用户是否填写举报原因
			if(StringUtil.isEmpty(reason)) {
				AppUtils.showToast(mContext, "请先选择举报原因");
				return;
			}
			
			//跳转到举报说明页面
			Intent intent = new Intent(mContext, ReportActivity2.class);
			// type and id are passed on unchanged, so the second page submits against the same
			// target.
			intent.putExtra("type", type);
			intent.putExtra("id", id);
			intent.putExtra("reason", reason);
			startActivity(intent);
			break;
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GET_REPORT_REASON: //举报原因
				RepReasonEntity rrEntity = (RepReasonEntity) msg.obj;
				if(null != rrEntity) {
					if(rrEntity.isSuccess()) {
						//状态停止加载更多
						if(isLoad) {
							// isLoad comes from the base activity, and load-more is only stopped
							// while that flag is set.
							mablv_report.stopLoadMore();
						}
						
						//取出Json对象中的数据集合
						if(rrEntity.getImpeachReasonmaps() != null && rrEntity.getImpeachReasonmaps().size() > 0){
							reportAdapter.setLocalList(rrEntity.getImpeachReasonmaps(), true);
						}
						
						//判断是否显示无数据
						AppUtils.showNoDataUpdate(mablv_report, view_null, reportAdapter.getCount());
					} else {
						// A failed reply only shows the entity's error text, and a null entity is
						// ignored without any message.
						AppUtils.showToast(mContext, rrEntity.getError());
					}
				}
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * TODO 关闭Activity
	 */
	public static void closeActivity(){
		// Does nothing if no instance is alive, for example when this page has already been
		// destroyed.
		if(null != mActivity){
			mActivity.finish();
		}
	}
	
	/**
	 * TODO 跳转
	 * 
	 * @param context
	 */
	public static void startAction(Context context, int type, String id) {
		// type and id are the only inputs init reads, so every caller has to supply both here.
		Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

}
