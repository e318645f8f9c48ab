/*
 * Shows a task's reward, copies, service fee and total, and turns the task into a payment order.
 * The "type" extra picks where the data comes from. With 1, init asks the server through
 * httpResult and setData fills the screen once mHandler gets BUILD_ORDER. With 2, a serialized
 * TitlePayBean from the intent fills it at once. Both paths keep totalPrice and fee, which the pay
 * button sends with task_sn to create_order. The CREATE_ORDER reply stores the rounded amount in
 * MyConstant.payAmount and opens SelectPayWayActivity with the new order number.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.TitlePayBean;
import com.fenbevex.admireworld.entity.OrderEntity;
import com.fenbevex.admireworld.entity.PayTaskEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;

/**
 * 支付任务悬赏页面
 */
public class PayTaskActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;//返回按钮
	

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;

	@AbIocView(id = R.id.tv_username)
	private TextView tv_username;
	@AbIocView(click = "mOnClick", id = R.id.tv_pay)
	private TextView tv_pay;	
	
	
	@AbIocView(id = R.id.tv_task_title)
	private TextView tv_task_title;//任务标题
	@AbIocView(id = R.id.tv_task_content)
	private TextView tv_task_content;//任务内容
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;//图片列表
	
	@AbIocView(id = R.id.tv_reward_money)
	private TextView tv_reward_money;//打赏金额
	@AbIocView(id = R.id.tv_task_number)
	private TextView tv_task_number;//任务份数
	@AbIocView(id = R.id.tv_platform_money)
	private TextView tv_platform_money;//平台服务费
	@AbIocView(id = R.id.tv_total_price)
	private TextView tv_total_price;//总价
	
	/**
	 * Latest live instance for closeActivity; onDestroy clears it only if it still refers to this
	 * screen.
	 */
	private static Activity mActivity = null;
	private String task_sn = "";//任务id
	private String task_title = "";//任务标题
	private String task_content = "";//任务内容
	
	private String totalPrice = "";//总价格
	private String fee = "";//服务费
	private int type = 0;
	private String titleId = "";//任务id
	private String amount = "";//红包金额
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paytask);
		mActivity = this;	
		// Must be created before init, because with type 1 init starts a request whose result is
		// posted to mHandler.
		httpResult = new HttpResult(mContext, mHandler,"加载中...");
		init();
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		// Finishes the publish screen that led here, if it is still open.
		BaseApplication.getInstance().closeExistActivity(PublishSingleTask2.class);
		task_sn = getIntent().getStringExtra("task_sn");//任务id
		type = getIntent().getIntExtra("type", 0);
		tv_username.setText(MyConstant.username);
		ImageManagerUtil.displayHead(iv_head_img,MyConstant.head_portrait);
		tv_activity_title.setText("支付任务");
		// Any type other than 1 or 2 loads nothing, leaving the layout's defaults and empty
		// totalPrice and fee for the pay button.
		if(type == 1){
			httpResult.build_orde(task_sn);
		}
		else if(type == 2){
			TitlePayBean taskMap = (TitlePayBean) getIntent().getSerializableExtra("taskMap");
			// For type 2 the task number from the bean replaces the one read from the intent.
			task_sn = taskMap.getTask_sn();
			tv_task_title.setText(taskMap.getName());
			tv_task_content.setText(taskMap.getIntroduction());			
			totalPrice = taskMap.getTotalPrice();
			fee = taskMap.getFee();
			tv_task_number.setText(taskMap.getTaskNum()+"");
			tv_reward_money.setText("￥"+taskMap.getTotalPrice());
			tv_platform_money.setText("￥"+taskMap.getFee());
			// The total is price plus fee, e.g. "10" and "0.5" give 10.5, which is passed through
			// StringUtil.getDoubleTwo. If either string is empty the total stays 0. Non-empty
			// values must parse as numbers, or parseDouble throws NumberFormatException.
			Double total = 0.00;
			if(!StringUtil.isEmpty(taskMap.getTotalPrice()) && !StringUtil.isEmpty(taskMap.getFee())){
				total = Double.parseDouble(taskMap.getTotalPrice())+
						Double.parseDouble(taskMap.getFee());
			}		
			tv_total_price.setText("￥"+StringUtil.getDoubleTwo(total));
		}		
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:			
			this.finish();//返回
			break;			
		case R.id.tv_pay:			
			// Closes the receive-title screen before the order request goes out.
			ReceiveTitleActivity.closeActivity();
			// Sends the prices kept by init or setData; the reply arrives in mHandler as
			// CREATE_ORDER.
			httpResult.create_order(task_sn, totalPrice, fee);
			break;	
			
		default:			
		}
	}
	
	/**
	 * Fills the screen from the type 1 server reply and keeps its price and fee for the pay
	 * button. The total follows the same rule as in init.
	 */
	public void setData(PayTaskEntity ptEntity){
		task_title = ptEntity.getName();
		task_content = ptEntity.getIntroduction();
		tv_task_title.setText(task_title);
		tv_task_content.setText(task_content);
		if(!StringUtil.isEmpty(ptEntity.getImage_keys())){
			// Keys are comma separated, e.g. "a,b" gives two grid items; split drops trailing
			// empty parts. With no keys the grid is hidden.
			String []values = ptEntity.getImage_keys().split(",");		
		    ArrayList<String> images = new ArrayList<String>();
			for(int  i = 0; i<values.length;i++){
				images.add(values[i]);
			}
			MyImageAdapter adapter = new MyImageAdapter(mContext, images,1,ptEntity.getTask_sn());
			gv_add_image.setAdapter(adapter);				
		}
		else{
			gv_add_image.setVisibility(View.GONE);
		}		
		totalPrice = ptEntity.getTotalPrice();
		fee = ptEntity.getFee();
		tv_task_number.setText(ptEntity.getTaskNum());
		tv_reward_money.setText("￥"+ptEntity.getTotalPrice());
		tv_platform_money.setText("￥"+ptEntity.getFee());
		Double total = 0.00;
		if(!StringUtil.isEmpty(ptEntity.getTotalPrice()) && !StringUtil.isEmpty(ptEntity.getFee())){
			total = Double.parseDouble(ptEntity.getTotalPrice())+
					Double.parseDouble(ptEntity.getFee());
		}		
		tv_total_price.setText("￥"+StringUtil.getDoubleTwo(total));
	}
	
	/**
	 * Created with the activity, so messages are handled on the main thread where views may be
	 * updated. A null result is ignored without any message to the user.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			//构建订单成功返回
			case HttpConstant.BUILD_ORDER:
				PayTaskEntity ptEntity = (PayTaskEntity) msg.obj;
				if (ptEntity != null) {					
					if(ptEntity.isSuccess()){						
						setData(ptEntity);
					}
					else{						
						AppUtils.showToast(mContext, ptEntity.getError());
					}
				}
				break;	
			case HttpConstant.CREATE_ORDER:
				OrderEntity orderEntity = (OrderEntity) msg.obj;
				if (orderEntity != null) {					
					if(orderEntity.isSuccess()){
						// PayStateActivity later reads this value to show the paid amount.
						MyConstant.payAmount = StringUtil.getDoubleTwo(orderEntity.getAmount());
						Intent intent = new Intent(mContext,SelectPayWayActivity.class);
						intent.putExtra("order_sn", orderEntity.getOrder_sn());
						startActivity(intent);
					}
					else{						
						AppUtils.showToast(mContext, orderEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Lets other screens finish this one; does nothing after it has been destroyed.
	 */
	public static void closeActivity(){
		
		if(mActivity != null){
		
		 mActivity.finish();
		}
	}
}
