/*
 * Paged list of the user's feedback. update clears the adapter and requests pageNumber; loadMore
 * calls the base method and requests pageNumber again. pageNumber and isLoad are held by
 * MyBaseActivity. mHandler adds each page, stops the matching pull animation and enables load-more
 * unless the page is the last. Tapping an item opens FacebackDetailActivity with its id, and the
 * header button opens FacebackActvity for a result, after which a reported add triggers update.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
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
import com.fenbevex.admireworld.adapter.FacebackAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.FaceBackBean;
import com.fenbevex.admireworld.bean.PageBean;
import com.fenbevex.admireworld.entity.FaceBackEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

/**
 * 反馈信息列表
 */
public class FacebackMsgActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.iv_head_right)
	private ImageView iv_head_right;

	@AbIocView(id = R.id.my_faceback_list)
	private AbPullListView my_faceback_list;// 反馈列表
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	/**
	 * Request code that ties onActivityResult to the FacebackActvity launch.
	 */
	private final int add_faceback = 1111;
	private FacebackAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebackmsg_activity);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("反馈");
		iv_head_right.setVisibility(View.VISIBLE);
		iv_head_right.setBackgroundResource(R.drawable.add_faceback);

		adapter = new FacebackAdapter(mContext);
		my_faceback_list.setAdapter(adapter);

		// Base-class setup for the pull list; refresh and load-more gestures lead to update and
		// loadMore.
		initPullListView(my_faceback_list);
		// Item点击响应
		my_faceback_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
				// Reads the bean through the list view's own position lookup, not through the
				// adapter.
				FaceBackBean fBean = (FaceBackBean) my_faceback_list.getItemAtPosition(i);
				startActivity(new Intent(mContext, FacebackDetailActivity.class).putExtra("consultationId",
						fBean.getConsultation_id()));
			}
		});
		update();
	}

	@Override
	protected void update() {
		super.update();
		if (adapter != null) {
			adapter.clear();
		}
		httpResult.consultation_list(pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.consultation_list(pageNumber);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head_right:
			startActivityForResult(new Intent(mContext, FacebackActvity.class), add_faceback);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == add_faceback) {
				// FacebackActvity sets isAdd true only after a successful send, so anything else
				// skips the reload.
				boolean isAdd = data.getBooleanExtra("isAdd", false);
				if (isAdd) {
					update();
				}
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			FaceBackEntity fEntity;
			switch (msg.what) {
			case HttpConstant.FACDBACK_LIST:// 反馈列表
				fEntity = (FaceBackEntity) msg.obj;
				if (fEntity != null) {
					if (fEntity.isSuccess()) {
						PageBean page = fEntity.getPage();
						List<FaceBackBean> consultations = fEntity.getConsultations();
						// isLoad tells whether this reply answers load-more or refresh, so only
						// that animation is stopped.
						if (isLoad) {
							my_faceback_list.stopLoadMore();
						} else {
							my_faceback_list.stopRefresh();
						}
						if (consultations != null && consultations.size() > 0) {
							// An empty page leaves the adapter untouched.
							adapter.setLocalList(consultations, true);
						}

						// The last page turns load-more off, so no further page is requested.
						if (page.getLastPage()) {
							my_faceback_list.setPullLoadEnable(false);
						} else {
							my_faceback_list.setPullLoadEnable(true);
						}
					} else {
						// On failure both animations are stopped because the request type is not
						// checked.
						my_faceback_list.stopLoadMore();
						my_faceback_list.stopRefresh();
						AppUtils.showToast(mContext, fEntity.getError());
					}
					// Runs for both success and failure whenever an entity came back, switching
					// view_null by the adapter's item count.
					AppUtils.showNoDataUpdate(my_faceback_list, view_null, adapter.getCount());
				}
				break;
			default:
				break;
			}
		}
	};
}
