/*
 * Shows the first-run guide: a ViewPager over four fragments with a row of four dot indicators and
 * an enter button. On creation it closes WelcomeActivity and asks for external-storage permission.
 * FileCache.copyFile runs right away if write access is already granted, or later from
 * onRequestPermissionsResult once it is. Pressing enter stores isFirst=false and sends the user to
 * LoginActivity or MainActivity according to the saved login state. The static mActivity lets
 * closeActivity finish the guide from other screens, and the back key exits the whole app through
 * BaseApplication.
 */
package com.fenbevex.admireworld.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.fragment.GuidePageFragment;
import com.fenbevex.admireworld.fragment.GuidePageTwoFragment;
import com.fenbevex.admireworld.utils.FileCache;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 * @description GuidePageActivity.java 引导页
 */
public class GuidePageActivity extends MyBaseActivity {
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;//中间内容
	@AbIocView(id = R.id.ll_lineDots)
	private LinearLayout ll_lineDots;/** 线性点 */
	@AbIocView(id = R.id.tv_enter)
	private TextView tv_enter;/** 进入*/
	private List<ImageView> imageViews = new ArrayList<ImageView>();/** 点集合*/
	private FragmentPagerAdapter mPagerAdapter;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();//引导页要显示的fragment
	private GuidePageFragment fragment1=null;//图片一
	private GuidePageFragment fragment2=null;//图片二
	private GuidePageFragment fragment3=null;//图片三
	/**
	 * The fourth page; onPageSelected hides tv_enter while it is showing.
	 */
	private GuidePageTwoFragment fragment5=null;
	/**
	 * Static so closeActivity can finish the guide from elsewhere; it holds the last instance
	 * created until that instance is destroyed.
	 */
	private static Activity mActivity=null;
	
	//v4权限请求
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Asks for read and write together; the answer comes back in onRequestPermissionsResult with
	 * REQUEST_EXTERNAL_STORAGE as the request code.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidepage);
		// Stored before init so that closeActivity can already reach this instance.
		mActivity=this;
		init();
		// The permission request is asynchronous, so copyFile runs now only if already granted.
		verifyStoragePermissions(this);
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			FileCache.copyFile(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points to this instance, so destroying an older
		// instance does not drop a newer one.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Checks write access directly instead of reading grantResults, so copyFile runs only when
		// write access is actually held, for example not when only read was granted.
		if (requestCode == REQUEST_EXTERNAL_STORAGE && ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			FileCache.copyFile(this);
		}
	}

	@Override
	protected void init() {
		// Closes the welcome screen as soon as the guide starts.
		WelcomeActivity.closeActivity();
		initMainPager();
		viewpager_content.setAdapter(mPagerAdapter);
		// With four pages, a limit of 4 keeps every page's fragment alive while the user swipes.
		viewpager_content.setOffscreenPageLimit(4);
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
		// Both the dot list and its container are emptied before the four dots are added, so the
		// two stay in step; dot 0 starts selected because page 0 is current.
		imageViews.clear();
		ll_lineDots.removeAllViews();
		
		//线性点
		for (int i = 0; i < 4; i++) {
			ImageView imageView = new ImageView(mContext);
			if (i == 0) {
				imageView.setImageResource(R.drawable.dot_bg1);
			} else {
				imageView.setImageResource(R.drawable.dot_bg2);
			}
			imageView.setPadding(5, 0, 5, 0);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ll_lineDots.addView(imageView);
			imageViews.add(imageView);
		}
		
		tv_enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferencesUtil.saveData(mContext, "isFirst", false);
				login();
			}
		});
	}
	
	/**
	 * Checks if the app has permission to write to device storage
	 * If the app does not has permission then the user will be prompted to
	 * grant permissions
	 *
	 * @param activity
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		try {
			int writePermission = ActivityCompat.checkSelfPermission(activity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			
			// A denial or an exception only means copyFile is not run now; an exception is just
			// printed.
			if (writePermission != PackageManager.PERMISSION_GRANTED) {
				// We don't have permission so prompt the user
				ActivityCompat.requestPermissions(
						activity,
						PERMISSIONS_STORAGE,
						REQUEST_EXTERNAL_STORAGE
				);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 *登录方法
	 */
	public void login() {
		// The saved token is copied into MyConstant. If it is empty, the user goes to
		// LoginActivity. Otherwise balance and three flags are loaded, and either must-flag being
		// true still sends the user to LoginActivity. Example: a token exists and isMustTrade is
		// true, so LoginActivity opens. The guide itself is not finished here.
		MyConstant.token = (String) SharedPreferencesUtil.getData(mContext,
				"token", "");
		if (StringUtil.isEmpty(MyConstant.token)) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			//登录赋值
			MyConstant.balance=(String) SharedPreferencesUtil.getData(mContext, "balance", "");
			MyConstant.isSystemMember=(Boolean) SharedPreferencesUtil.getData(mContext, "isSystemMember", false);
			MyConstant.isMustInterest=(Boolean) SharedPreferencesUtil.getData(mContext, "isMustInterest", false);
			MyConstant.isMustTrade=(Boolean) SharedPreferencesUtil.getData(mContext, "isMustTrade", false);
			if(MyConstant.isMustInterest||MyConstant.isMustTrade){
				startActivity(new Intent(this, LoginActivity.class));
			}else{
				startActivity(new Intent(mContext, MainActivity.class));
			}
		}
	}
	
	
	private void initMainPager(){
		// Pages follow the order they are added: positions 0 to 2 are GuidePageFragment 1 to 3,
		// and position 3 is fragment5.
		fragment1=new GuidePageFragment(1);
		fragment2=new GuidePageFragment(2);
		fragment3=new GuidePageFragment(3);
		fragment5=new GuidePageTwoFragment();
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment5);
		// getItem returns the prebuilt instances by position instead of creating new ones.
		mPagerAdapter= new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return contentFragments.size();
			}
			
			@Override
			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
	}
	
	
	class ViewPagerImpl implements ViewPager.OnPageChangeListener{
		
		//页卡选中的时候，回调这个方法
		@Override
		public void onPageSelected(int position) {
			//设置点位置
			for(int i=0;i<imageViews.size();i++){
				// With four dots and four pages the modulo gives the position itself; for example,
				// page 2 highlights dot 2 and resets the others.
				if (i == position % imageViews.size()) {
					imageViews.get(i).setImageResource(R.drawable.dot_bg1);
				} else {
					imageViews.get(i).setImageResource(R.drawable.dot_bg2);
				}
			}
		
			// Enter stays visible on positions 0 to 2 and is hidden only on position 3.
			switch (position) {
			case 0:
				tv_enter.setVisibility(View.VISIBLE);
				break;
			case 1:
				tv_enter.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv_enter.setVisibility(View.VISIBLE);
				break;
			case 3:
				tv_enter.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
		
		/**
		 * 参数position：当前页，即原来的页
		 * 参数positionOffset：偏移百分比
		 * 参数positionOffsetPixels：原来的页偏移的像素位置
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
	
	/**
	 * 返回键监听方法
	 */
	@Override
	public void onBackPressed() {
		// 调用父类的方法
		super.onBackPressed();
		
		// 退出app
		BaseApplication.getInstance().exit();
	}
	
	/**
	 * 关闭活动
	 */
	public static void closeActivity() {
		// Does nothing when no guide instance is alive, because onDestroy clears the reference.
		if (mActivity != null) {
			mActivity.finish();
		}
	}
}
