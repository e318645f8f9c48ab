/*
 * Shows one member's space page. init reads the username from the launching intent and asks
 * HttpResult for that member's data. The reply comes back to mHandler as a VIEW_SPACE message, and
 * setViewData spreads its bean over the header, the badges, the three counters and three flow
 * layouts. The isFollowed flag is shared by setViewData, the follow click and the follow and
 * unfollow replies, so both the star icon and the next request follow whatever the server last
 * reported.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.MemberSpaceBean;
import com.fenbevex.admireworld.bean.MemberTitleBean;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.MemberSpaceEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.List;

/**
 * @Desc:用户详情
 */
public class UserInfoActivity extends MyBaseActivity {

	
	/**title*/
	@AbIocView(id=R.id.rl_title)
	private RelativeLayout rl_title;//创建一个RelativeLayout对象
	
	/**返回*/
	@AbIocView(id=R.id.iv_back,click="mOnClick")
	private ImageView iv_back;//创建一个ImageView对象
	
	/**标题*/
	@AbIocView(id=R.id.tv_activity_title)
	private TextView tv_activity_title;//创建一个TextView对象

	/**用户头部*/
	@AbIocView(id=R.id.ll_userinfo_head)
	private LinearLayout ll_userinfo_head;//创建一个LinearLayout对象
	
	@AbIocView(id=R.id.tv_username)
	private TextView tv_username;//创建一个TextView对象
	
	/**
	 * Star button; mOnClick reads isFollowed to decide whether a tap follows or unfollows.
	 */
	@AbIocView(id=R.id.iv_follow,click="mOnClick")//给添加关注图标的控件对象绑定点击事件监听
	private ImageView iv_follow;//创建一个ImageView对象
	
	/**是否关注*/
	private boolean isFollowed = false;//创建一个boolean类型的变量，用来判断用户是否关注(true：已关注)
	
	@AbIocView(id=R.id.iv_head_img)
	private RoundImageView iv_head_img;//创建一个RoundImageView对象
	
	@AbIocView(id=R.id.tv_label_sex)
	private TextView tv_label_sex;//创建一个TextView对象
	
	@AbIocView(id=R.id.tv_label_shareholder)
	private TextView tv_label_shareholder;//创建一个TextView对象
	
	@AbIocView(id=R.id.tv_user_label)
	private TextView tv_user_label;//创建一个TextView对象
	
	@AbIocView(id=R.id.tv_times1)
	private TextView tv_times1;//创建一个TextView对象
	
	@AbIocView(id=R.id.tv_times2)
	private TextView tv_times2;//创建一个TextView对象
	
	@AbIocView(id=R.id.tv_times3)
	private TextView tv_times3;//创建一个TextView对象
	
	/**
	 * This and the two other flow layouts are only ever appended to by the setX methods below.
	 */
	@AbIocView(id=R.id.clv_titles)
	private MyFlowLayout clv_titles;//创建一个MyFlowLayout对象
	
	@AbIocView(id=R.id.tv_serial_number)
	private TextView tv_serial_number;//创建一个TextView对象
	
	@AbIocView(id=R.id.tv_birthday)
	private TextView tv_birthday;//创建一个TextView对象

	@AbIocView(id=R.id.clv_Interest)
	private MyFlowLayout clv_Interest;//创建一个MyFlowLayout对象
	
	@AbIocView(id=R.id.clv_industry)
	private MyFlowLayout clv_industry;//创建一个MyFlowLayout对象
	
	/**用户名*/
	private String username = "";//创建一个String类型的变量用来保存用户名
	
	/**
	 * One margin set, built in init, that is passed to addView for every item put in the three
	 * flow layouts; the setX methods rely on init having run first.
	 */
	private ViewGroup.MarginLayoutParams lp;//创建一个MarginLayoutParams对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);//加载id="activity_userinfo"的那个布局文件为视图
		
		// mHandler receives every server reply for this screen, and init sends the first request
		// at once, so this line must come before init().
		httpResult = new HttpResult(mContext, mHandler, "加载中...");//实例化httpResult对象
		init();//在Activity生命周期的初始化方法中做一些初始化工作
	}

	@Override
	protected void init() {
		rl_title.setVisibility(View.VISIBLE);
		tv_activity_title.setText("用户信息");
		ll_userinfo_head.setBackgroundResource(R.drawable.userinfo_bg);
		
		// This is null if the caller passed no "username" extra; it is then sent unchanged to
		// view_space and to the follow calls.
		username = getIntent().getStringExtra("username");//获得key="username"的值
		
		// Margins are in pixels: 10 on the left, none on the right and 5 above and below, so
		// neighbouring items sit 10 px apart.
		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		
		// The request is asynchronous; the page keeps its layout defaults until the VIEW_SPACE
		// message reaches mHandler.
		httpResult.view_space(username);//HttpResult的一些请求服务器端的功能，用来查看好友详情
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each case casts msg.obj to the entity type its request produces; a null entity is
			// ignored without notice, and a failed one shows the server's error text in a toast.
			switch (msg.what) {
			
			case HttpConstant.VIEW_SPACE:
				/**查看好友页面成功*/
				MemberSpaceEntity msEntity = (MemberSpaceEntity) msg.obj;
				if (msEntity != null) {//当MemberSpaceEntity对象不为空的时候
					if (msEntity.isSuccess()) {
						MemberSpaceBean memberSpace = msEntity.getMemberSpace();//获得用户空间信息
						setViewData(memberSpace);//将user信息显示到界面的方法
					}else {
						AppUtils.showToast(mContext, msEntity.getError());
					}
				}
				break;
				
			case HttpConstant.CONCERN_MEMBER:
				/**关注*/
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// The flag flips only on a server success, so a failed follow leaves both
						// the icon and the action of the next tap unchanged.
						isFollowed = true;
						iv_follow.setImageResource(R.drawable.img_star1);
						
						AppUtils.showToast(mContext, "已关注");
					}else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
				
			case HttpConstant.CANCEL_CONCERN:
				/**取消关注*/
				BaseEntity baseEntity2 = (BaseEntity) msg.obj;
				if (baseEntity2 != null) {
					if (baseEntity2.isSuccess()) {
						// The mirror of the follow case: the hollow star img_star2 marks "not
						// followed" here and in setViewData.
						isFollowed = false;
						iv_follow.setImageResource(R.drawable.img_star2);
						
						AppUtils.showToast(mContext, "已取消关注");
					}else {
						AppUtils.showToast(mContext, baseEntity2.getError());
					}
				}
				break;
			}
			
		}
	};
	
	/**将user信息显示到界面上**/
	public void  setViewData(MemberSpaceBean memberSpace){
		tv_username.setText(memberSpace.getNickname());//用户名
		
		/**是否关注**/
		isFollowed = memberSpace.getIs_concern();//判断出用户是否关注
		// On the viewer's own space the star is hidden, so isFollowed is still set but no tap can
		// use it.
		if (memberSpace.getIs_oneself()) {//如果查看的是自己的空间，不显示关注按钮
			iv_follow.setVisibility(View.GONE);
		}else {
			if (isFollowed) {//关注
				iv_follow.setImageResource(R.drawable.img_star1);
			}else {//非关注
				iv_follow.setImageResource(R.drawable.img_star2);
			}
		}
		
		ImageManagerUtil.displayHead(iv_head_img, memberSpace.getHead_portrait());//用户头像
		
		/**性别标签**/
		String gender = memberSpace.getGender();
		// Calling equals on the literal keeps a null gender safe; null or any other value falls
		// through to the hidden branch.
		if("male".equals(gender)){
			tv_label_sex.setBackgroundResource(R.drawable.man_img);
		}else if("female".equals(gender)){
			tv_label_sex.setBackgroundResource(R.drawable.woman_img);
		}else{//未设置（隐藏）
			tv_label_sex.setVisibility(View.GONE);
		}
		
		/**股东标签**/
		boolean is_stockholder = memberSpace.getIs_stockholder();
		if(is_stockholder){
			tv_label_shareholder.setVisibility(View.VISIBLE);
			tv_user_label.setVisibility(View.VISIBLE);
		}else{//非股东，均隐藏
			// For a non-stockholder the shareholder badge turns INVISIBLE and keeps its space,
			// while the user label turns GONE and gives its space up.
			tv_label_shareholder.setVisibility(View.INVISIBLE);
			tv_user_label.setVisibility(View.GONE);
		}
		
		/**投票次数、计划次数、投标次数**/
		tv_times1.setText(memberSpace.getVote_num()+"");
		tv_times2.setText(memberSpace.getPlan_num()+"");
		tv_times3.setText(memberSpace.getBid_num()+"");
		
		//称号
		if ((memberSpace.getTitles()!=null)&&(memberSpace.getTitles().size()>0)) {
			// A null or empty list skips the call and leaves the layout as it was; the same rule
			// applies to interests and trades.
			setTitles(clv_titles, memberSpace.getTitles());
		}
		
		/*****基本信息*******/
		tv_serial_number.setText(memberSpace.getSn());//用户编号
		tv_birthday.setText(memberSpace.getBirth());//生日
		
		//感兴趣的标签
		if ((memberSpace.getInterests()!=null)&&(memberSpace.getInterests().size()>0)) {
			setInterest(clv_Interest, memberSpace.getInterests());
		}
		//从事行业
		if ((memberSpace.getTrades()!=null)&&(memberSpace.getTrades().size()>0)) {
			setTrade(clv_industry, memberSpace.getTrades());
		}
	}
	
	/**
	 * 监听点击事件
	 * @param v
	 */
	public void mOnClick(View v){
		// Both iv_back and iv_follow are bound to this method through click="mOnClick".
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.iv_follow:
			/**关注或取消关注**/
			if (isFollowed) {//取消关注
				// isFollowed is not changed here; it changes only in mHandler once the server
				// replies.
				httpResult.cancel_concern_member(username);
			}else {//关注
				httpResult.concern_member(username);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 添加称号控件的方法
	 */
	public void setTitles(MyFlowLayout mfl, List<MemberTitleBean> titles){
		
		for (int i = 0; i <titles.size(); i++) {
			// Because the view is inflated with a null parent, the item layout's own root layout
			// params are dropped, and the lp given to addView sets its size and margins.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_popup, null);
			
			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
			// Each title becomes one icon item; R.drawable.chenghao is passed as the third
			// argument for that icon.
			ImageManagerUtil.display(iv_img, titles.get(i).getIcon(), R.drawable.chenghao);
			
			mfl.addView(view,lp);
		}
	}
	
	
	/**
	 * 添加标签控件的方法
	 */
	public void setInterest(MyFlowLayout mfl, List<InterestBean> interests){
		
		for (int i = 0; i <interests.size(); i++) {
			// Interests and trades share the item_for_filter_price layout and differ only in which
			// list's getName fills tv_name.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_filter_price, null);
			
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(interests.get(i).getName());
			
			mfl.addView(view,lp);
		}
	}
	
	
	/**
	 * 添加行业控件的方法
	 */
	public void setTrade(MyFlowLayout mfl, List<TradeBean> trades){
		
		// Adds one name item per trade to clv_industry, in the same way as setInterest.
		for (int i = 0; i <trades.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_filter_price, null);
			
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(trades.get(i).getName());
			
			mfl.addView(view,lp);
		}
	}
}
