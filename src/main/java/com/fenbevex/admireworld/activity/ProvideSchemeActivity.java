/*
 * Lets the user write a plan for one task item, attach up to six images in a grid and submit both
 * to the server. Images arrive by the "ADD_MATERIAL_ACTIVE" broadcast, which appends paths to
 * selectedDataLists; refresh() then rebuilds the grid adapter, keeping a trailing "" entry as an
 * add slot while fewer than six entries exist. The send button validates and encodes the text and
 * publishes it with the image list. mHandler is the hub for the server reply, the live character
 * count and image deletions. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.UploadImgAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.MaxLengthWatcher;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提供方案
 * 
 */
public class ProvideSchemeActivity extends MyBaseActivity {
	/**
	 * Message code handed to MaxLengthWatcher, so the typed length reaches mHandler's
	 * WHAT_CONTENT2 case.
	 */
	private final int WHAT_CONTENT2 = 7777;
	/**
	 * Public, so code outside this class can post it to mHandler to delete the image at index
	 * arg1.
	 */
	public static final int WHAT_DEL_MSG = 1000;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_content)
	private EditText et_content;
	@AbIocView(id = R.id.tv_zishu2)
	private TextView tv_zishu2;
	@AbIocView(click = "mOnClick", id = R.id.ll_ishidden)
	private LinearLayout ll_ishidden;
	@AbIocView(id = R.id.tv_state)
	private TextView tv_state;

	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;

	/**
	 * Flipped by each ll_ishidden click and sent as isHideReview "1" or "0".
	 */
	private boolean isHidden = false;

	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Backs the image grid; may end with one "" entry acting as the add slot.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	private String taskItem_sn = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_providescheme);
		// Registered before init so image broadcasts are caught for the activity's whole life.
		registerMyReceiver();
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		taskItem_sn = getIntent().getStringExtra("taskItem_sn");
		tv_activity_title.setText("方案");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("发送");
		// 添加监听
		et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 300, et_content, "方案内容不能超过300字", mHandler,
				WHAT_CONTENT2));
		// The list starts empty, so this first refresh gives the grid just the "" add slot.
		refresh();
	}

	/**
	 * Appends the "" add slot only below six entries, then builds a new adapter over the same
	 * list; e.g. five images become six entries, while six images get no slot.
	 */
	private void refresh() {
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, "publish_singletask");
		gv_add_image.setAdapter(pubishAdapter);
	}

	// 点击事件
	@SuppressWarnings("deprecation")
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			String plan_content = et_content.getText().toString().trim();
			// Trimmed first, so whitespace-only text is rejected too.
			if (StringUtil.isEmpty(plan_content)) {
				AppUtils.showToast(mContext, "请输入方案内容");
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("access_token", MyConstant.token);
			try {
				// If encoding throws, introduction is left out; UTF-8 is supported on every Java
				// platform.
				params.put("introduction", URLEncoder.encode(plan_content, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("taskItem_sn", taskItem_sn);
			if (isHidden) {
				params.put("isHideReview", "1");
			} else {
				params.put("isHideReview", "0");
			}
			params.put("key", "1234560");
			// The list may still hold the trailing "" slot; mHandler's SUMBMIT_PLAN case handles
			// the reply.
			AppUtils.publish(mContext, mHandler, HttpConstant.SUMBMIT_PLAN, params, selectedDataLists);

			break;
		case R.id.ll_ishidden:
			if (isHidden) {
				isHidden = false;
				tv_state.setBackgroundResource(R.drawable.img_hidden);
			} else {
				isHidden = true;
				tv_state.setBackgroundResource(R.drawable.img_show);
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SUMBMIT_PLAN:
				BaseEntity baseEntity = new BaseEntity();
				// A null parse result falls through silently, with no toast and no close.
				baseEntity = baseEntity.getResult((String) msg.obj);
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// Tells listeners of "update_task_detial" to reload before this screen
						// closes.
						sendBroadcast(new Intent("update_task_detial"));
						finish();
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			case WHAT_CONTENT2:
				// 输入内容的总字数
				int len_title = (Integer) msg.obj;
				tv_zishu2.setText("" + len_title);
				break;
			case WHAT_DEL_MSG:
				// E.g. ["a","b",""] deleting 0 gives ["b",""], the slot is dropped to ["b"], and
				// refresh re-adds it.
				int position = msg.arg1;
				selectedDataLists.remove(position);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh();
				break;

			default:
				break;
			}
		}
	};

	private MyReceiver mMyReceiver;

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String label = intent.getStringExtra("flag");
				Log.e("ProvideSchemeActivity", "getAction----------->" + intent.getAction());
				// 接收经过选择返回来的图片路径
				if (!StringUtil.isEmpty(label) && "publish_singletask".equals(label)) {
					String flag = intent.getStringExtra("FLAG");
					if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
						String picPath = intent.getStringExtra("IMGPATH");
						// Dropping the slot before appending keeps it last once refresh re-adds
						// it.
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						selectedDataLists.add(picPath);
						refresh();
					}
					if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
						List<String> selectedDataList = intent.getStringArrayListExtra("selectedDataList");
						// A null or empty list changes nothing and skips refresh.
						if (null != selectedDataList && selectedDataList.size() > 0) {
							if (selectedDataLists.contains("")) {
								selectedDataLists.remove("");
							}
							for (String str : selectedDataList) {
								selectedDataLists.add(str);
							}
							refresh();
						}
					}
				}
			}
		}
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Highest normal priority, so this receiver runs early among ordered receivers of the
		// action.
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		// From Android 13 the receiver is marked not exported; earlier versions instead require
		// senders to hold the package-specific permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, filter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	@Override
	protected void onDestroy() {
		// Guards against onDestroy running without registration having happened.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}

}
