/*
 * A search entry page that keeps a short history of keywords in SharedPreferences under
 * search_history. initSearch loads that list into SearchHistoryAdapter, hides the history block
 * when the list is empty, and lets a history row refill the box and run the search. toSearch trims
 * the keyword, moves it to the head of the history, keeps at most five entries and opens
 * SearchResultActivity. onPause writes the adapter's list back. Clearing goes through a
 * confirmation dialog, whose DIALOG_SURE message erases the stored list and rebuilds the view.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.SearchHistoryAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;

/**
 * 类 名 称：SearchActivity
 * 类 描 述：TODO 搜索页面
 */
public class SearchActivity extends MyBaseActivity implements
		View.OnClickListener {

	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.et_search)
	private EditText et_search;
	@AbIocView(id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.ll_history)
	private LinearLayout ll_history;
	@AbIocView(id = R.id.lv_hostory)
	private ListView lv_hostory;
	@AbIocView(id = R.id.tv_clear_history)
	private TextView tv_clear_history;

	private ArrayList<String> search_history = null; // 搜索历史
	private SearchHistoryAdapter historyAdapter = null; // 搜索

	private String keyword = ""; // 关键字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		iv_back.setOnClickListener(this);
		tv_clear_history.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);

		// 初始化历史记录
		initSearch();
	}

	/**
	 * TODO 初始化历史记录
	 */
	private void initSearch() {
		// 获取搜索记录
		search_history = (ArrayList<String>) SharedPreferencesUtil
				.getStringListPrefence(this, "search_history");
		// A new adapter is created on every call, including after a clear, so the list view never
		// shows entries from before.
		historyAdapter = new SearchHistoryAdapter(mContext);
		lv_hostory.setAdapter(historyAdapter);

		if (search_history == null || search_history.isEmpty()) {
			// 没有搜索历史
			ll_history.setVisibility(View.GONE);
		} else {
			if (search_history.size() > 0) {
				ll_history.setVisibility(View.VISIBLE);
				// 搜索历史
				historyAdapter.clear();
				historyAdapter.setStringList(search_history);
			}
		}

		// 搜索历史参数
		lv_hostory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Setting the text first matters because toSearch reads the keyword from
				// et_search, not from the tapped item.
				String item = (String) lv_hostory.getItemAtPosition(position);
				et_search.setText(item);
				// 开始搜索
				toSearch();
			}
		});
	}

	/**
	 * TODO 搜索
	 */
	protected void toSearch() {
		// The keyword is trimmed, so input that is only whitespace counts as empty.
		keyword = et_search.getText().toString().trim();
		
		// 如果搜索内容有之前的搜索内容,则提到最前面
		if (!StringUtil.isEmpty(keyword)) {
			// Removing any existing copy before adding prevents duplicates, so searching the same
			// word twice leaves only one entry.
			historyAdapter.deletePositionExist(keyword);
			historyAdapter.addObject(keyword);
			
			// The cap is checked after adding: with five stored and a new word, the size becomes 6
			// and deleteEnd drops one to get back to five; a repeated word never grows the list.
			if (historyAdapter.getSize() > 5) {
				historyAdapter.deleteEnd();
			}

			historyAdapter.notifyDataSetChanged();
			// 跳转
			startActivity(new Intent(mContext, SearchResultActivity.class).putExtra("keyword", keyword));
		} else {
			showToast("请输入搜索关键字");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 保存搜索过的内容
		if (null != historyAdapter) {
			// Saving here, and not on each search, also covers leaving for SearchResultActivity,
			// because opening it pauses this page.
			search_history = historyAdapter.getStringList();
			SharedPreferencesUtil.addStringListPrefence(this, "search_history",
					search_history);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: // 返回
			finish();
			break;
		case R.id.tv_head_right: //搜索按钮

			// 搜索结果
			toSearch();
			break;
		// The dialog answers through mHandler, and only a DIALOG_SURE message clears anything.
		case R.id.tv_clear_history:
			//清空历史记录
			DialogUtils.showUpdate(mContext, mHandler, "清空历史记录", "清空历史记录");
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DialogUtils.DIALOG_SURE: //清空历史记录
				// The stored list is removed and the in-memory list emptied before initSearch
				// reloads, so the rebuilt adapter starts empty and the history block is hidden.
				SharedPreferencesUtil.removeStringList(SearchActivity.this, "search_history");
				search_history.clear();
				initSearch();
				break;

			default:
				break;
			}
		};
	};
}
