/*
 * Bottom sheet that offers two actions: the online action forwards the share extras to
 * ShareActivity, and the offline action opens ReportActivity. Tapping cancel, tapping the empty
 * area or pressing back dismisses it with a slide animation. init copies every extra into fields,
 * which onClick later forwards.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;

public class BottomDialogActivity extends MyBaseActivity implements
		View.OnClickListener {

	@AbIocView(id = R.id.tv_offline)
	private TextView tv_offline;

	@AbIocView(id = R.id.tv_online)
	private TextView tv_online;

	@AbIocView(id = R.id.tv_cancle)
	private TextView tv_cancle;

	@AbIocView(id = R.id.empty_view)
	private View empty_view;

	/**
	 * Passed to ReportActivity unchanged; only type 0 also sends task_id as "id".
	 */
	private int type = 0;
	private String task_id = "";
	private String shareTitle = "";
	private String shareText = "";
	private String share_url = "";
	private String task_sn = "0";
	private String task_item_index = "0";
	/**
	 * Kept as a String and forwarded as-is; like the other String fields, init replaces the
	 * default with the extra, or with null when it is missing.
	 */
	private String pageNumber = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bottom_dialog);
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 0);
		task_id = getIntent().getStringExtra("task_id");
		shareTitle = getIntent().getStringExtra("shareTitle");
		shareText = getIntent().getStringExtra("shareText");
		share_url = getIntent().getStringExtra("share_url");
		task_sn = getIntent().getStringExtra("task_sn");
		task_item_index = getIntent().getStringExtra("task_item_index");
		pageNumber = getIntent().getStringExtra("pageNumber");

		tv_online.setOnClickListener(this);
		tv_offline.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		empty_view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel and a tap on the transparent area both dismiss the sheet.
		case R.id.tv_cancle:
		case R.id.empty_view:
			finishAnim();
			break;
		case R.id.tv_online:
			Intent intent = new Intent(BottomDialogActivity.this,
					ShareActivity.class);
			// ShareActivity always gets type 2 here, whatever type this sheet received.
			intent.putExtra("type", 2);
			intent.putExtra("shareTitle", shareTitle);
			intent.putExtra("shareText", shareText);
			intent.putExtra("share_url", share_url);
			intent.putExtra("task_sn", task_sn);
			intent.putExtra("task_item_index", task_item_index);
			intent.putExtra("pageNumber", pageNumber);
			startActivity(intent);
			finishAnim();
			break;
		case R.id.tv_offline:

			Intent intent2 = new Intent(mContext, ReportActivity.class);
			intent2.putExtra("type", type);
			if (type == 0) {
				intent2.putExtra("id", task_id);
			}
			startActivity(intent2);
			finishAnim();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity; finishAnim then sets the exit transition.
		super.onBackPressed();
		finishAnim();
	}

	private void finishAnim() {
		finish();
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_to_bottom);
	}

}
