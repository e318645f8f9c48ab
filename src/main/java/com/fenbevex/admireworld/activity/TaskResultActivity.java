/*
 * Lists the vote results for one task item, identified by the task_item_sn extra, in a
 * pull-to-refresh list backed by RDResultAdapter. update and loadMore both send get_vote_result
 * with the inherited pageNumber. Replies arrive on mHandler as VIEW_MORE_RESULT messages carrying
 * a ResultsEntity. On success the handler stops the indicator that isLoad selects and passes any
 * non-empty result list to the adapter.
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
import com.fenbevex.admireworld.adapter.RDResultAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.entity.ResultsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

/**
 * 任务详情中查看更多投票结果
 *
 */
public class TaskResultActivity extends MyBaseActivity
{

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题

	@AbIocView(id = R.id.task_results)
	private AbPullListView task_results;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	private String task_item_sn = "";// 任务item的sn
	private RDResultAdapter rsAdpter;

	/**
	 * Created on the main thread, so replies are handled on it and the handler may touch the list
	 * views directly.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case HttpConstant.VIEW_MORE_RESULT: // 投票结果
				ResultsEntity mEntity = (ResultsEntity) msg.obj;
				if (mEntity != null)
				{
					if (mEntity.isSuccess())
					{
						// isLoad is inherited state that tells whether the request came from
						// loadMore rather than a refresh.
						if (isLoad)
						{
							task_results.stopLoadMore();
						}
						else
						{
							task_results.stopRefresh();
						}
						// A null or empty list leaves the adapter untouched; on a refresh update
						// has already cleared it, so the list then stays empty.
						if (mEntity.getVoteResultMaps()!=null && mEntity.getVoteResultMaps().size()>0) {
							rsAdpter.setLocalList(mEntity.getVoteResultMaps(), true);
						}
					}else {
						// On failure the indicators stop and the error toast is shown.
						task_results.stopLoadMore();
						task_results.stopRefresh();
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskresult);
		// Must be created before init, because init calls update, which sends the first request
		// through httpResult.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init()
	{
		tv_activity_title.setText("更多结果");
		task_item_sn = getIntent().getStringExtra("task_item_sn");
		initPullListView(task_results);
		rsAdpter = new RDResultAdapter(mContext, 2);
		task_results.setAdapter(rsAdpter);
		update();
	}

	@Override
	protected void update()
	{
		super.update();
		if (rsAdpter != null) {
			// Clearing before the request makes a refresh replace the old rows; the null check
			// covers update running before init assigns the adapter.
			rsAdpter.clear();
		}
		// 投票结果
		httpResult.get_vote_result(task_item_sn,pageNumber);
	}

	@Override
	protected void loadMore()
	{
		// Same request as update but without clearing the adapter first.
		super.loadMore();
		// 投票结果
		httpResult.get_vote_result(task_item_sn,pageNumber);
	}

	public void mOnClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
}
