/*
 * Shows the drafts list: each row reads a TaskDraftBean from the base adapter's list and shows its
 * name, introduction and up to three images in a nested grid. The delete button removes nothing
 * itself. It posts a DELETE message carrying the draft's task_sn to the handler given at
 * construction, and the owning screen handles it. The edit button opens one of two publish
 * screens, chosen by type, in edit mode with the same task_sn.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.PublishSingleTask1;
import com.fenbevex.admireworld.activity.PublishSingleTask2;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.TaskDraftBean;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;

import java.util.ArrayList;

public class MyDraftsAdapter extends MyBaseAdapter {
	//草稿箱界面定制化适配器类
	private int type = 0;
	private String model = ""; 
	
	public MyDraftsAdapter(Context context) {
		super(context);
	}
	
	//定义handler
	private Handler handler;
	/**
	 * Negative what code that marks delete requests in messages sent to the handler.
	 */
	public static final int DELETE = -222;
	
	public MyDraftsAdapter(Context context, int type, Handler handler) {
		super(context);
		this.type = type;
		this.handler = handler;
	}
	
	public MyDraftsAdapter(Context context, int type, Handler handler,String model) {
		super(context);
		this.type = type;
		this.handler = handler;
		this.model = model;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every text, listener and grid visibility below is set again
		// for each position.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mydrafts, null);
		}
		
		TextView tv_task_type = (TextView) BaseViewHolder.get(convertView, R.id.tv_task_type);
		TextView tv_edit = (TextView) BaseViewHolder.get(convertView, R.id.tv_edit);
		TextView tv_delete = (TextView) BaseViewHolder.get(convertView, R.id.tv_delete);
		TextView tv_date = (TextView) BaseViewHolder.get(convertView, R.id.tv_date);
		TextView tv_content = (TextView) BaseViewHolder.get(convertView, R.id.tv_content);
		MyGridView gv_task_images = (MyGridView) BaseViewHolder.get(convertView, R.id.gv_task_images);
		
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is looked up at click time through the captured position, so it
				// reflects the list as it is when tapped.
				TaskDraftBean tdBean = (TaskDraftBean) alObjects.get(position);
				Message msg = new Message();
				msg.what = DELETE;
				msg.obj = tdBean.getTask_sn();
				// The handler is set only by the three- and four-argument constructors.
				handler.sendMessage(msg);
			}
		});
		
		tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaskDraftBean tdBean = (TaskDraftBean) alObjects.get(position);
				Intent intent = null;
				if (type == 1) {
					intent = new Intent(mContext, PublishSingleTask1.class);
					intent.putExtra("isEdit", true);
					intent.putExtra("task_sn", tdBean.getTask_sn());
				} else if (type == 2) {
					intent = new Intent(mContext, PublishSingleTask2.class);
					intent.putExtra("isEdit", true);
					intent.putExtra("task_sn", tdBean.getTask_sn());
				}
				mContext.startActivity(intent);
			}
		});
		
		TaskDraftBean tdBean = (TaskDraftBean) alObjects.get(position);
		
		tv_task_type.setText(tdBean.getName());
		tv_content.setText(tdBean.getIntroduction());
		if (!StringUtil.isEmpty(tdBean.getImage_keys())) {
			gv_task_images.setVisibility(View.VISIBLE);
			// For example, "a,b,c,d" splits into four keys and the loop keeps only a, b and c. A
			// string made only of commas splits to an empty array, so the whole raw string is
			// added as one entry.
			String[] values = tdBean.getImage_keys().split(",");
			ArrayList<String> images = new ArrayList<String>();
			if (values.length <= 0) {
				images.add(tdBean.getImage_keys());
			} else {
				for (int i = 0; i < values.length; i++) {
					if (i < 3) {
						images.add(values[i]);
					}
				}
			}
			// Type 1 makes image taps in the grid open the type-1 image viewer with this draft's
			// task_sn.
			MyImageAdapter adapter = new MyImageAdapter(mContext, images, 1, tdBean.getTask_sn());
			gv_task_images.setAdapter(adapter);
		} else {
			// The grid is hidden when there are no image keys, so a recycled row does not show the
			// previous draft's images.
			gv_task_images.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
