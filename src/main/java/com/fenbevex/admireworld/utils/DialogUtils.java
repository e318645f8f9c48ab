/*
 * Builds modal pop-up dialogs as static helpers and reports the user's choice back to the caller.
 * Each method creates an AlertDialog, shows it, then replaces its window content with a custom
 * layout, fills in the texts and wires the buttons. Most buttons post one of the negative codes
 * below to the caller's Handler and then cancel the dialog, so the caller's handleMessage tells
 * the outcomes apart by msg.what. The two category-list dialogs instead start PublishActivity or
 * send a broadcast. The custom layout is set after show() because AlertDialog installs its own
 * layout when first shown, and that would overwrite an earlier one.
 */
package com.fenbevex.admireworld.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.adapter.TitleAdapter;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.bean.Task_categoriesBean;

import java.util.List;

/**
 * dialog 集合
 * 
 * */
public class DialogUtils
{
	/**
	 * Message code for the confirmed label deletion in showErCodeGroup; that message also carries
	 * the chosen TagBean in msg.obj.
	 */
	public static final int DIALOG_DELETE_LABEL = -1111;
	public static final int DIALOG_ATT_PASS = -253;
	public static final int DIALOG_YES = -252;
	/**
	 * Code posted by every cancel button that reports to the Handler; closing with the back key
	 * cancels the dialog without posting it.
	 */
	public static final int DIALOG_CANCLE = -254;
	/**
	 * Code posted by most confirm buttons; addLable also puts the entered label text in msg.obj
	 * with it.
	 */
	public static final int DIALOG_SURE = -255;
	/**
	 * Posted only by showAuthIng's confirm button, so a Handler shared with other dialogs can tell
	 * that prompt apart from a plain DIALOG_SURE.
	 */
	public static final int DIALOG_SURE1 = -266;
	private static Context mContext;

	/** 認證中的提示 */
	public static void showAuthIng(final Context mContext, final Handler handler, String title, String content)
	{
		final AlertDialog builder = new AlertDialog.Builder(mContext).create();
		// Touching outside does not close the dialog, so it closes only through a button or the
		// back key, and the back key posts no code.
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_hint_two);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_title.setText(title);
		tv_content.setText(content);
		// The text is set first and the view is then hidden when empty, so an empty title or
		// content leaves no blank row in the dialog.
		if(StringUtil.isEmpty(title)){
			tv_title.setVisibility(View.GONE);
		}
		if (StringUtil.isEmpty(content)) {
			tv_content.setVisibility(View.GONE);
		}
		TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_CANCLE);
				builder.cancel();
			}
		});
		TextView btn_sure = (TextView) window.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE1);
				builder.cancel();
			}
		});
	}

	/** 群删除 */
	public static void showDelGroup(Context mContext, final Handler handler, String content)
	{
		final AlertDialog builder = new AlertDialog.Builder(mContext).create();
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_for_delete);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setTextSize(17);
		// With empty content the message view keeps whatever text the layout itself defines.
		if (!StringUtil.isEmpty(content))
		{
			tv_message.setText(content);
		}
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_CANCLE);
				builder.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				builder.cancel();
			}
		});
	}

	/** 单按钮提示：验证成功 */
	public static void showDilogByOneBtn(Context mContext, final Handler handler, String content)
	{
		// Shows fixed title and message texts. The only button is a confirm button, so the Handler
		// receives nothing but DIALOG_SURE (or nothing at all on back).
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		// title
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText("验证成功");
		tv_msg.setTextSize(16);
		// message
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("您还没有与上级建立关系\n立即前往找上级");
		tv_message.setTextSize(15);
		tv_message.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/** 单按钮提示 */
	public static void showDilogByOneBtn(Context mContext, final Handler handler, String title, String content)
	{
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		// title
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		// An empty title hides the title row. Otherwise the title is shown, while the content is
		// set unconditionally.
		if (StringUtil.isEmpty(title)){
			tv_title.setVisibility(View.GONE);
		}else{
			tv_title.setText(title);
		}
		// message
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText(content);
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/** 审批发布成功 */
	public static void showApproval(Context mContext, final Handler handler, String content)
	{
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_verification);
		// title
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		// The caller's content goes into the title slot, and the body gets a fixed hint text.
		tv_msg.setText(content);
		// message
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("可在个人管理-我的申请中查看进度。");
		tv_message.setTextSize(15);
		// This confirm button is looked up by R.id.sure as a TextView, unlike the rl_sure
		// RelativeLayout used by the other dialogs built on the same layout.
		TextView btn_sure = (TextView) window.findViewById(R.id.sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/** 删除标签确认 */
	public static void showErCodeGroup(Context mContext, final Handler handler, final TagBean label)
	{
		final AlertDialog builder = new AlertDialog.Builder(mContext).create();
		builder.setCanceledOnTouchOutside(false);
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_for_delete);
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("是否删除标签？");
		tv_message.setTextSize(17);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancelling here only closes the dialog; no code is posted, so the Handler hears
				// only about a confirmed deletion.
				builder.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The label travels in msg.obj so that the Handler knows which TagBean to delete
				// when several delete dialogs share one Handler.
				Message msg = new Message();
				msg.what = DIALOG_DELETE_LABEL;
				msg.obj = label;
				handler.sendMessage(msg);
				builder.cancel();
			}
		});
	}

	/** 双按钮提示：验证成功 */
	public static void showLogoIn(Context mContext, final Handler handler, String content)
	{
		// A two-button variant of the fixed-text verification prompt. Cancel posts DIALOG_CANCLE
		// and confirm posts DIALOG_SURE.
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_logoin);
		// title
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		tv_msg.setText("验证成功");
		tv_msg.setTextSize(16);
		// message
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText("您还没有与上级建立关系\n立即前往找上级");
		tv_message.setTextSize(15);
		tv_message.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_CANCLE);
				dlg.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}

	/** 设置更新 */
	public static void showUpdate(Context mContext, final Handler handler, String title, String content)
	{
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_logoin);
		// title
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		// Title and content are shown as given, with no empty checks, unlike showAuthIng.
		tv_msg.setText(title);
		// message
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText(content);
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_CANCLE);
				dlg.cancel();
			}
		});
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}
	
	//退出app
	public static void exitApp(Context mContext, final Handler handler, String content)
	{
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_for_logoin);
		// title
		TextView tv_msg = (TextView) window.findViewById(R.id.tv_title);
		// The title row is always hidden, so only the message and the two buttons remain.
		tv_msg.setVisibility(View.GONE);
		// message
		TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
		tv_message.setText(content);
		tv_message.setTextSize(17);
		
		RelativeLayout btn_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_CANCLE);
				dlg.cancel();
			}
		});
		
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}
	//三级列表
	public static void showThirdList(final Context context, String tilte, List<Task_categoriesBean> task_categories){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_thirdlist);
		// title
		TextView view = (TextView) window.findViewById(R.id.tv_clase_name);
		final ListView lv_res = (ListView) window.findViewById(R.id.lv_res);
		// The adapter gets the categories as a local list. A tap opens the publishing screen for
		// that category rather than reporting to a Handler.
		TitleAdapter adapter = new TitleAdapter(context, 3);
		lv_res.setAdapter(adapter);
		adapter.setLocalList(task_categories , true);
		
		lv_res.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// The listener only gets a position, so the bean is read back from the list's
				// adapter at that position.
				Task_categoriesBean tc = (Task_categoriesBean) lv_res.getItemAtPosition(arg2);
				// The notice goes into a static field that PublishActivity's side can read. It is
				// reset to "" when StringUtil.isNull reports it null, so an earlier category's
				// notice does not carry over.
				if (!StringUtil.isNull(tc.getNotice()))
				{
					MyConstant.rulesNotice = tc.getNotice();
				}
				else
				{
					MyConstant.rulesNotice = "";
				}
				// The category id and name are passed as the extras "taskCategoryId" and
				// "taskCategoryName". The dialog is cancelled after the activity is started.
				Intent intent = new Intent(context, PublishActivity.class);
				intent.putExtra("taskCategoryId", tc.getTask_category_id());
				intent.putExtra("taskCategoryName", tc.getName());
				context.startActivity(intent);
				dlg.cancel();
			}
		});
	}
	
	//三级列表
	public static void showThirdList11(final Context context, final int type, final Handler mHandler, List<Task_categoriesBean> task_categories, final String labelValue){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_thirdlist);
		// title
		TextView view = (TextView) window.findViewById(R.id.tv_clase_name);
		
		final ListView lv_res = (ListView) window.findViewById(R.id.lv_res);
		TitleAdapter adapter = new TitleAdapter(context, 3);
		lv_res.setAdapter(adapter);
		adapter.setLocalList(task_categories , true);
		
		lv_res.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				Task_categoriesBean tc  = (Task_categoriesBean) lv_res.getItemAtPosition(arg2);
				// labelValue picks the broadcast action. "bid" sends "screenbid" with the category
				// only, "find" sends "screenfind1" and "sort_task" sends "screenfind2", both also
				// carrying type. Any other value sends nothing, but the dialog still closes.
				if ("bid".equals(labelValue)) {
					context.sendBroadcast(new Intent("screenbid").putExtra("taskCategory", tc));
				}else if ("find".equals(labelValue)) {
					context.sendBroadcast(new Intent("screenfind1").putExtra("type", type).putExtra("taskCategory", tc));
				}else if ("sort_task".equals(labelValue)) {
					context.sendBroadcast(new Intent("screenfind2").putExtra("type", type).putExtra("taskCategory", tc));
				}
				dlg.cancel();
			}
		});
	}
	
	public static void addLable(final Context context, final Handler handler){
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setCanceledOnTouchOutside(false);
		// Giving AlertDialog an input-capable view before show() keeps it from setting the window
		// flag that blocks the soft keyboard. setContentView then replaces that placeholder with
		// the real layout holding et_label.
		builder.setView(new EditText(context));
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.dialog_add_label);
		final EditText et_label = (EditText) window.findViewById(R.id.et_label);
		et_label.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// 标签最多4个字，超出部分截掉
				if (et_label.getText().toString().trim().length() > 4) {
					AppUtils.showToast(context, "最多4个字");
					et_label.setText(et_label.getText().toString().trim().substring(0, 4));
				}
			}
		});
		RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
		rl_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_CANCLE);
				builder.cancel();
			}
		});
		RelativeLayout rl_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		rl_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// An empty trimmed label shows a toast and leaves the dialog open. A non-empty one
				// is posted with DIALOG_SURE, with the trimmed string in msg.obj, and then the
				// dialog closes.
				String label = et_label.getText().toString().trim();
				if (StringUtil.isEmpty(label)){
					AppUtils.showToast(context, "标签不能为空");
				}else{
					Message msg = new Message();
					msg.what = DIALOG_SURE;
					msg.obj = label;
					handler.sendMessage(msg);
					builder.cancel();
				}
			}
		});
	}
	
	/** 上传提示 */
	public static void UpLoad(Context mContext, final Handler handler, String content)
	{
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		
		// The upload layout is shown with only a confirm button wired, which posts DIALOG_SURE and
		// closes the dialog.
		window.setContentView(R.layout.dialog_for_upload);
		RelativeLayout btn_sure = (RelativeLayout) window.findViewById(R.id.rl_sure);
		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				handler.sendEmptyMessage(DIALOG_SURE);
				dlg.cancel();
			}
		});
	}
}
