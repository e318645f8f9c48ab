/*
 * Shows the user's claimed-title history as a pull-to-refresh list that loads page by page. update
 * empties the adapter and asks httpResult for the page in the inherited pageNumber, and loadMore
 * asks for the next page without clearing. Replies reach mHandler as MY_TITLE_HISTORY messages
 * whose obj is already a parsed MemberApplyTitleEntity. mHandler adds the rows, stops the matching
 * indicator and updates the empty-state view.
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
import com.fenbevex.admireworld.adapter.ReceHistoryAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.entity.MemberApplyTitleEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

public class ReceiveHistoryActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.my_message_list)
	private AbPullListView my_message_list;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	private ReceHistoryAdapter msgAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// httpResult posts its replies to mHandler, so it must be created before init calls
		// update.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("历史领取");
		msgAdapter = new ReceHistoryAdapter(mContext);
		my_message_list.setAdapter(msgAdapter);
		// initPullListView links the pull gestures to the overridden update and loadMore.
		initPullListView(my_message_list);
		my_message_list.stopLoadMore();
		my_message_list.stopRefresh();
		update();
	}

	@Override
	protected void update() {
		super.update();
		// The list is cleared before the request, so a refresh replaces the rows instead of adding
		// to them.
		msgAdapter.clear();
		httpResult.my_title_history(pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.my_title_history(pageNumber);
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
			switch (msg.what) {

			case HttpConstant.MY_TITLE_HISTORY:
				MemberApplyTitleEntity matEntity = (MemberApplyTitleEntity) (msg.obj);
				if (matEntity != null) {
					if (matEntity.isSuccess()) {
						// isLoad, kept by the base class, decides which indicator to stop. On
						// failure, both are stopped and the server error is shown.
						if (isLoad)
							my_message_list.stopLoadMore();
						else
							my_message_list.stopRefresh();
						if (matEntity.getMemberApplyTitleMaps() != null
								&& matEntity.getMemberApplyTitleMaps().size() > 0) {

							// Rows are added only when the page is non-empty, so an empty page
							// leaves the existing rows in place.
							msgAdapter.setLocalList(
									matEntity.getMemberApplyTitleMaps(), true);
						}
					} else {
						my_message_list.stopLoadMore();
						my_message_list.stopRefresh();
						AppUtils.showToast(mContext, matEntity.getError());
					}
					// Runs after both success and failure, passing the current row count so the
					// empty-state view matches what the list holds.
					AppUtils.showNoDataUpdate(my_message_list, view_null,
							msgAdapter.getCount());
				}
				break;
			}
		};
	};
}
