/*
 * Shows and edits the member's profile. On creation it requests the member index and fills the
 * nickname, avatar, gender, birthday, industries and interests from the reply. Gender and birthday
 * changes go to the server straight away, and their labels change only when mHandler gets a
 * successful reply. Industries and interests come back from a picker screen and are displayed
 * without a request here. A new avatar is shown from the local file at once and then uploaded.
 * Successful gender and avatar changes broadcast "update_myinfo".
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.MemberIndexBean;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.MemberIndexEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.FileCache;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	// 头像
	@AbIocView(id = R.id.iv_head_img, click = "mOnClick")
	private RoundImageView iv_head_img;
	// 昵称
	@AbIocView(id = R.id.rl_nickname, click = "mOnClick")
	private RelativeLayout rl_nickname;
	@AbIocView(id = R.id.tv_nickname)
	private TextView tv_nickname;
	// 性别
	@AbIocView(id = R.id.ll_man, click = "mOnClick")
	private LinearLayout ll_man;
	@AbIocView(id = R.id.ll_woman, click = "mOnClick")
	private LinearLayout ll_woman;
	@AbIocView(id = R.id.tv_man)
	private TextView tv_man;
	@AbIocView(id = R.id.tv_woman)
	private TextView tv_woman;
	//生日
	@AbIocView(id = R.id.rl_birthday, click = "mOnClick")
	private RelativeLayout rl_birthday;
	@AbIocView(id = R.id.tv_birthday)
	private TextView tv_birthday;
	//行业
	@AbIocView(id = R.id.rl_industry, click = "mOnClick")
	private RelativeLayout rl_industry;
	@AbIocView(id = R.id.tv_industry)
	private TextView tv_industry;
	//兴趣爱好
	@AbIocView(id = R.id.rl_interest, click = "mOnClick")
	private RelativeLayout rl_interest;
	@AbIocView(id = R.id.tv_interest)
	private TextView tv_interest;
	/**
	 * Static, so the lists last loaded by setdata or returned by a picker stay shared by every
	 * instance; they are handed to the picker so it can show the current choices.
	 */
	public static ArrayList<TradeBean> trades;
	public static ArrayList<InterestBean> interests;
	/**
	 * Request codes that onActivityResult uses to tell apart the four pickers this screen
	 * launches.
	 */
	private final int SELECT_BIRTHDAY=1111;
	private final int SELECT_INDUSTRY=2222;
	private final int SELECT_INTEREST=3333;
	private final int SELECT_IMAGE=4444;
	private String nickname="";
	private String birthday="";
	private String gender="";
	/**
	 * Holds the gender whose request is in flight; gender itself changes only after the server
	 * accepts it.
	 */
	private String pendingGender="";
	private String head_image="";
	/**
	 * Birthday picker positions; -1 until a picker returns, and they are sent back to the picker
	 * so it reopens at the last choice.
	 */
	private int position1=-1,position2=-1,position3=-1;
	private List<String> imagePaths=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		// The HttpResult is built around mHandler before init, because init's request reports its
		// reply to that handler.
		httpResult=new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("个人信息");
		httpResult.member_index();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head_img:
			//头像
			Intent intent=new Intent(this, UploadImgActivity.class);
			// Asks the upload screen for a cropped head image; its result comes back under
			// SELECT_IMAGE.
			intent.putExtra("path","headImg");
			intent.putExtra("isSplit", true);
			startActivityForResult(intent, SELECT_IMAGE);
			break;
		case R.id.rl_nickname:
			startActivity(new Intent(this, ChangeNicknameActivity.class).putExtra("nickname", nickname));
			break;
		case R.id.ll_man:
			//性别 - 男
			if (!"male".equals(gender)) {
				pendingGender="male";
				httpResult.update_gender(pendingGender);
			}
			break;
		case R.id.ll_woman:
			//性别 - 女
			if (!"female".equals(gender)) {
				pendingGender="female";
				httpResult.update_gender(pendingGender);
			}
			break;
		case R.id.rl_birthday:
			//生日
			startActivityForResult(new Intent(this, SelectBirthdayActivity.class).putExtra("position1", position1).putExtra("position2", position2).putExtra("position3", position3), SELECT_BIRTHDAY);
			break;
		case R.id.rl_industry:
			//行业
			startActivityForResult(new Intent(this, ChooseResActivity.class).putExtra("type", 1).putExtra("trades", trades), SELECT_INDUSTRY);
			break;
		case R.id.rl_interest:
			//爱好
			startActivityForResult(new Intent(this, ChooseResActivity.class).putExtra("type", 2).putExtra("interests", interests), SELECT_INTEREST);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==SELECT_BIRTHDAY) {
			if (resultCode==Activity.RESULT_OK) {
				// Picker positions are saved before the request, so they keep the new choice even
				// if the server refuses it.
				position1=data.getIntExtra("position1", -1);
				position2=data.getIntExtra("position2", -1);
				position3=data.getIntExtra("position3", -1);
				birthday=data.getStringExtra("date");
				//修改生日
				httpResult.update_birth(birthday);
			}
		}else if (requestCode==SELECT_INDUSTRY) {
			if (resultCode==Activity.RESULT_OK) {
				trades=(ArrayList<TradeBean>) data.getSerializableExtra("trades");
				String tradesString=data.getStringExtra("values");
				tv_industry.setText(tradesString);
			}
		}else if (requestCode==SELECT_INTEREST) {
			if (resultCode==Activity.RESULT_OK) {
				interests=(ArrayList<InterestBean>) data.getSerializableExtra("interests");
				String interestsString=data.getStringExtra("values");
				tv_interest.setText(interestsString);
			}
		}else if (requestCode==SELECT_IMAGE) {
			if (resultCode==Activity.RESULT_OK) {
				// The list is cleared first so the upload sends exactly the one new image.
				imagePaths.clear();
				String imageName=data.getStringExtra("head_image");
				imagePaths.add(imageName);
				// The avatar is shown from the local file before the upload finishes, so the view
				// changes even if the upload fails.
				Bitmap bm3 = FileCache.getimage(imageName);
				iv_head_img.setImageBitmap(bm3);
				AppUtils.uploadHeadImage(mContext, mHandler, HttpConstant.UPDATE_HEAD_PORTRAIT, imagePaths);
			}
		}
	}
	/**
	 * Runs on the main thread, so it can touch views directly; a null reply object is ignored
	 * without a message.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.MEMBER_INDEX://会员中心首页信息 member/index
				MemberIndexEntity mEntity=(MemberIndexEntity) msg.obj;
				if (mEntity!=null) {
					if (mEntity.isSuccess()) {
						MemberIndexBean mBean=mEntity.getMemberIndex();
						setdata(mBean);
					}else {
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;
			case HttpConstant.UPDATE_GENDER://修改用户性别
				// A failed reply leaves gender and the check marks as they were and shows the
				// server's error.
				BaseEntity baseEntity=(BaseEntity) msg.obj;
				if (baseEntity!=null) {
					if (baseEntity.isSuccess()) {
						// The gender requested when the option was tapped is stored once the
						// server accepts it, and the check marks follow it.
						gender=pendingGender;
						if ("male".equals(gender)) {
							tv_man.setBackgroundResource(R.drawable.img_checked);
							tv_woman.setBackgroundResource(R.drawable.img_unchecked);
						}else if ("female".equals(gender)) {
							tv_man.setBackgroundResource(R.drawable.img_unchecked);
							tv_woman.setBackgroundResource(R.drawable.img_checked);
						}
						sendBroadcast(new Intent("update_myinfo"));
					}else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			case HttpConstant.UPDATE_BIRTH://修改用户生日
				BaseEntity entity=(BaseEntity) msg.obj;
				if (entity!=null) {
					if (entity.isSuccess()) {
						// birthday was already set from the picker's result, so only the label
						// waits for success.
						tv_birthday.setText(birthday);
					}else {
						AppUtils.showToast(mContext, entity.getError());
					}
				}
				break;
			case HttpConstant.UPDATE_HEAD_PORTRAIT:
				BaseEntity entity2 = new BaseEntity();
				// This reply arrives as a raw string and is parsed here with BaseEntity.getResult
				// rather than as a prepared entity.
				String image=(String) msg.obj;
				if(entity2.getResult(image).isSuccess()){
					sendBroadcast(new Intent("update_myinfo"));
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 数据设置
	 * @param mBean
	 */
	public void setdata(MemberIndexBean mBean){
		// 昵称
		nickname=mBean.getNickname();
		tv_nickname.setText(nickname);
		head_image=mBean.getHead_portrait();
		// 头像
		ImageManagerUtil.displayHead(iv_head_img, mBean.getHead_portrait());
		gender=mBean.getGender();
		if ("male".equals(gender)) {
			tv_man.setBackgroundResource(R.drawable.img_checked);
			tv_woman.setBackgroundResource(R.drawable.img_unchecked);
		}else if ("female".equals(gender)) {
			tv_man.setBackgroundResource(R.drawable.img_unchecked);
			tv_woman.setBackgroundResource(R.drawable.img_checked);
		}
		// 用户兴趣爱好列表
		interests = mBean.getInterests();
		// 用户行业
		trades=mBean.getTrades();
		
		birthday=mBean.getBirth();
		tv_birthday.setText(birthday);
		// The joining helpers expect non-null lists, so a missing list leaves its label unchanged.
		if (trades!=null){
			tv_industry.setText(getTrades());
		}
		
		if (interests!=null){
			tv_interest.setText(getInterests());
		}
		 
	}
	/**
	 * Joins interest names with "、", giving "A、B、C" for three names, one name unchanged, and ""
	 * for an empty list.
	 */
	public String getInterests(){
		String iString="";
		if (interests.size()>0) {
			for (int i = 0; i < interests.size(); i++) {
				if (i==0) {
					iString=interests.get(i).getName();
				}else {
					iString=iString+"、"+interests.get(i).getName();
				}
			}
			return iString;
		}else {
			return iString;
		}
	}
	/**
	 * Joins industry names the same way, e.g. two names give "A、B".
	 */
	public String getTrades(){
		String tString="";
		if (trades.size()>0) {
			for (int i = 0; i < trades.size(); i++) {
				if (i==0) {
					tString=trades.get(i).getName();
				}else {
					tString=tString+"、"+trades.get(i).getName();
				}
			}
			return tString;
		}else {
			return tString;
		}
	}
}
