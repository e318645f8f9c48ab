/*
 * Shows a swipeable full-screen pager over the static mDatas list, which the launching screen
 * fills before starting; it opens at the index given by the "NUM" extra. The page listener toasts
 * a first- or last-image notice when a drag at either end settles without switching pages.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ImgAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;

import java.util.List;

/**
 * 大图浏览页面
 */
public class BigImageActivity extends MyBaseActivity {
	/**
	 * Viewpager
	 */
	private ViewPager theme_pager = null;

	/**
	 * Shared with the launching screen; when it is null, no pager adapter is bound and the screen
	 * stays empty.
	 */
	public static List<String> mDatas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_image);
		init();
	}

	@Override
	protected void init() {
		// initViewPager must run first; theme_pager stays null when it returns early, hence the
		// null check.
		int num = getIntent().getIntExtra("NUM", 0);
		initViewPager();
		if (theme_pager != null) {
			theme_pager.setCurrentItem(num);
		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {

		if (mDatas == null || mDatas.size() < 0) {
			return;
		}

		theme_pager = (ViewPager) findViewById(R.id.theme_pager);
		theme_pager.setAdapter(new ImgAdapter(BigImageActivity.this, mDatas));
		theme_pager.setOnPageChangeListener(new GuidePageChangeListener());

	}

	/**
	 * 页面滑动监听事件
	 */
	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {
		/**
		 * True once the last gesture reached the settling state (2), meaning the page really
		 * moved; a new drag (state 1) resets it.
		 */
		boolean isScrolled=false;

		@Override
		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			// On idle, a drag that never settled at an edge gives a toast; with 3 images at index
			// 2 a leftward drag shows the last-image notice, and with one image the last-image
			// check wins because index 0 is also the last.
			case 0:
				if (theme_pager.getCurrentItem() == theme_pager.getAdapter()
						.getCount() - 1 && !isScrolled) {
					showToast("已是最后一张");
				}else if ( theme_pager.getCurrentItem() == 0 && !isScrolled ) {
					showToast("已是第一张");
					
				}
				break;
			case 1:// 手势拖动中
				isScrolled = false;
				break;
			case 2:// 界面切换中
				isScrolled = true;
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}
}
