/*
 * Lets the user pick industries (type 1) or interests (type 2). init reads the type and any
 * already-chosen beans from the launching intent, asks the server for the full list through
 * HttpResult, and shows that list in one tab and the chosen beans in the other. mHandler keeps the
 * chosen list up to date as bean messages arrive, and the save button sends the joined ids. Once
 * the server accepts them, the chosen list and the joined names are returned as the activity
 * result.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ChoosedAdapter;
import com.fenbevex.admireworld.adapter.ParentAdapter1;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.InterestsBean;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.bean.TradesBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.InterestsEntity;
import com.fenbevex.admireworld.entity.TradesEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseResActivity extends MyBaseActivity{
	@AbIocView(id = R.id.lv_allres)
	private AbPullListView lv_allres;
	@AbIocView(id = R.id.lv_choosed)
	private AbPullListView lv_choosed;
	@AbIocView(id = R.id.ll_title)
	private LinearLayout ll_title;
	@AbIocView(id = R.id.tv_label1,click="mOnClick")
	private TextView tv_label1;
	@AbIocView(id = R.id.tv_label2,click="mOnClick")
	private TextView tv_label2;
	@AbIocView(id = R.id.bt_save,click="mOnClick")
	private Button bt_save;
	@AbIocView(id = R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	
	private ParentAdapter1 myAdapter;
	private ChoosedAdapter chAdapter;
	private int type=0;//trade>1<=行业  interest>2<=兴趣
	/**
	 * Comma-joined ids built by getIds1 or getIds2 and sent on save.
	 */
	private String ids="";
	/**
	 * Names joined with 、 and returned under "values" after a successful update.
	 */
	private String values="";
	/**
	 * Current selection; it starts from the intent extras, the -444 and -333 messages edit it, and
	 * init makes sure it is never null.
	 */
	private ArrayList<InterestBean> interests;
	private ArrayList<TradeBean> trades;
	/**
	 * Names of the beans that were chosen when the screen opened; being public static, these lists
	 * outlive the instance, so init and onDestroy clear them.
	 */
	public static ArrayList<String>StrList1=new ArrayList<String>();
	public static ArrayList<String>StrList2=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseres);
		httpResult=new HttpResult(mContext, mHandler,"加载中...");
		init();
	}
	@Override
	protected void init() {
		// Cleared first, because the static lists would otherwise still hold names from an earlier
		// instance.
		StrList1.clear();
		StrList2.clear();
		type=getIntent().getIntExtra("type", 0);
		interests=(ArrayList<InterestBean>)getIntent().getSerializableExtra("interests");
		trades=(ArrayList<TradeBean>)getIntent().getSerializableExtra("trades");
		// Either extra may be absent; the empty lists keep the later size() loops and add() calls
		// from running on null.
		if(interests==null){
			interests=new ArrayList<InterestBean>();
		}
		if(trades==null){
			trades=new ArrayList<TradeBean>();
		}
		
		lv_allres.setPullRefreshEnable(false);
		lv_allres.setPullLoadEnable(false);
		lv_choosed.setPullLoadEnable(false);
		lv_choosed.setPullRefreshEnable(false);
		// Any type other than 1 or 2 builds no adapters and requests nothing from the server.
		if(type==1){
			getStrList1();
			tv_label1.setText("全部行业");
			tv_label2.setText("已选行业");
			// The all-items adapter is given mHandler; the TRADE_LIST reply fills it later.
			myAdapter=new ParentAdapter1(mContext, 3,mHandler);
			lv_allres.setAdapter(myAdapter);
			chAdapter=new ChoosedAdapter(this, 1);
			lv_choosed.setAdapter(chAdapter);
			httpResult.trade_list();
			if(trades!=null&&trades.size()>0){
				chAdapter.setLocalList(trades, true);
			}
		}else if(type==2){
			getStrList2();
			tv_label1.setText("全部兴趣");
			tv_label2.setText("已选兴趣");
			myAdapter=new ParentAdapter1(mContext, 4,mHandler);
			lv_allres.setAdapter(myAdapter);
			chAdapter=new ChoosedAdapter(this, 2);
			lv_choosed.setAdapter(chAdapter);
			httpResult.interest_list();
			if(interests!=null&&interests.size()>0){
				chAdapter.setLocalList(interests, true);
			}
		}
		// Styles label1 as the active tab, matching what a click on label1 sets.
		tv_label1.setBackgroundResource(R.drawable.bg_buy_title_down);
		tv_label2.setBackgroundResource(R.drawable.bg_sale_title_up);
		tv_label1.setTextColor(getResources().getColor(R.color.bg_head));
		tv_label2.setTextColor(getResources().getColor(R.color.white));
	}
	
	/**
	 * Bound through the AbIocView click attributes. The two labels act as tabs, and only the
	 * all-items tab shows the save button.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_label1:
			bt_save.setVisibility(View.VISIBLE);
			lv_allres.setVisibility(View.VISIBLE);
			lv_choosed.setVisibility(View.GONE);
			tv_label1.setBackgroundResource(R.drawable.bg_buy_title_down);
			tv_label2.setBackgroundResource(R.drawable.bg_sale_title_up);

			tv_label1.setTextColor(getResources().getColor(R.color.bg_head));
			tv_label2.setTextColor(getResources().getColor(R.color.white));

			break;

		case R.id.tv_label2:
			bt_save.setVisibility(View.GONE);
			lv_allres.setVisibility(View.GONE);
			lv_choosed.setVisibility(View.VISIBLE);
			tv_label1.setBackgroundResource(R.drawable.bg_buy_title_up);
			tv_label2.setBackgroundResource(R.drawable.bg_sale_title_down);


			tv_label1.setTextColor(getResources().getColor(R.color.white));
			tv_label2.setTextColor(getResources().getColor(R.color.bg_head));

			break;
		case R.id.bt_save:
			// Reset so that an id string from an earlier save is not sent again when the selection
			// is now empty.
			ids="";
			if(type==1){
				getIds1();
				if (!StringUtil.isEmpty(ids)) {
					httpResult.update_trade(ids);
				}
			}else if(type==2){
				getIds2();
				if (!StringUtil.isEmpty(ids)) {
					httpResult.update_interest(ids);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void update() {
		super.update();
	}
	@Override
	protected void loadMore() {
		super.loadMore();
	}
	/**
	 * Joins the selection, ids with commas and names with 、; for example, trades (3, A) and (7, B)
	 * give ids "3,7" and values "A、B". An empty list only shows a toast, so ids stays empty and
	 * bt_save sends no update.
	 */
	public void getIds1(){
		if(trades.size()>0)
		{
			for(int i=0;i<trades.size();i++){
				if(i==0){
					this.values=trades.get(i).getName();
					this.ids=trades.get(i).getTrade_id();
				}else{
					this.values+="、"+trades.get(i).getName();
					this.ids+=","+trades.get(i).getTrade_id();
				}
			}
		}else{
			AppUtils.showToast(mContext, "请设置行业");
		}
	}
	/**
	 * Same joining as getIds1, applied to interests and their interest ids.
	 */
	public void getIds2(){
		if(interests.size()>0)
		{
			for(int i=0;i<interests.size();i++){
				if(i==0){
					this.values=interests.get(i).getName();
					this.ids=interests.get(i).getInterest_id();
				}else{
					this.values+="、"+interests.get(i).getName();
					this.ids+=","+interests.get(i).getInterest_id();
				}
			}
		}else{
			AppUtils.showToast(mContext, "请设置兴趣");
		}
	}
	/**
	 * Created on the main thread with the activity, so it handles both the bean messages that edit
	 * the selection and the HttpResult replies there.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// -444 removes only the first selected bean whose id equals msg.obj's id; matching by
			// id lets a different bean object for the same item remove it.
			case -444:
				if(type==1){
					TradeBean tBean=(TradeBean) msg.obj;
					for(int i=0;i<trades.size();i++){
						if(tBean.getTrade_id().equals(trades.get(i).getTrade_id())){
							trades.remove(i);
							break;
						}
					}
				}else if(type==2){
					InterestBean iBean=(InterestBean) msg.obj;
					for(int i=0;i<interests.size();i++){
						if(iBean.getInterest_id().equals(interests.get(i).getInterest_id())){
							interests.remove(i);
							break;
						}
					}
				}
				break;
				// -333 appends msg.obj to the selection as is, without checking for duplicates.
				case -333:
					if(type==1){
						TradeBean tBean=(TradeBean) msg.obj;
						trades.add(tBean);
					}else if(type==2){
						InterestBean iBean=(InterestBean) msg.obj;
						interests.add(iBean);
					}
					break;
			case HttpConstant.INTEREST_LIST:
				InterestsEntity iEntity=(InterestsEntity) msg.obj;
				if (iEntity != null) {
					if(iEntity.isSuccess()){
						// This local list shadows the interests field, so the reply fills only the
						// all-items adapter and leaves the selection untouched.
						List<InterestsBean>interests=iEntity.getInterests();
						if(interests!=null&&interests.size()>0){
							myAdapter.setLocalList(interests,true);
						}
					}else{
						AppUtils.showToast(mContext, iEntity.getError());
					}
				}
				break;
			case HttpConstant.TRADE_LIST:
				TradesEntity tEntity=(TradesEntity) msg.obj;
				if (tEntity != null) {
					if(tEntity.isSuccess()){
						// The local list shadows the trades field in the same way, so the
						// selection is not replaced.
						List<TradesBean>trades=tEntity.getTrades();
						// isLoad comes from the base class and decides which pull action of
						// lv_choosed is stopped.
						if(isLoad){
							lv_choosed.stopLoadMore();
						}else{
							lv_choosed.stopRefresh();
						}
						if(trades!=null&&trades.size()>0){
							myAdapter.setLocalList(trades,true);
						}
					}else{
						lv_choosed.stopLoadMore();
						lv_choosed.stopRefresh();
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;
			case HttpConstant.UPDATE_INTEREST:
				BaseEntity bEntity2=(BaseEntity) msg.obj;
				if (bEntity2 != null) {
					if(bEntity2.isSuccess()){
						// Hands the edited selection and the joined names back to the caller, then
						// closes.
						setResult(Activity.RESULT_OK, new Intent().putExtra("interests", interests).putExtra("values", values));
						finish();
					}else{
						AppUtils.showToast(mContext, bEntity2.getError());
					}
				}
				break;
			case HttpConstant.UPDATE_TRADE:
				BaseEntity baseEntity=(BaseEntity) msg.obj;
				if (baseEntity != null) {
					if(baseEntity.isSuccess()){
						 setResult(Activity.RESULT_OK, new Intent().putExtra("trades", trades).putExtra("values", values));
						finish();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		}

	 };
	    /**
	     * Copies the names of the preselected trades into StrList1; init calls it before it builds
	     * the adapters.
	     */
	    public void getStrList1(){
	    	if(trades.size()>0){
	    		for(int i=0;i<trades.size();i++){
	    			StrList1.add(trades.get(i).getName());
	    		}
	    	}
	    }
	    public void getStrList2(){
	    	if(interests.size()>0){
	    		for(int i=0;i<interests.size();i++){
	    			StrList2.add(interests.get(i).getName());
	    		}
	    	}
	    }
		/**
		 * Clears the static lists so their names do not remain after the screen is gone.
		 */
		@Override
		protected void onDestroy() {
			StrList1.clear();
			StrList2.clear();
			super.onDestroy();
		}
}
