/*
 * Collects the title, body text and, for single-task types 1 and 2, images for a task, then sends
 * them to the server as a new or updated task depending on the intent extras. init reads the
 * extras, sets up the image grid and length watchers and fills the fields. mOnClick validates the
 * fields and calls AppUtils.publish with one of four HttpConstant codes. mHandler switches on
 * those same codes to handle each reply, and it also handles image deletion and character-count
 * updates. MyReceiver and mHandler both change selectedImageLists and then call refresh to rebuild
 * the grid.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.fenbevex.admireworld.entity.PublicTaskEntity;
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
 * 发布任务 - 上一步 - 开头共用的
 * 
 */
public class PublishTaskPrevious extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_title)
	private EditText et_title;
	@AbIocView(id = R.id.et_content)
	private EditText et_content;
	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;
	@AbIocView(id = R.id.tv_zishu1)
	private TextView tv_zishu1;
	@AbIocView(id = R.id.tv_zishu2)
	private TextView tv_zishu2;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;
	/**
	 * Holds the most recent instance so the static closeActivity can finish it from another
	 * screen. onDestroy clears it only when it still points to the instance being destroyed.
	 */
	private static Activity mActivity = null;
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Image paths shown in the grid. While the list has fewer than 9 entries, refresh appends one
	 * empty-string entry at the end, and every path that adds or removes an image strips that
	 * entry first.
	 */
	private ArrayList<String> selectedImageLists = new ArrayList<String>();
	private MyReceiver mMyReceiver;
	/**
	 * Set from the intent: 1 and 2 are the single-task types that show the image grid, and 3 and 4
	 * are the multi-task types that hide it.
	 */
	private int type = 0;
	private String task_sn = "";
	private String task_type = "";
	private String taskCategoryId = "";
	private String model = "";
	private String task_name = "";
	private String task_introduction = "";
	public final static int WHAT_DEL_MSG = 1000;
	/**
	 * Codes the two MaxLengthWatchers post to mHandler, which shows each message's Integer obj as
	 * the current count.
	 */
	private final int WHAT_CONTENT1 = 6666;
	private final int WHAT_CONTENT2 = 7777;
	private String title = "";
	private String task_falg = "";
	private String task_item_sn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_head);
		mActivity = this;
		registerMyReceiver();
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// Calls closeActivity on the two screens that lead here.
		PublishActivity.closeActivity();
		ClassificationActivity.closeActivity();
		title = getIntent().getStringExtra("title");
		task_sn = getIntent().getStringExtra("task_sn");
		task_type = getIntent().getStringExtra("task_type");
		taskCategoryId = getIntent().getStringExtra("taskCategoryId");
		model = getIntent().getStringExtra("model");
		task_name = getIntent().getStringExtra("task_name");
		task_introduction = getIntent().getStringExtra("task_introduction");
		type = getIntent().getIntExtra("type", 0);
		task_falg = getIntent().getStringExtra("task_falg");
		task_item_sn = getIntent().getStringExtra("task_item_sn");
		bt_next.setText("下一步");
		if (type == 1) {// 单图
			// In update mode the button reads "保存" and the grid starts from the "task_images"
			// extra instead of an empty list.
			if ("task_update".equals(task_falg)) {
				bt_next.setText("保存");
				selectedImageLists = getIntent().getStringArrayListExtra(
						"task_images");
			}
			tv_activity_title.setText("单任务征集方案");
			refresh();
		} else if (type == 2) { // 单投
			if ("task_update".equals(task_falg)) {
				bt_next.setText("保存");
				selectedImageLists = getIntent().getStringArrayListExtra(
						"task_images");
			}
			tv_activity_title.setText("单任务征集投票");
			refresh();
		} else if (type == 3) {// 多图
			ll_images.setVisibility(View.GONE);
			tv_activity_title.setText("多任务征集方案");
		} else if (type == 4) {// 多投
			ll_images.setVisibility(View.GONE);
			tv_activity_title.setText("多任务征集投票");
		}

		// The watchers report to mHandler with WHAT_CONTENT1 or WHAT_CONTENT2, which updates
		// tv_zishu1 or tv_zishu2.
		et_title.addTextChangedListener(new MaxLengthWatcher(mContext, 30,
				et_title, "任务标题不能超过30字", mHandler, WHAT_CONTENT1));
		et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 6000,
				et_content, "任务内容不能超过6000字", mHandler, WHAT_CONTENT2));

		// Filled after the watchers are attached, so the prefilled text also goes through them.
		et_title.setText(task_name);
		et_content.setText(task_introduction);

	}

	/**
	 * Rebuilds the grid adapter over the same list. Example: with 3 paths the list becomes [p1,
	 * p2, p3, ""], but with 9 paths no empty entry is added.
	 */
	private void refresh() {
		if (selectedImageLists.size() < 9) {
			selectedImageLists.add("");
		}
		pubishAdapter = new UploadImgAdapter(mContext, mHandler,
				selectedImageLists, "publish_singletask");
		gv_add_image.setAdapter(pubishAdapter);
	}

	/**
	 * Runs when iv_back or bt_next is clicked, because both are wired to it through the click
	 * attribute of their AbIocView annotations.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			// Text is trimmed before the checks, so a field holding only spaces counts as empty,
			// and the 6000 limit is checked on the trimmed length.
			task_name = et_title.getText().toString().trim();
			task_introduction = et_content.getText().toString().trim();
			if (StringUtil.isEmpty(task_name)) {
				AppUtils.showToast(mContext, "请输入任务标题");
				return;
			}

			if (StringUtil.isEmpty(task_introduction)) {
				AppUtils.showToast(mContext, "请输入任务内容");
				return;
			}
			if (task_introduction.length() > 6000) {
				AppUtils.showToast(mContext, "任务内容不能超过6000字");
				return;
			}

			// Types 1 and 2 send selectedImageLists with the request, while types 3 and 4 pass
			// null because they have no images.
			if ((type == 1 || type == 2)) {
				// Updates the item identified by task_item_sn. Only the name and introduction
				// change, both URL-encoded as UTF-8.
				if ("task_update".equals(task_falg)) {
					HashMap<String, String> params = new HashMap<String, String>();
					// If encoding throws, the exception is only printed, so the request is sent
					// without name and introduction.
					params.put("access_token", MyConstant.token);
					params.put("task_item_sn", task_item_sn);
					try {
						params.put("name",
								URLEncoder.encode(task_name, "utf-8"));
						params.put("introduction",
								URLEncoder.encode(task_introduction, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					params.put("key", "1234560");

					AppUtils.publish(mContext, mHandler, HttpConstant.UPDATE_TASK_ITEM, params,
							selectedImageLists);
				} else {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("access_token", MyConstant.token);
					// task_sn is sent only in "many" mode, which attaches the new item to an
					// existing task.
					if ("many".equals(task_falg)) {// sn号
						params.put("task_sn", task_sn);
					}
					params.put("taskCategoryId", taskCategoryId);
					params.put("type", task_type);
					params.put("model", model);
					try {
						params.put("name",
								URLEncoder.encode(task_name, "utf-8"));
						params.put("introduction",
								URLEncoder.encode(task_introduction, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					params.put("key", "1234560");

					AppUtils.publish(mContext, mHandler, HttpConstant.ADD_TASK_ITEM, params,
							selectedImageLists);
				}
			}

			else if ((type == 3 || type == 4)) {
				// Edits the main multi-task, identified by task_sn. A successful reply sets
				// RESULT_OK and finishes this screen.
				if ("task_update".equals(task_falg)) {// 编辑主任务
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("access_token", MyConstant.token);
					params.put("task_sn", task_sn);
					try {
						params.put("name",
								URLEncoder.encode(task_name, "utf-8"));
						params.put("introduction",
								URLEncoder.encode(task_introduction, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					params.put("key", "1234560");

					AppUtils.publish(mContext, mHandler, HttpConstant.UPDATE_MANY_TASK, params, null);
				} else {// 下一步
					// Creates the multi-task header. The reply handler then opens
					// PublishSingleTask2 with these fields.
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("access_token", MyConstant.token);
					params.put("taskCategoryId", taskCategoryId);
					params.put("type", task_type);
					params.put("model", model);
					try {
						params.put("name",
								URLEncoder.encode(task_name, "utf-8"));
						params.put("introduction",
								URLEncoder.encode(task_introduction, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					params.put("key", "1234560");

					AppUtils.publish(mContext, mHandler, HttpConstant.ADD_MANY_TASK, params, null);
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Receives the server replies under the same HttpConstant codes passed to AppUtils.publish,
	 * along with the local delete and count messages. For each server reply, a null parse result
	 * shows nothing, a failure shows the server error, and a success moves to the next step.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HttpConstant.ADD_TASK_ITEM: {
				PublicTaskEntity pEntity = new PublicTaskEntity();
				PublicTaskEntity pEntity1 = (PublicTaskEntity) pEntity
						.getResult((String) msg.obj);
				if (pEntity1 != null) {
					if (pEntity1.isSuccess()) {
						task_sn = pEntity1.getTask_sn();
						Intent intent = null;
						// Here braces are missing, so the else covers only the PublishSingleTask1
						// constructor, and the task_sn extra below goes on both intents.
						if ("many".equals(task_falg)) {

							intent = new Intent(mContext,
									EditTaskActivity1.class);
							intent.putExtra("task_sn", task_sn);
							intent.putExtra("task_item_sn",
									pEntity1.getTask_item_sn());
							intent.putExtra("model", model);
						} else
							intent = new Intent(mContext,
									PublishSingleTask1.class);
						intent.putExtra("task_sn", task_sn);
						startActivity(intent);
					} else {
						AppUtils.showToast(mContext, pEntity1.getError());
					}
				}
				break;
			}
			// Passes the entered fields and the new task_sn on to PublishSingleTask2.
			case HttpConstant.ADD_MANY_TASK: {// 多任务上一布
				PublicTaskEntity pEntity1 = new PublicTaskEntity();
				PublicTaskEntity pEntity11 = (PublicTaskEntity) pEntity1
						.getResult((String) msg.obj);
				if (pEntity11 != null) {
					if (pEntity11.isSuccess()) {
						task_sn = pEntity11.getTask_sn();
						Intent intent = new Intent(mContext,
								PublishSingleTask2.class);
						intent.putExtra("type", type);
						intent.putExtra("taskTitle", task_name);
						intent.putExtra("taskContent", task_introduction);
						intent.putExtra("task_type", task_type);
						intent.putExtra("taskCategoryId", taskCategoryId);
						intent.putExtra("model", model);
						intent.putExtra("task_sn", task_sn);
						startActivity(intent);
					} else {
						AppUtils.showToast(mContext, pEntity11.getError());
					}
				}
				break;
			}
			case HttpConstant.UPDATE_MANY_TASK: {
				PublicTaskEntity pEntity2 = new PublicTaskEntity();
				PublicTaskEntity pEntity21 = (PublicTaskEntity) pEntity2
						.getResult((String) msg.obj);
				if (pEntity21 != null) {
					if (pEntity21.isSuccess()) {
						setResult(Activity.RESULT_OK, new Intent());
						finish();
					} else {
						AppUtils.showToast(mContext, pEntity21.getError());
					}
				}
				break;
			}
			case HttpConstant.UPDATE_TASK_ITEM: {
				PublicTaskEntity pEntity3 = new PublicTaskEntity();
				PublicTaskEntity pEntity31 = (PublicTaskEntity) pEntity3
						.getResult((String) msg.obj);
				if (pEntity31 != null) {
					if (pEntity31.isSuccess()) {
						// Broadcasts "update_task_plan" before finishing, so any screen listening
						// for that action can reload the edited item.
						sendBroadcast(new Intent("update_task_plan"));
						finish();
					} else {
						AppUtils.showToast(mContext, pEntity31.getError());
					}
				}
				break;
			}
			// Posted through the handler given to UploadImgAdapter, with the index in arg1.
			// Example: with [a, b, ""], deleting index 0 gives [b, ""], then [b], and refresh
			// restores [b, ""].
			case WHAT_DEL_MSG: {// 删除
				int position = msg.arg1;
				selectedImageLists.remove(position);
				if (selectedImageLists.contains("")) {
					selectedImageLists.remove("");
				}
				refresh();
				break;
			}
			case WHAT_CONTENT1: {
				int len_title = (Integer) msg.obj;
				tv_zishu1.setText(len_title + "");
				break;
			}
			case WHAT_CONTENT2: {
				int len_content = (Integer) msg.obj;
				tv_zishu2.setText(len_content + "");
				break;
			}
			}
		};
	};

	/**
	 * Adds picked images to the grid. It acts only on "ADD_MATERIAL_ACTIVE" broadcasts whose
	 * "flag" matches the "publish_singletask" tag given to the adapter.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				// 标签
				String label = intent.getStringExtra("flag");
				if (!StringUtil.isEmpty(label)
						&& "publish_singletask".equals(label)) {
					String flag = intent.getStringExtra("FLAG");
					if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
						String picPath = intent.getStringExtra("IMGPATH");
						// The empty placeholder is removed first so new paths go before it, and
						// refresh adds it back while fewer than 9 entries remain.
						if (selectedImageLists.contains("")) {
							selectedImageLists.remove("");
						}
						selectedImageLists.add(picPath);
						refresh();
					}

					// Handles a batch of paths. An empty or missing list is ignored and the grid
					// is left unchanged.
					if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
						List<String> selectedDataList = intent
								.getStringArrayListExtra("selectedDataList");
						if (selectedDataList != null
								&& selectedDataList.size() > 0) {
							if (selectedImageLists.contains("")) {
								selectedImageLists.remove("");
							}
							for (String path : selectedDataList) {
								selectedImageLists.add(path);
							}
							refresh();
						}
					}
				}
			}
		}

	}

	/**
	 * 接收 广播
	 * */
	public void registerMyReceiver() {
		// Registered at priority 1000 in onCreate and unregistered in onDestroy. From API 33 it is
		// registered as not exported, and on older versions a sender must hold the app-specific
		// permission named here.
		mMyReceiver = new MyReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.setPriority(1000);
		mFilter.addAction("ADD_MATERIAL_ACTIVE");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, mFilter,
					getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	@Override
	protected void onDestroy() {
		// 注销广播
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * Finishes the current instance if one exists. Other screens call this to close this one.
	 */
	public static void closeActivity() {
		if (mActivity != null)
			mActivity.finish();

	}
}
