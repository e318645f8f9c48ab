/*
 * Shows a ViewPager of images built from either a list of image paths (type 1) or a list of ads
 * (type 2). It wraps the page index by the item count, so a pager that reports more positions
 * still maps onto real items. Each page is a new ImageView tagged with its wrapped index, and a
 * click reads that tag. For paths the click opens the image browser over the path list; for ads it
 * acts on the ad's kind. An ad of kind "2" starts a task-detail request whose reply arrives in
 * mHandler, which then picks the detail screen.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbevex.admireworld.activity.ManyTaskDetailsActivity;
import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.Singletask2DetailActivity;
import com.fenbevex.admireworld.activity.WebViewActivity;
import com.fenbevex.admireworld.bean.AdBean;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class RollImageViewAdapter extends PagerAdapter {
	private Context mContext;// 上下文
	private ArrayList<String> imgPathList = null;// 图片地址集
	private int type = -1;// type=1,为图片浏览器;type=2,发现的滚动图片
	private List<AdBean> ads;
	private HttpResult httpResult;
	/**
	 * count is fixed at construction from the list's size, so later changes to that list are not
	 * reflected in getCount.
	 */
	private int count = 0;

	public RollImageViewAdapter(Context mContext,
			ArrayList<String> imgPathList, int type) {
		this.mContext = mContext;
		this.imgPathList = imgPathList;
		this.type = type;
		count = imgPathList.size();// 可用页数
	}

	public RollImageViewAdapter(Context mContext, List<AdBean> ads, int type) {
		this.mContext = mContext;
		this.ads = ads;
		this.type = type;
		count = ads.size();// 可用页数
	}

	@Override
	public void destroyItem(View viewPager, int position, Object object) {
		((ViewPager) viewPager).removeView((View) object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 当只有一张图片时，所有页面都显示同一张图片
		if (count > 0) {
			// Index wrap example: with count 3, position 7 becomes 1 and position -1 becomes 2.
			// With a single item every position shows item 0, and with count 0 the position is
			// left unchanged.
			if (count == 1) {
				position = 0;
			} else if (position < 0) {
				position = count + position;
			} else {
				position = position % count;
			}
		}
		ImageView mImageView = new ImageView(mContext);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (1 == type) {
			ImageManagerUtil.displayImgBrower(mImageView,
					imgPathList.get(position));
		} else if (2 == type) {
			ImageManagerUtil.displayImgBrower(mImageView,
					ads.get(position).getIcon());
		}
		mImageView.setOnClickListener(new OnClickListenerImpl(mContext, position));
		// The tag carries the wrapped index, and onClick reads it back instead of using the
		// listener's constructor argument.
		mImageView.setTag(position);
		container.addView(mImageView);
		return mImageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private class OnClickListenerImpl implements View.OnClickListener {
		private Context context;

		public OnClickListenerImpl(Context context, int falg) {
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			// 根据type判断是图片浏览器,还是获取发现页滚动图片;
			// 获取发现页滚动图片，判断其类型
			if (type == 2) {
				int position = (Integer) v.getTag();
				AdBean ad = ads.get(position);

				if ("0".equals(ad.getType())) {
					context.startActivity(new Intent(context,
							WebViewActivity.class).putExtra("httpUrl",
							ad.getUrl()));
				} else if ("1".equals(ad.getType())) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(ad.getUrl()));
					// The stock browser component is tried first; if nothing resolves it, clearing
					// the component turns this into a plain VIEW intent that any handler of the
					// URL can take.
					intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity");
					if (intent.resolveActivity(context.getPackageManager()) == null) {
						intent.setComponent(null);
					}
					context.startActivity(intent);
				}
				// 跳转任务详情
				if ("2".equals(ad.getType())) {
					httpResult = new HttpResult(context, mHandler, null);
					httpResult.view_task_detail(ad.getTaskSn(), "0","1");
				}
			} else {
				int position = (Integer) v.getTag();
				AppUtils.rollImageBrower(context, position, imgPathList);
			}
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.VIEW_TASK_DETAIL:
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				if (tdEntity != null) {
					if (tdEntity.isSuccess()) {
						TaskDetailMapBean taskDetail = tdEntity
								.getTaskDetailMap();
						Intent intent = null;
						// Type 0 with model 0 opens Singletask1DetailActivity, type 0 with model 1
						// opens Singletask2DetailActivity and type 1 opens
						// ManyTaskDetailsActivity. Any other combination leaves intent null, and
						// the break below skips navigation.
						if (taskDetail.getType() == 0
								&& taskDetail.getModel() == 0) {// 单次
							intent = new Intent(mContext,
									Singletask1DetailActivity.class);

						} else if (taskDetail.getType() == 0
								&& taskDetail.getModel() == 1) {// 分次接单模式
							intent = new Intent(mContext,
									Singletask2DetailActivity.class);
						} else if (taskDetail.getType() == 1) {// type==1为多次接单
							intent = new Intent(mContext,
									ManyTaskDetailsActivity.class);
						}
						if (intent == null) {
							break;
						}
						intent.putExtra("taskDetail", taskDetail);
						intent.putExtra("flag", 1);
						intent.putExtra("task_sn", taskDetail.getTask_sn());
						mContext.startActivity(intent);
					} else {
						// A failed request shows the entity's error, while a null entity does
						// nothing at all.
						AppUtils.showToast(mContext, tdEntity.getError());
					}
				}
				break;
			default:break;
			}
		}
	};
}
