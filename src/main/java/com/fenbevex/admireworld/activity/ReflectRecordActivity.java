/*
 * Shows a paged, pull-to-refresh list of balance records, either withdrawals only or every balance
 * entry, chosen by the "type" extra. init sets the title and adapter, hands the list to the base
 * class's pull handling and calls update for the first load. update clears the rows and requests
 * again, while loadMore requests without clearing so the next page is appended; pageNumber and
 * isLoad live in MyBaseActivity. Replies reach mHandler, which stops the matching spinner, adds
 * the rows and switches the empty-state view.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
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
import com.fenbevex.admireworld.adapter.ReflectAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.BalanceBean;
import com.fenbevex.admireworld.entity.BalanceEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

/**
 * 余额明细 || 提现明细
 */
public class ReflectRecordActivity extends MyBaseActivity {
	@AbIocView(id = R.id.lv_reflect)
	private AbPullListView lv_reflect;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;// 判断是否有数据或者断网的标示
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	private ReflectAdapter mAdapter;// 列表适配器
	/**
	 * Type 1 filters with "withdraw" and type 2 sends an empty filter; any other value, including
	 * the default 0, sends no request.
	 */
	private int type = 0;// 1提现明细 2余额明细

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reflect_record);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			tv_activity_title.setText("提现记录");
		} else if (type == 2) {
			tv_activity_title.setText("余额明细");
		}
		mAdapter = new ReflectAdapter(mContext, 0);
		lv_reflect.setAdapter(mAdapter);
		initPullListView(lv_reflect);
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

	@Override
	protected void update() {
		super.update();
		if (mAdapter != null) {
			// Rows are cleared before the request so a refresh replaces the list instead of adding
			// to it; mAdapter is null only before init has run.
			mAdapter.clear();
		}
		if (type == 1) {
			httpResult.getMyBlanceDetail("withdraw", pageNumber);
		} else if (type == 2) {
			httpResult.getMyBlanceDetail("", pageNumber);
		}
	}

	@Override
	protected void loadMore() {
		// No clear here, so the rows of the next page are appended after the existing ones.
		super.loadMore();
		if (type == 1) {
			httpResult.getMyBlanceDetail("withdraw", pageNumber);
		} else if (type == 2) {
			httpResult.getMyBlanceDetail("", pageNumber);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GETMYBALANCEDETAIL:
				BalanceEntity mEntity = (BalanceEntity) msg.obj;
				if (mEntity != null) {
					if (mEntity.isSuccess()) {
						List<BalanceBean> baLsit = mEntity.getBillFundMaps();
						// isLoad tells which gesture started the request, so only that gesture's
						// indicator is stopped.
						if (isLoad) {
							lv_reflect.stopLoadMore();
						} else {
							lv_reflect.stopRefresh();
						}
						// A null or empty page leaves the adapter unchanged; showNoDataUpdate then
						// decides from the adapter's total count, not from this page's size.
						if (baLsit != null && baLsit.size() > 0) {
							mAdapter.setLocalList(baLsit, true);
						}
						//显示异常状态
						AppUtils.showNoDataUpdate(lv_reflect, view_null, mAdapter.getCount());
					} else {
						// A failure also stops the indicator so the list is not left spinning, and
						// shows the server's error.
						if (isLoad) {
							lv_reflect.stopLoadMore();
						} else {
							lv_reflect.stopRefresh();
						}
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;

			default:
				break;
			}
		};
	};
}
