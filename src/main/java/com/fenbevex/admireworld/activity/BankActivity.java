/*
 * Shows a pull-to-refresh list of banks fetched page by page, optionally filtered by search text,
 * and hands the tapped bank's id and name back to the caller through setResult. Each fetch goes
 * through httpResult.getBankInfo. The GETBANKINFO reply puts the banks into BankAdapter, stops the
 * refresh or load-more spinner, and toggles the empty view. A change in the search text resets to
 * page 1, clears the adapter and fetches again; refresh ignores the search text, while load-more
 * keeps it.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.BankAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.BankBean;
import com.fenbevex.admireworld.entity.BankEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.List;

public class BankActivity extends MyBaseActivity {

	@AbIocView(id = R.id.lv_bank)
	private AbPullListView lv_bank;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.et_search)
	private EditText et_search;

	@AbIocView(id = R.id.rl_search)
	private RelativeLayout rl_search;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	private BankAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		// Created before init, because init calls update, which fetches through httpResult.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// A non-empty list goes to the adapter; the inherited isLoad flag picks which spinner
			// to stop, and the empty view follows the adapter count, so an empty first page shows
			// view_null.
			case HttpConstant.GETBANKINFO:
				BankEntity mEntity = (BankEntity) msg.obj;
				if (mEntity != null) {
					if (mEntity.isSuccess()) {
						List<BankBean> baLsit = mEntity.getBankMaps();
						if (baLsit != null && baLsit.size() > 0) {
							mAdapter.setLocalList(baLsit, true);
						}
						if (isLoad) {
							lv_bank.stopLoadMore();
						} else {
							lv_bank.stopRefresh();
						}
						AppUtils.showNoDataUpdate(lv_bank, view_null,
								mAdapter.getCount());
					} else {
						// The error branch does not check which spinner is running, so it stops
						// both.
						lv_bank.stopLoadMore();
						lv_bank.stopRefresh();
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;
			// A network failure also stops both spinners, leaving whatever the list already held.
			case HttpConstant.HTTP_FAIL:
				lv_bank.stopLoadMore();
				lv_bank.stopRefresh();
				break;
			}
		};
	};

	@Override
	protected void init() {
		tv_activity_title.setText("绑定银行卡");

		mAdapter = new BankAdapter(mContext, 0);
		lv_bank.setAdapter(mAdapter);
		initPullListView(lv_bank);

		update();

		lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Reads through the list view instead of the adapter, so ListView maps any header
				// rows out of the position.
				BankBean appBean = (BankBean) lv_bank.getItemAtPosition(arg2);
				if (appBean != null) {
					Intent intent = new Intent();
					intent.putExtra("bankId", appBean.getBank_id());
					intent.putExtra("bankName", appBean.getBank_name());
					// Returns RESULT_OK with the "bankId" and "bankName" extras, which
					// BoundBankActivity reads in onActivityResult.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit refetches page 1 from a cleared adapter; non-blank trimmed text is
				// sent as the keyword and hides rl_search, while blank text fetches unfiltered and
				// shows rl_search again.
				if (!StringUtil.isNull(s.toString().trim())) {
					rl_search.setVisibility(View.GONE);
					pageNumber = 1;
					if (mAdapter != null) {
						mAdapter.clear();
					}
					httpResult.getBankInfo(pageNumber, s.toString().trim());
				} else {
					pageNumber = 1;
					if (mAdapter != null) {
						mAdapter.clear();
					}
					httpResult.getBankInfo(pageNumber, "");
					rl_search.setVisibility(View.VISIBLE);
				}
			}
		});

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
			mAdapter.clear();
		}
		httpResult.getBankInfo(pageNumber, "");

	}

	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.getBankInfo(pageNumber, et_search.getText().toString().trim());

	}
}
