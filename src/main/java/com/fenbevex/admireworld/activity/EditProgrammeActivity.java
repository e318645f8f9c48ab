/*
 * Screen for writing a plan's text and attaching images, either as a new plan for a task item
 * (type 1) or as an edit of a plan passed in the intent (type 2). init fills the text box and
 * selectedDataLists from the intent, and refresh rebuilds the image grid over that list. Images
 * arrive through MyReceiver and are removed through the adapter's WHAT_DEL_MSG message. Each of
 * these paths first drops the empty-string slot, then calls refresh to add it back at the end.
 * Save sends the trimmed, URL-encoded text and the list through AppUtils.publish, and mHandler
 * acts on the server reply.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.UploadImgAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.PlanBean;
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
 * 编辑方案
 */
public class EditProgrammeActivity extends MyBaseActivity {

	/**
	 * mHandler treats a message with this code as removal of the image at index msg.arg1.
	 */
	public static final int WHAT_DEL_MSG = 1000;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;
	
	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;
	@AbIocView(id = R.id.et_content)
	private EditText et_content;
	@AbIocView(id = R.id.tv_zishu2)
	private TextView tv_zishu2;


	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;
	
	/**
	 * MaxLengthWatcher is given this code, and mHandler shows the Integer in msg.obj as the
	 * current count.
	 */
	private final int WHAT_CONTENT2 = 7777;// 显示输入字数
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Grid entries. An empty string marks the extra slot that refresh appends; every path that
	 * adds or removes entries drops one empty entry first, so only one stays at the end.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	/**
	 * Only 1 and 2 lead to a save request; any other value makes Save do nothing after the text
	 * check.
	 */
	private int type = 0;
	private String task_item_sn="";
	private String plan_content="";
	private String plan_id="";
	private PlanBean pBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editprogramme);
		// The receiver registered here is unregistered in onDestroy.
		registerMyReceiver();
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("编辑方案");
		type = getIntent().getIntExtra("type", 0);// 1,发布，2，编辑
		if(type==1){
			task_item_sn = getIntent().getStringExtra("task_item_sn");
		}else if(type==2){
			pBean =(PlanBean) getIntent().getSerializableExtra("plan");
			plan_id=pBean.getPlan_id();
			plan_content=pBean.getIntroduction();
			if (!StringUtil.isEmpty(pBean.getImage_keys())) {
				// Image keys come as one comma-joined string: "k1,k2" gives two entries, added
				// before refresh so they sit ahead of the empty slot.
				String[] values = pBean.getImage_keys().split(",");
				if (values != null && values.length > 0) {
					for (int i = 0; i < values.length; i++) {
						selectedDataLists.add(values[i]);
					}
				} else {
					selectedDataLists.add(pBean.getImage_keys());
				}
			}
		}
		bt_next.setText("保存");
		if(!StringUtil.isEmpty(plan_content)){
			et_content.setText(plan_content);
		}
		// Caps the text at 300 and reports the count to mHandler under WHAT_CONTENT2.
		et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 300, et_content, "方案内容不能超过300字", mHandler, WHAT_CONTENT2));
		refresh();
	}

	/**
	 * Appends the empty slot only while fewer than nine entries exist: 3 images give 4 grid items,
	 * 9 give 9. It then sets a new adapter over the same list instead of notifying the old one.
	 */
	private void refresh() {
		if(selectedDataLists.size()<9){
			selectedDataLists.add("");
		}

		pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, "edit_programme");
		gv_add_image.setAdapter(pubishAdapter);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			// The trimmed text is kept in plan_content, so whitespace-only input counts as empty.
			plan_content=et_content.getText().toString().trim();
			if (StringUtil.isEmpty(plan_content)) {
				AppUtils.showToast(mContext, "请输入方案内容");
				break;
			}
			if(type==1){
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("access_token", MyConstant.token);
				params.put("task_item_sn", task_item_sn);
				try {
					// If encoding throws, introduction is left out of params and the request still
					// goes out.
					params.put("introduction", URLEncoder.encode(plan_content, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.put("key", "1234560");
				// mHandler expects the reply under this same code, with the raw response string in
				// msg.obj.
				AppUtils.publish(mContext, mHandler, HttpConstant.ADD_TASK_PLAN, params, selectedDataLists);
			}else if(type==2){
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("access_token", MyConstant.token);
				params.put("plan_id", plan_id);
				try {
					params.put("introduction", URLEncoder.encode(plan_content, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.put("key", "1234560");
				AppUtils.publish(mContext, mHandler, HttpConstant.UPDATE_TASK_PLAN, params, selectedDataLists);
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			BaseEntity bEntity = new BaseEntity();
			switch (msg.what) {
			// A new plan returns RESULT_OK to the caller, while an edit instead broadcasts
			// update_task_plan before finishing.
			case HttpConstant.ADD_TASK_PLAN:
				bEntity = bEntity.getResult((String) msg.obj);
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						setResult(RESULT_OK, new Intent());
						finish();
					} else {
						AppUtils.showToast(mContext, bEntity.getError());
					}
				}
				break;
			case HttpConstant.UPDATE_TASK_PLAN://  编辑计划方案
				bEntity = bEntity.getResult((String) msg.obj);
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						sendBroadcast(new Intent("update_task_plan"));
						finish();
					} else {
						AppUtils.showToast(mContext, bEntity.getError());
					}
				}
				break;
			// Removes the tapped entry, then the empty slot, so refresh adds exactly one back:
			// [a,b,""] with arg1 0 becomes [b], then [b,""].
			case WHAT_DEL_MSG:
				int position = msg.arg1;
				selectedDataLists.remove(position);
				if(selectedDataLists.contains("")){
					selectedDataLists.remove("");
				}
				refresh();
				break;
			case WHAT_CONTENT2:
				int len_content = (Integer) msg.obj;
				tv_zishu2.setText(len_content + "");
				break;
			default:
				break;
			}
		}
	};
	private MyReceiver mMyReceiver;
	/**
	 * Listens for ADD_MATERIAL_ACTIVE. On Android 13 and later it is registered as not exported;
	 * on older versions senders must hold a permission named after the package.
	 */
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(mMyReceiver, filter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}
	
	public class MyReceiver extends BroadcastReceiver {  
		@Override  
		public void onReceive(Context context, Intent intent) {
			Log.e("onReceive", "getAction----------->" + intent.getAction());
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String label = intent.getStringExtra("flag");
				if (!StringUtil.isEmpty(label)) {
					if ("edit_programme".equals(label)) {
						String flag = intent.getStringExtra("FLAG");
						if (!StringUtil.isEmpty(flag)) {
							if ("IMGPATH".equals(flag)) {
								String picPath = intent.getStringExtra("IMGPATH");
								if(selectedDataLists.contains("")){
									selectedDataLists.remove("");
								}
								selectedDataLists.add(picPath);
								refresh();
							}
						}

						if (!StringUtil.isEmpty(flag)) {
							if ("IMGPATHS".equals(flag)) {
								List<String> selectedDataList = intent.getStringArrayListExtra("selectedDataList");
								// A missing or empty list is ignored, and the grid is not rebuilt.
								if (selectedDataList != null && selectedDataList.size() > 0) {
									if(selectedDataLists.contains("")){
										selectedDataLists.remove("");
									}
									for (String path : selectedDataList) {
										selectedDataLists.add(path);
									}
									refresh();
								}

							}
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		if(mMyReceiver!=null){
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}
}
