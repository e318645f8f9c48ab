/*
 * Shows a swipeable pager of images from a list of URLs, with a "current / total" counter and an
 * optional title and content text. init reads the intent extras. With type 1 and a task number,
 * the title and content come from a task-info request whose reply arrives in mHandler. Otherwise
 * they come straight from the extras, and empty ones are hidden. The URL list lives in a static
 * field that takes the "urls" extra only while it is still null. The page listener updates the
 * counter when scrolling stops and shows a toast at either end.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ImgAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.TaskInfoBean;
import com.fenbevex.admireworld.entity.TaskInfoEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.util.List;

/**
 * 图片查看
 */
public class ImageBrowseActivity extends MyBaseActivity {

	/**
	 * One ImgAdapter page per URL; created in initViewPager only when imgIdArray is non-null.
	 */
	private ViewPager theme_pager = null;

	/**
	 * Starts as the zero-based index from the intent; the scroll listener later stores the
	 * one-based number shown on screen.
	 */
	private int position = 0;

	/**
	 * Static, so it outlives this instance; if it is already non-null, init ignores the "urls"
	 * extra.
	 */
	public static List<String> imgIdArray = null;

	@AbIocView(id = R.id.tv_current_index)
	private TextView tv_current_index;

	@AbIocView(id = R.id.tv_sum_index)
	private TextView tv_sum_index;

	@AbIocView(id = R.id.tv_title)
	private TextView tv_title;

	// 任务内容
	@AbIocView(id = R.id.tv_content)
	private TextView tv_content;

	private int type = 0;// 1、从接口取数据 其他、从已知内容取数据

	private String task_sn;// 任务编号

	private String content = "";// 内容

	private String title = "";// 标题

	protected HttpResult httpResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browse);
		// mHandler is a field initializer, so it already exists when HttpResult is given it here.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// A missing "type" extra defaults to 1, the request path.
		type = getIntent().getIntExtra("type", 1);
		position = getIntent().getIntExtra("position", 0);
		task_sn = getIntent().getStringExtra("task_sn");
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		if (imgIdArray == null) {
			imgIdArray = getIntent().getStringArrayListExtra("urls");
		}
		// With type 1 but an empty task_sn, no request is made and the title and content views are
		// left as they are.
		if (type == 1) {
			if (!StringUtil.isEmpty(task_sn)) {
				httpResult.getTaskInfo(task_sn);
			}
		} else {
			if (StringUtil.isEmpty(title)) {
				tv_title.setVisibility(View.GONE);
			} else {
				tv_title.setText(title);
			}
			if (StringUtil.isEmpty(content)) {
				tv_content.setVisibility(View.GONE);
			} else {
				tv_content.setText(content);
			}
		}
		if (imgIdArray != null) {
			tv_sum_index.setText("" + imgIdArray.size());
		}
		initViewPager();
		// Example: position 2 opens the third image and the counter shows "3".
		theme_pager.setCurrentItem(position);
		tv_current_index.setText((position + 1) + "");
	}

	/** 初始化图片浏览页 */
	private void initViewPager() {
		if (imgIdArray != null && imgIdArray.size() >= 0) {
			theme_pager = (ViewPager) findViewById(R.id.theme_pager);
			theme_pager.setAdapter(new ImgAdapter(ImageBrowseActivity.this,
					imgIdArray));
			theme_pager
					.setOnPageChangeListener(new GuidePageChangeListener());
		}
	}

	/** 图片切换事件处理类 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		// 是否滚动过
		boolean isScrolled = false;

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case 0:// ViewPager切换完毕
				// Counter is one-based: item 0 shows 1.
				position = theme_pager.getCurrentItem() + 1;
				tv_current_index.setText(position + "");
				// isScrolled becomes true only after the settling state (2), meaning the page
				// moved. A drag that ends without settling on the last or first item triggers the
				// edge toast.
				if (theme_pager.getCurrentItem() == theme_pager.getAdapter()
						.getCount() - 1
						&& !isScrolled) {
					showToast("已是最后一张");
				} else if (theme_pager.getCurrentItem() == 0 && !isScrolled) {
					showToast("已是第一张");
				}
				break;
			case 1:// 手势滑动中
				isScrolled = false;
				break;
			case 2:// 界面切换中
				isScrolled = true;
				break;
			}
		}

		@Override
		public void onPageScrolled(int sholderItem, float start, int progressed) {

		}

		@Override
		public void onPageSelected(int page) {

		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to getTaskInfo. A null entity is ignored; a failed one shows the server's
			// error text.
			case HttpConstant.TASK_INFO:
				TaskInfoEntity taskEntity = (TaskInfoEntity) msg.obj;
				if (taskEntity != null) {
					if (taskEntity.isSuccess()) {
						TaskInfoBean taskBean = taskEntity.getTaskItemMap();
						tv_title.setText(taskBean.getName());
						tv_content.setText(taskBean.getIntroduction());
					} else {
						AppUtils.showToast(mContext, taskEntity.getError());
					}
				}
				break;
			}
		}
	};
}
