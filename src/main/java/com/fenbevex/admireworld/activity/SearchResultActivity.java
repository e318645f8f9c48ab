/*
 * Shows the task search results for the keyword passed in the launching intent, as a
 * pull-to-refresh list. init sends the first request for page 1. Later pull-down refreshes and
 * load-more pulls go through update and loadMore, which request the page held in the inherited
 * pageNumber. Every reply comes back to mHandler through the HttpResult built in onCreate, which
 * stops the matching pull indicator, feeds the adapter and toggles the empty-data view.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.HomePagePlanAdapter;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.entity.ResultTasksEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;	//返回
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;	//标题
	
	@AbIocView(id = R.id.my_notice_list)
	private AbPullListView my_notice_list;	//搜索结果列表
	private HomePagePlanAdapter mAdapter;	//公用adapter
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;	//无数据显示
	@AbIocView(id = R.id.null_text)
	private TextView null_text;	//无数据显示
	
	private String keyword = "";	//搜索关键词
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		// HttpResult must exist before init, because init sends the first search through it at
		// once and its replies are posted to mHandler.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		BaseApplication.getInstance().closeExistActivity(SearchActivity.class);
		keyword = getIntent().getStringExtra("keyword");
		tv_activity_title.setText("搜索结果");
		mAdapter = new HomePagePlanAdapter(mContext);
		my_notice_list.setAdapter(mAdapter);
		httpResult.search_task(keyword, 1);
		initPullListView(my_notice_list);
		my_notice_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				startActivity(new Intent(mContext,
						NoticeDetailActivity.class));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HttpConstant.SEARCH_TASK:		//查询任务列表
				ResultTasksEntity rtEntity = (ResultTasksEntity) msg.obj;
				if (rtEntity != null) {
					if (rtEntity.isSuccess()) {
						// isLoad tells which pull gesture started the request, so only that
						// indicator is stopped; the failure branch below repeats this so a failed
						// request stops it too.
						if (isLoad) {		//加载更多完毕
							my_notice_list.stopLoadMore();
						} else {		//下拉刷新完毕
							my_notice_list.stopRefresh();
						}
						if(rtEntity.getTaskMaps()!=null && rtEntity.getTaskMaps().size()>0){
							//获取时间差
							MyConstant.time_difference = ((HomeTaskBean) rtEntity.getTaskMaps().get(0)).getCurrent_time()-System.currentTimeMillis();
							// The offset is the first task's server time minus local time, and
							// offsets under 2000 ms are treated as zero: server 10,000,500 minus
							// local 10,001,000 gives -500, which is stored as 0.
							if (Math.abs(MyConstant.time_difference) < 1000*2) {
								MyConstant.time_difference = 0L;
							}
							mAdapter.setLocalList(rtEntity.getTaskMaps(), true);
						}else{
							// An empty page after page 1 means the results have run out, while an
							// empty first page shows no toast and is left to the empty view below.
							if (pageNumber > 1) // 非首页时提示没有更多数据
								AppUtils.showToast(mContext, "没有更多数据了");
						}
						// Runs after every successful reply, so the empty view follows the
						// adapter's total count rather than the size of this page.
						AppUtils.showNoDataUpdate(my_notice_list, view_null, mAdapter.getCount());
					}else{
						if (isLoad) {		//加载更多完毕
							my_notice_list.stopLoadMore();
						} else {		//下拉刷新完毕
							my_notice_list.stopRefresh();
						}
						AppUtils.showToast(mContext, rtEntity.getError());
					}
				}
				break;
			}
		};
	};

	@Override
	protected void update() {
		super.update();
		// Clears the old rows before refetching, so the list then holds only what this request
		// returns.
		if(mAdapter!=null){
			mAdapter.clear();
		}
		httpResult.search_task(keyword, pageNumber);
	}
	
	@Override
	protected void loadMore() {
		super.loadMore();
		// Requests whatever page the inherited pageNumber holds after super.loadMore(), and the
		// reply is handled by the same SEARCH_TASK branch as a refresh.
		httpResult.search_task(keyword, pageNumber);
	}
	
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:		//返回
			finish();
			break;
		default:
			break;
		}
	}
	
}
