/*
 * Hosts three tabbed pages (publish, programme, votes) in a ViewPager, with a text label per tab
 * and a sliding indicator line. Tapping a label moves the pager. The pager's change listener then
 * recolours the labels in setPitchOn and shifts the line's left margin as the user scrolls.
 * initTabLine must run before initMainPager, because the scroll callback divides screenWidth,
 * which initTabLine sets. A static reference to the live instance lets other screens close it
 * through closeActivity().
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.fragment.MyProgrammeFragment;
import com.fenbevex.admireworld.fragment.MyPublishFragment;
import com.fenbevex.admireworld.fragment.MyVotesFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAttendActivity extends MyBaseActivity {

    /**
     * The reference is set in onCreate and cleared in onDestroy only if it still points at that
     * instance, so a newer instance is not dropped when an older one is destroyed.
     */
    private static Activity mActivity = null;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_mypublish, click = "mOnClick")
    private TextView tv_mypublish;
    @AbIocView(id = R.id.tv_myprogramme, click = "mOnClick")
    private TextView tv_myprogramme;
    @AbIocView(id = R.id.tv_myvotes, click = "mOnClick")
    private TextView tv_myvotes;
    @AbIocView(id = R.id.tv_line)
    private TextView tv_line;
    @AbIocView(id = R.id.viewpager_content)
    private ViewPager viewpager_content;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    private FragmentPagerAdapter mPagerAdapter = null;
    /**
     * The list order fixes the page indices: 0 publish, 1 programme, 2 votes. mOnClick and
     * setPitchOn use the same numbering.
     */
    private List<Fragment> contentFragments = new ArrayList<Fragment>();
    /**
     * Fragments
     */
    private MyPublishFragment fragment1;
    private MyProgrammeFragment fragment2;
    private MyVotesFragment fragment3;

    /**
     * Set once in initTabLine. It is used both for the line width and for the per-page scroll
     * distance.
     */
    private int screenWidth; // 屏幕宽度

    /**
     * 
     * onCreate:(初始化控件)
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myattend);
        mActivity = this;
        init();
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 
     * init:(初始化变量)
     * 
     */
    protected void init() {
        tv_activity_title.setText("我的参与");
        // initTabLine runs first so that screenWidth is already set when the page listener,
        // attached in initMainPager, starts reporting scroll offsets.
        initTabLine();
        initMainPager();
    }

    /**
     * 
     * initMainPager:(初始化页面)
     * 
     */
    private void initMainPager() {

        fragment1 = new MyPublishFragment();
        fragment2 = new MyProgrammeFragment();
        fragment3 = new MyVotesFragment();

        contentFragments.add(fragment1);
        contentFragments.add(fragment2);
        contentFragments.add(fragment3);

        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return contentFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return contentFragments.get(position);
            }
        };

        viewpager_content.setAdapter(mPagerAdapter);
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not rebuild their views.
        viewpager_content.setOffscreenPageLimit(3);
        // This is set before the listener is attached, so no onPageSelected fires for it.
        viewpager_content.setCurrentItem(0);
        viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
    }

    /**
     * 
     * mOnClick:(触发事件 )
     * 
     * @param v
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mypublish:
                viewpager_content.setCurrentItem(0);

                break;
            case R.id.tv_myprogramme:
                viewpager_content.setCurrentItem(1);

                break;
            case R.id.tv_myvotes:
                viewpager_content.setCurrentItem(2);

                break;
            default:
                break;
        }
    }

    class ViewPagerImpl implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Positions outside 0 to 2 are ignored and leave the label colours unchanged.
            switch (position) {
                case 0:
                    setPitchOn(0);
                    break;
                case 1:
                    setPitchOn(1);
                    break;
                case 2:
                    setPitchOn(2);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // The floating-point division keeps each page's slide distance exact. For example, a
            // 1080-pixel screen gives 360, and 1000 gives about 333.33.
            float scollWidth = (float) (screenWidth / 3.0);
            // The cast needs tv_line's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();

            // The margin follows the scroll position. For example, page 0 at offset 0.5 gives
            // 0.5*360 = 180, and page 0 at offset 0.75 gives 0.75*360 = 270.
            lp.leftMargin = (int) ((position + positionOffset) * (scollWidth));
            tv_line.setLayoutParams(lp);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 
     * initTabLine:(按屏幕宽度设置指示线宽度)
     * 
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
        lp.width = screenWidth / 3;
        tv_line.setLayoutParams(lp);
    }

    /**
     * 
     * setPitchOn:(设置选中标签的文字颜色)
     * 
     * @param position
     */
    public void setPitchOn(int position) {
        if (position == 0) {
            tv_mypublish.setTextColor(this.getResources().getColor(R.color.bg_head));
        } else {
            tv_mypublish.setTextColor(this.getResources().getColor(R.color.text_gray));
        }
        if (position == 1) {
            tv_myprogramme.setTextColor(this.getResources().getColor(R.color.bg_head));
        } else {
            tv_myprogramme.setTextColor(this.getResources().getColor(R.color.text_gray));
        }
        if (position == 2) {
            tv_myvotes.setTextColor(this.getResources().getColor(R.color.bg_head));
        } else {
            tv_myvotes.setTextColor(this.getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * 
     * closeActivity:关闭此界面
     * 
     */
    public static void closeActivity() {
        // The check covers the case where no instance exists or the last one has already been
        // destroyed.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

}
