/*
 * Collects a material (type 2) or other (type 3) reward's name, description and images, uploads
 * them, and on success broadcasts the result back and closes the reward-type selection screen. The
 * image grid is backed by selectedDataLists, which refresh rebuilds into a new adapter each time,
 * adding a trailing "" placeholder slot. Images arrive by broadcast and are removed by handler
 * messages from the adapter. Only broadcasts tagged with this fragment's rflag are accepted. The
 * receiver registered in onCreateView is unregistered in onDestroyView.
 */
package com.fenbevex.admireworld.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.SelectRewardTypeActivity;
import com.fenbevex.admireworld.adapter.UploadImgAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.MaxLengthWatcher;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardFragment1 extends BaseFragment {

	@ViewInject(R.id.ll_num_limit1)
	private LinearLayout ll_num_limit;// 数量限制
	@ViewInject(R.id.et_title)
	private EditText et_title;// 悬赏名称
	@ViewInject(R.id.et_content)
	private EditText et_content;
	@ViewInject(R.id.tv_zishu2)
	private TextView tv_zishu2;
	@ViewInject(R.id.gv_add_image)
	private MyGridView gv_add_image;
	@ViewInject(R.id.bt_next)
	private Button bt_next;

	public static final int WHAT_DEL_MSG = 1000;
	private final int WHAT_CONTENT1 = 5555;// 文本变化
	private final int WHAT_CONTENT2 = 6666;// 文本变化
	
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Holds picked image paths and, while there are fewer than 9 entries, one trailing ""
	 * placeholder; every code path that appends removes the placeholder first so refresh can put
	 * it back at the end.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();

	private View view = null;
	private int type = 0;
	/**
	 * Tag derived from type in init; passed to the adapter and compared against the "flag" extra
	 * so each fragment only takes its own image broadcasts.
	 */
	private String rflag = "";
	private String reward_cash = "";// 悬赏的现金数量
	private String task_item_sn = "";
	private String name = "";
	private String desc = "";

	private MyReceiver myReceiver = null;// 定义广播

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent by the adapter with the grid position of the image to delete in arg1.
			case WHAT_DEL_MSG:
				// 1.获取imageBean的位置
				int position = msg.arg1;
				// 2.删除位置为 position 的元素
				selectedDataLists.remove(position);
				// Dropping the placeholder lets refresh add exactly one back at the end, e.g. [a,
				// b, ""] delete 0 gives [b, ""], then [b], then refresh gives [b, ""].
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				// 3.刷新数据
				refresh();
				break;
			// The result arrives already parsed; on success the cash amount and type are broadcast
			// back before the selection activity closes.
			case 57: {// 实物
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// 跳转页面
						mContext.sendBroadcast(new Intent("add_task_item_reward")
								.putExtra("reward_cash", reward_cash)
								.putExtra("reward_type", type));
						SelectRewardTypeActivity.closeActivity();
					} else {

						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
			}
				break;
			// The response arrives as a raw string and is parsed here; the placeholder is removed
			// before the list is sent as "images" so receivers get only real paths.
			case HttpConstant.ADD_TASK_REWARD_MATERIAL: {// 其他

				BaseEntity bEntity = new BaseEntity();
				bEntity = bEntity.getResult((String) msg.obj);
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						selectedDataLists.remove("");
						mContext.sendBroadcast(new Intent("add_task_item_reward")
								.putExtra("reward_type", type)
								.putExtra("name", name)
								.putExtra("introduction", desc)
								.putStringArrayListExtra("images",selectedDataLists));
						SelectRewardTypeActivity.closeActivity();
					} else {
						AppUtils.showToast(mContext, bEntity.getError());
					}
				}
			}
				break;
			// Posted by the content watcher with the current length, shown in the counter.
			case WHAT_CONTENT2: {// 文本变化
				int len_title = (Integer) msg.obj;
				tv_zishu2.setText(len_title + "");
			}
				break;
			default:
				break;
			}

		};
	};

	/**
	 * Constructors only store arguments; views and the receiver are set up later in onCreateView.
	 */
	public RewardFragment1(int type, String task_item_sn) {
		this.type = type;
		this.task_item_sn = task_item_sn;
	}
	
	public RewardFragment1(int type, String reward_cash, String task_item_sn) {
		this.type = type;
		this.reward_cash = reward_cash;
		this.task_item_sn = task_item_sn;
	}
	
	public RewardFragment1(){
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_reward1, null);

		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");

		// Paired with the unregister in onDestroyView, so each created view registers exactly
		// once.
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {

		ll_num_limit.setVisibility(View.GONE);

		// Any type other than 2 or 3 leaves rflag empty and never calls refresh.
		if (type == 2) {// 实物
			rflag = "matter_reward";
			et_title.setHint("最高投票数方案将获奖励");
			et_content.setHint("请输入实物说明");
			refresh();
		} else if (type == 3) {// 其他
			rflag = "other_reward";
			et_title.setHint("最高投票数方案将获奖励");
			et_content.setHint("请输入其他说明");
			refresh();
		} 

		// Title is capped at 4 characters and content at 300; the watchers report through mHandler
		// with the given message codes.
		et_title.addTextChangedListener(new MaxLengthWatcher(mContext, 4,
				et_title, "悬赏名称不能超过4个字", mHandler, WHAT_CONTENT1));
		et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_content, "悬赏描述不能超过300字", mHandler, WHAT_CONTENT2));

	}

	@OnClick({ R.id.bt_next })
	public void OnClick(View v) {// 不管你点击什么按钮，都会进入当前方法，其中有一个参数就是你点击的按钮的id
		// Ignores rapid repeated taps so one click sends one upload.
		if (NoDoubleClickUtils.isDoubleClick())
			return;
		switch (v.getId()) {
		case R.id.bt_next://下一步按钮
			// Only types 2 and 3 validate and submit; for other types the button does nothing.
			if (type == 2 || type == 3) {
				name = et_title.getText().toString().trim();
				desc = et_content.getText().toString().trim();
				if (StringUtil.isEmpty(name)) {
					AppUtils.showToast(mContext, "请输入悬赏名称");
					return;
				}
				if (StringUtil.isEmpty(desc)) {
					AppUtils.showToast(mContext, "请输入悬赏说明");
					return;
				}
				
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("access_token", MyConstant.token);
				params.put("task_item_sn", task_item_sn);
				if (type == 2) {
					params.put("rewardType", "material");
				} else if (type == 3) {
					params.put("rewardType", "other");
				}
				
				// Java always supports UTF-8, so the catch does not fire in practice; if it did,
				// name and introduction would be missing from params.
				try {
					params.put("name", URLEncoder.encode(name, "utf-8"));
					params.put("introduction", URLEncoder.encode(desc, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.put("key", "1234560");
				// The response comes back to mHandler under ADD_TASK_REWARD_MATERIAL.
				AppUtils.publish(mContext, mHandler,
						HttpConstant.ADD_TASK_REWARD_MATERIAL, params, selectedDataLists);
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings({ "deprecation" })
	private void refresh() {

		// Adds the add-image slot only below 9 entries, e.g. 8 images plus "" gives 9; one more
		// picked image gives 9 real paths and no slot.
		if (selectedDataLists.size() < 9) {
			selectedDataLists.add("");
		}

		pubishAdapter = new UploadImgAdapter(mContext, mHandler,
				selectedDataLists, rflag);

		gv_add_image.setAdapter(pubishAdapter);

	}

	// 广播：每个fragment各自去注册各自的监听广播
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		// From API 33 on, the receiver must state that it is not exported; older versions restrict
		// senders to holders of a package-named permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter,
					mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@SuppressWarnings("deprecation")
		public void onReceive(Context context, Intent intent) {

			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String label = intent.getStringExtra("flag");
				// Both the tag and one of the two FLAG values must match; other broadcasts are
				// ignored.
				if (!StringUtil.isEmpty(label) && rflag.equals(label)) {
					String flag = intent.getStringExtra("FLAG");
					if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
						String picPath = intent.getStringExtra("IMGPATH");
						// Removes the placeholder so the new path lands before it after refresh.
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						selectedDataLists.add(picPath);
						refresh();
					}

					if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
						List<String> selectedDataList = intent
								.getStringArrayListExtra("selectedDataList");
						if (selectedDataList != null && selectedDataList.size() > 0) {
							if (selectedDataLists.contains("")) {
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

	// 取消广播
	public void onDestroyView() {
		super.onDestroyView();
		// Guards against unregistering when registration never ran.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}
}
