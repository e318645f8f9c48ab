/*
 * Lists task categories from alObjects. Tapping the body of a row opens PublishActivity for that
 * category, and tapping its right-hand area asks the server for the category's children.
 * HttpResult.find_child replies on handler1 with FIND_CHILD, and the handler shows the children in
 * a list dialog or shows a toast. The latest child list is kept in task_categories, and
 * MyConstant.rulesNotice is set from the category's notice just before PublishActivity starts.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.TaskCategoryEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.List;

public class CategorieChildAdapter extends MyBaseAdapter {

	public CategorieChildAdapter(Context context) {
		super(context);
	}

	private List<Task_categoriesBean> task_categories;
	
	private Handler handler1 = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// 查询下级分类
			case HttpConstant.FIND_CHILD: {
				TaskCategoryEntity tEntity = (TaskCategoryEntity) msg.obj;
				// A null reply is ignored without any feedback.
				if (tEntity == null) {
					return;
				}
				if (tEntity.isSuccess()) {
					task_categories = tEntity.getTask_categories();
					// A successful reply without a list means there are no children and shows a
					// toast; an empty list is still passed to the dialog.
					if (task_categories != null) {
						DialogUtils.showThirdList(mContext,"",task_categories);
					} else {
						AppUtils.showToast(mContext, "没有下级了");
					}
				} else {
					AppUtils.showToast(mContext, tEntity.getError());
				}
			}
				break;

			default:
				break;
			}
		}

	};
	/**
	 * Field initializers run in order after super(context), so this sees the mContext that
	 * MyBaseAdapter's constructor left and the handler1 already assigned above.
	 */
	private HttpResult httpResult=new HttpResult(mContext, handler1, null);;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=convertView==null?LayoutInflater.from(mContext).inflate(R.layout.item_categoriechild, null):convertView;
		
		RelativeLayout rl_item=BaseViewHolder.get(view, R.id.rl_item);
		TextView tv_name=BaseViewHolder.get(view, R.id.tv_name);
		ImageView iv_arrow=BaseViewHolder.get(view, R.id.iv_arrow);
		LinearLayout ll_right=BaseViewHolder.get(view, R.id.ll_right);
		
		Task_categoriesBean tc=(Task_categoriesBean) alObjects.get(position);
		tv_name.setText(tc.getName());
		
		// Listeners are reassigned on every bind, and each click fetches its item from alObjects
		// again, so a recycled row acts on its current position.
		ll_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Task_categoriesBean tc=(Task_categoriesBean) alObjects.get(position);
				httpResult.find_child(tc.getTask_category_id());
			}
		});
		
		rl_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Task_categoriesBean tc=(Task_categoriesBean) alObjects.get(position);
				
				// The notice is reset to empty when this category has none, so a previous
				// category's notice is not carried over.
				if(!StringUtil.isNull(tc.getNotice())){
					MyConstant.rulesNotice=tc.getNotice();
				}else{
					MyConstant.rulesNotice="";
				}
				
				Intent intent=new Intent(mContext,PublishActivity.class);
				// PublishActivity receives the category's id and name as the extras taskCategoryId
				// and taskCategoryName.
				intent.putExtra("taskCategoryId", tc.getTask_category_id());
				intent.putExtra("taskCategoryName", tc.getName());
				mContext.startActivity(intent);
			}
		});
		
		return view;
	}

}
