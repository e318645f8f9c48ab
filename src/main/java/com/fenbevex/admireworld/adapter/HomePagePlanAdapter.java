/*
 * Binds each home-feed task record to a recycled row and lays the row out one way for single tasks
 * (task_type 0) and another for multi-item tasks (task_type 1). Each row shows the author, tags,
 * member titles, images, a countdown, prices and plan lists. Every tappable view carries its
 * record as its tag, and one shared click listener reads it back to open the detail, profile,
 * reward or share screen. Member-title icons show one popup, built once per adapter by initView,
 * when long-pressed. Both flow layouts reuse their child views by index and drop extras, so a
 * recycled row keeps no old chips.
 */
package com.fenbevex.admireworld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ManyTaskDetailsActivity;
import com.fenbevex.admireworld.activity.ShareActivity;
import com.fenbevex.admireworld.activity.ShowRewardActivity;
import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.Singletask2DetailActivity;
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.bean.MemberTitleBean;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.CustomDigitalClock;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyListView;
import com.fenbevex.admireworld.view.MyTextView;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.List;

public class HomePagePlanAdapter extends MyBaseAdapter {
	/**
	 * Holds the record of the view clicked last; each click overwrites it, and only the listener
	 * reads it.
	 */
	private HomeTaskBean tsBean = null;
	/**
	 * Shared by all rows and dispatches on view id; every handled view must carry a HomeTaskBean
	 * tag, which getView sets on each bind.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		// Kept between clicks; the ll_item case breaks out before using it when no detail screen
		// matches, so an intent left over from an earlier click is not started.
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_item:
				tsBean = (HomeTaskBean) v.getTag();
				// Routing: type 0 with model 0 opens Singletask1DetailActivity, type 0 with model
				// 1 opens Singletask2DetailActivity, and type 1 with any model opens
				// ManyTaskDetailsActivity; any other pair, such as type 0 with model 2, opens
				// nothing.
				if (tsBean.getTask_type() == 0 && tsBean.getTask_model() == 0) {
					intent = new Intent(mContext, Singletask1DetailActivity.class);
				} else if (tsBean.getTask_type() == 0 && tsBean.getTask_model() == 1) {
					intent = new Intent(mContext, Singletask2DetailActivity.class);
				} else if (tsBean.getTask_type() == 1) {
					intent = new Intent(mContext, ManyTaskDetailsActivity.class);
				} else {
					break;
				}
				intent.putExtra("task_sn", tsBean.getTask_sn());
				mContext.startActivity(intent);
				break;
			case R.id.rmv_headImg:
				tsBean = (HomeTaskBean) v.getTag();
				intent = new Intent(mContext, UserInfoActivity.class);
				intent.putExtra("username", tsBean.getUsername());
				mContext.startActivity(intent);
				break;
			// Only reward types 1 and 2, which getView labels with a reward name, open the reward
			// screen; type 0, labelled with a yuan amount, does nothing on tap.
			case R.id.tv_price1:
				tsBean = (HomeTaskBean) v.getTag();
				if (tsBean.getReward_type() == 1 || tsBean.getReward_type() == 2) {
					mContext.startActivity(new Intent(mContext, ShowRewardActivity.class).putExtra("reward", tsBean.getRewardMaterialMap()));
				}
				break;
			// Same rule as tv_price1, for the price label of multi-item rows.
			case R.id.tv_price3:
				tsBean = (HomeTaskBean) v.getTag();
				if (tsBean.getReward_type() == 1 || tsBean.getReward_type() == 2) {
					mContext.startActivity(new Intent(mContext, ShowRewardActivity.class).putExtra("reward", tsBean.getRewardMaterialMap()));
				}
				break;
			case R.id.ll_share:
				tsBean = (HomeTaskBean) v.getTag();
				// Shares the task's first item: the index "0" and page "1" go as strings, beside
				// the integer type 2.
				mContext.startActivity(new Intent(mContext, ShareActivity.class)
						    .putExtra("type", 2).putExtra("shareTitle", tsBean.getTask_item_name())
						    .putExtra("shareText", tsBean.getTask_item_introduction())
						    .putExtra("share_url", tsBean.getShare_url())
						    .putExtra("task_sn", tsBean.getTask_sn())
						    .putExtra("task_item_index", "0")
						    .putExtra("pageNumber", "1"));
				break;
			// Opens the profile of getTitleUsername, not getUsername as the head image does.
			case R.id.tv_applicant:
				tsBean = (HomeTaskBean) v.getTag();
				intent = new Intent(mContext, UserInfoActivity.class);
				intent.putExtra("username", tsBean.getTitleUsername());
				mContext.startActivity(intent);
				break;
			}
		}
	};
	/**
	 * Set only by the two-argument constructor and otherwise stays 0.
	 */
	private int type = 0;
	/**
	 * lp spaces tag chips (raw pixels: 40 left, 10 top, 5 bottom), and title spaces member-title
	 * icons more tightly.
	 */
	private ViewGroup.MarginLayoutParams lp, title;
	private View pop_view = null;
	private TextView tv_popup;
	private PopupWindow pop;
	/**
	 * Last title name shown in the popup; it also sets how far left the popup is placed.
	 */
	private String content;

	/**
	 * initView inflates from mContext, so it is called only after super(context).
	 */
	public HomePagePlanAdapter(Context context) {
		super(context);
		initView();
		lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 10;
		lp.bottomMargin = 5;
		title = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		title.leftMargin = 0;
		title.rightMargin = 0;
		title.topMargin = 2;
		title.bottomMargin = 2;
	}

	/**
	 * Same setup as the one-argument constructor, and also stores type.
	 */
	public HomePagePlanAdapter(Context context, int type) {
		super(context);
		initView();
		lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 10;
		lp.bottomMargin = 5;
		title = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		title.leftMargin = 0;
		title.rightMargin = 0;
		title.topMargin = 2;
		title.bottomMargin = 2;

		this.type = type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view keeps its children, so every branch below must set each view's
		// visibility and text again.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_homepageplan, null);
		}
		LinearLayout ll_item = BaseViewHolder.get(convertView,
				R.id.ll_item);
		RelativeLayout rl_task_middle = BaseViewHolder.get(convertView,
				R.id.rl_task_middle);
		TextView tv_username = BaseViewHolder.get(convertView,
				R.id.tv_username);
		RoundImageView rmv_headImg = BaseViewHolder.get(convertView,
				R.id.rmv_headImg);
		ImageView tv_sex = BaseViewHolder.get(convertView, R.id.tv_sex);
		ImageView img_label = BaseViewHolder.get(convertView, R.id.img_label);
		LinearLayout ll_count_down = BaseViewHolder.get(convertView,
				R.id.ll_count_down);
		CustomDigitalClock task_time = BaseViewHolder.get(convertView,
				R.id.task_time);
		MyFlowLayout fl_titles = BaseViewHolder.get(convertView,
				R.id.fl_titles);
		MyGridView gv_post_images = BaseViewHolder.get(convertView,
				R.id.gv_post_images);
		MyFlowLayout fl_tags = BaseViewHolder.get(convertView,
				R.id.fl_tags);
		MyTextView tv_title = BaseViewHolder.get(convertView,
				R.id.tv_title);
		MyTextView tv_typename1 = BaseViewHolder.get(convertView,
				R.id.tv_typename1);
		TextView tv_content = BaseViewHolder.get(convertView,
				R.id.tv_content);
		TextView tv_vote_count = BaseViewHolder.get(convertView,
				R.id.tv_vote_count);
		TextView tv_discuss_count = BaseViewHolder.get(convertView,
				R.id.tv_discuss_count);
		TextView tv_vote = BaseViewHolder.get(convertView, R.id.tv_vote);
		TextView tv_price1 = BaseViewHolder.get(convertView,
				R.id.tv_price1);
		TextView tv_price2 = BaseViewHolder.get(convertView,
				R.id.tv_price2);
		MyListView ls_programmes = BaseViewHolder.get(convertView,
				R.id.ls_programmes);
		MyTextView tv_total_title = BaseViewHolder.get(convertView,
				R.id.tv_total_title);
		MyTextView tv_typename2 = BaseViewHolder.get(convertView,
				R.id.tv_typename2);
		MyTextView tv_total_content = BaseViewHolder.get(convertView,
				R.id.tv_total_content);
		LinearLayout ll_task_price1 = BaseViewHolder.get(convertView,
				R.id.ll_task_price1);
		LinearLayout ll_task_price2 = BaseViewHolder.get(convertView,
				R.id.ll_task_price2);
		TextView tv_price3 = BaseViewHolder.get(convertView,
				R.id.tv_price3);
		TextView tv_price4 = BaseViewHolder.get(convertView,
				R.id.tv_price4);
		LinearLayout ll_view_more = BaseViewHolder.get(convertView,
				R.id.ll_view_more);
		TextView tv_view_more = BaseViewHolder.get(convertView,
				R.id.tv_view_more);
		LinearLayout ll_share = BaseViewHolder.get(convertView,
				R.id.ll_share);
		TextView tv_applicant = BaseViewHolder.get(convertView, R.id.tv_applicant);
		TextView tv_manytasks = BaseViewHolder.get(convertView,
				R.id.tv_manytasks);
		TextView tv_end_text = BaseViewHolder.get(convertView,
				R.id.tv_end_text);

		// A null record returns the view unchanged, so a recycled view would still show its
		// earlier record.
		HomeTaskBean htBean = (HomeTaskBean) alObjects.get(position);
		if (htBean != null) {
			// Tags are reset on each bind so that a recycled view's clicks refer to the record now
			// shown.
			ll_item.setTag(htBean);
			ll_item.setOnClickListener(listener);
			rmv_headImg.setTag(htBean);
			rmv_headImg.setOnClickListener(listener);
			ll_share.setTag(htBean);
			ll_share.setOnClickListener(listener);
			tv_price1.setTag(htBean);
			tv_price1.setOnClickListener(listener);
			tv_price3.setTag(htBean);
			tv_price3.setOnClickListener(listener);
			tv_username.setText(htBean.getNickname());
			// The applicant label gets a tag and listener only when a title username exists;
			// otherwise it is hidden.
			if (StringUtil.isEmpty(htBean.getTitleUsername())) {
				tv_applicant.setVisibility(View.GONE);
			}else{
				tv_applicant.setTag(htBean);
				tv_applicant.setOnClickListener(listener);
			
				tv_applicant.setVisibility(View.VISIBLE);
			}
			tv_sex.setVisibility(htBean.getSexVisibility());
			tv_sex.setImageResource(htBean.getSexResource());
			if (htBean.getIs_shareholder()) {
				img_label.setVisibility(View.VISIBLE);
			} else {
				img_label.setVisibility(View.GONE);
			}
			// end_time 0 hides the countdown; for task_type 0 the task_status check below decides
			// again.
			if (htBean.getEnd_time() == 0) {
				ll_count_down.setVisibility(View.GONE);
			} else {
				ll_count_down.setVisibility(View.VISIBLE);
				task_time.setEndTime(htBean.getEnd_time());
			}
			ImageManagerUtil.displayHead(rmv_headImg, htBean.getHeadPortrait());
			tv_vote_count.setText(htBean.getVote_member_num() + "");
			tv_discuss_count.setText(htBean.getPlan_num() + "");
			// The tag and title flow layouts show only for non-empty lists; null or empty hides
			// them.
			if (htBean.getTagMaps() != null && htBean.getTagMaps().size() > 0) {
				fl_tags.setVisibility(View.VISIBLE);
				setTags(fl_tags, htBean.getTagMaps());
			} else {
				fl_tags.setVisibility(View.GONE);
			}
			List<MemberTitleBean> memberTitleMaps = htBean.getMemberTitleMaps();
			if (memberTitleMaps != null && memberTitleMaps.size() > 0) {
				fl_titles.setVisibility(View.VISIBLE);
				setTitleTags(fl_titles, memberTitleMaps);
			} else {
				fl_titles.setVisibility(View.GONE);
			}
			// The image grid depends on image_keys being non-empty and gets a new adapter on each
			// bind, with the first three images, all images, mode 1 and the item sn.
			if (!StringUtil.isEmpty(htBean.getImage_keys())) {
				gv_post_images.setVisibility(View.VISIBLE);
				gv_post_images.setAdapter(new MyImageAdapter(mContext,
						htBean.getThreeImages(), htBean.getAllImages(), 1,htBean.getTask_item_sn()));
			} else {
				gv_post_images.setVisibility(View.GONE);
			}
			// Single-task layout: category and item shown in the middle section, no view-more link
			// and no total title.
			if (htBean.getTask_type() == 0) {
				
				// Status 1 shows the countdown whatever the earlier end_time check decided; status
				// 3 shows the end text.
				if (htBean.getTask_status() == 1) {
					Log.e("getTask_status==1", "getNickname-->"+htBean.getNickname()+"----getEnd_time--->"+htBean.getEnd_time());
					ll_count_down.setVisibility(View.VISIBLE);
					task_time.setEndTime(htBean.getEnd_time());
				} else {
					ll_count_down.setVisibility(View.GONE);
				}
				if (htBean.getTask_status() == 3) {
					tv_end_text.setVisibility(View.VISIBLE);
				} else {
					tv_end_text.setVisibility(View.GONE);
				}
				rl_task_middle.setVisibility(View.VISIBLE);
				tv_typename1.setText("#" + htBean.getTask_category_name() + "#");
				tv_title.setText(htBean.getTask_item_name());
				tv_content.setText(htBean.getTask_item_introduction());
				ll_view_more.setVisibility(View.GONE);
				tv_content.setEllipsize(TextUtils.TruncateAt.END);

				// Free tasks hide both price blocks; paid single tasks show only the first.
				if (htBean.getIsFree()) {
					ll_task_price1.setVisibility(View.GONE);
					ll_task_price2.setVisibility(View.GONE);
				} else {
					ll_task_price1.setVisibility(View.VISIBLE);
					ll_task_price2.setVisibility(View.GONE);
				}
				tv_manytasks.setVisibility(View.GONE);
				// Model 0 shows the reward in tv_price1: reward type 0 gives the amount with 元
				// (amount 50 gives "50元"), and types 1 and 2 give the reward name and are made
				// tappable.
				if (htBean.getTask_model() == 0) {
					tv_price1.setVisibility(View.VISIBLE);
					if (htBean.getReward_type() == 0) {
						tv_price1.setText(htBean.getAmount() + "元");
					} else if (htBean.getReward_type() == 1
							|| htBean.getReward_type() == 2) {
						tv_price1.setTag(htBean);
						tv_price1.setOnClickListener(listener);
						tv_price1.setText(htBean.getRewardMaterialMap()
								.getReward_name());
					}
					ls_programmes.setVisibility(View.GONE);
					tv_vote.setText("投方案");
				} else if (htBean.getTask_model() == 1) {
					ls_programmes.setVisibility(View.VISIBLE);
					tv_price1.setVisibility(View.GONE);
					PlanAdapter2 pAdapter = new PlanAdapter2(mContext, 1);
					ls_programmes.setAdapter(pAdapter);
					List<PlanBean> plans = htBean.getPlans();
					if (plans != null) {
						pAdapter.setLocalList(plans, true);
					}
					tv_vote.setText("投票");
				}

				// Amount for voting, shown in the same block as the reward.
				tv_price2.setText(htBean.getVote_amount() + "元");

				tv_typename1.setVisibility(View.VISIBLE);
				tv_total_title.setVisibility(View.GONE);
				tv_total_content.setVisibility(View.GONE);
				tv_typename2.setVisibility(View.GONE);
			} else if (htBean.getTask_type() == 1) {
				ll_count_down.setVisibility(View.GONE);
				rl_task_middle.setVisibility(View.GONE);
				ll_view_more.setVisibility(View.VISIBLE);
				if (htBean.getIsFree()) {
					ll_task_price1.setVisibility(View.GONE);
					ll_task_price2.setVisibility(View.GONE);
				} else {
					ll_task_price1.setVisibility(View.GONE);
					ll_task_price2.setVisibility(View.VISIBLE);
				}
				// Status 3 swaps the multi-item label for the end text.
				if (htBean.getTask_status() == 3) {
					tv_manytasks.setVisibility(View.GONE);
					tv_end_text.setVisibility(View.VISIBLE);
				} else {
					tv_manytasks.setVisibility(View.VISIBLE);
					tv_end_text.setVisibility(View.GONE);
				}

				// Same reward rules as single tasks, but shown in tv_price3; its click binding
				// comes from the tag set at the top of getView.
				if (htBean.getTask_model() == 0) {
					tv_price3.setVisibility(View.VISIBLE);
					if (htBean.getReward_type() == 0) {
						tv_price3.setText(htBean.getAmount() + "元");
					} else if (htBean.getReward_type() == 1
							|| htBean.getReward_type() == 2) {
						tv_price3.setText(htBean.getRewardMaterialMap()
								.getReward_name());
					}
					ls_programmes.setVisibility(View.GONE);
					tv_vote.setText("投方案");
				} else if (htBean.getTask_model() == 1) {
					tv_price3.setVisibility(View.GONE);
					ls_programmes.setVisibility(View.VISIBLE);
					PlanAdapter2 pAdapter = new PlanAdapter2(mContext, 1);
					ls_programmes.setAdapter(pAdapter);
					List<PlanBean> plans = htBean.getPlans();
					if (plans != null) {
						pAdapter.setLocalList(plans, true);
					}
					tv_vote.setText("投票");
				}
				
				tv_price4.setText(htBean.getVote_amount() + "元");
				// The item shown is labelled as the first task, while the task-wide name and
				// introduction fill the total title and content.
				tv_title.setText("任务一: " + htBean.getTask_item_name());
				tv_content.setText(htBean.getTask_item_introduction());

				tv_typename1.setVisibility(View.GONE);
				tv_total_title.setVisibility(View.VISIBLE);
				tv_total_content.setVisibility(View.VISIBLE);
				tv_typename2.setVisibility(View.VISIBLE);
				tv_typename2.setText("#" + htBean.getTask_category_name() + "#");
				tv_total_title.setText(htBean.getName());
				tv_total_content.setText(htBean.getIntroduction());
				// Link label with the item count, e.g. 5 items give "查看全部(5)".
				tv_view_more.setText("查看全部(" + htBean.getTask_item_num() + ")");
			}
		}

		return convertView;
	}

	/**
	 * Fills the flow layout with one chip per tag, reusing the child at each index and inflating
	 * only the missing ones with lp; tags must be non-null.
	 */
	@SuppressLint("InflateParams")
	public void setTags(MyFlowLayout mfl, List<TagBean> tags) {

		for (int i = 0, len = tags.size(); i < len; i++) {
			View view = mfl.getChildAt(i);
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_for_lables, null);
				mfl.addView(view, lp);
			}
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(tags.get(i).getTag_name());
		}
		// Drops leftover chips from a longer earlier list, e.g. 5 children and 3 tags remove 2
		// views starting at index 3.
		if (tags.size() < mfl.getChildCount()) {
			mfl.removeViews(tags.size(), mfl.getChildCount() - tags.size());
		}

	}

	/**
	 * Trims extra children first, then reuses or inflates one icon per member title and sets a
	 * long-press listener that shows that title's name in the shared popup.
	 */
	@SuppressLint("InflateParams")
	public void setTitleTags(MyFlowLayout mfl, final List<MemberTitleBean> tags) {
		if (tags.size() < mfl.getChildCount()) {
			mfl.removeViews(tags.size(), mfl.getChildCount() - tags.size());
		}

		for (int i = 0, len = tags.size(); i < len; i++) {

			// Final copy of the index for the anonymous listener.
			final int j = i;
			View view = mfl.getChildAt(i);
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_for_popup, null);
				mfl.addView(view, title);
			}
			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);

			// chenghao is the drawable passed along with the icon URL.
			ImageManagerUtil.display(iv_img, tags.get(i).getIcon(),
					R.drawable.chenghao);
			iv_img.setOnLongClickListener(new View.OnLongClickListener() {

				@SuppressLint("RtlHardcoded")
				@Override
				public boolean onLongClick(View v) {
					// A null title name keeps the text from the last popup, and content keeps its
					// earlier value.
					if (!StringUtil.isNull(tags.get(j).getTitle_name())) {
						content = tags.get(j).getTitle_name();
						tv_popup.setText(content);
					}
					int[] location = new int[2];
					v.getLocationOnScreen(location);

					// Places the popup to the left of the icon by 15 px per character plus 30, and
					// 60 px above; a 4-character name at x=500 gives x=410, and null content gives
					// x-30.
					pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (content == null ? 0 : content.length()) * 15 - 30, location[1] - 60);
					pop.update();
					// Returning false leaves the long press not consumed.
					return false;
				}
			});
		}

	}

	/**
	 * Builds the single popup that all title icons share; content is still null when the
	 * constructors call this, so the text is set later by the long-press handler.
	 */
	@SuppressLint("InflateParams")
	public void initView() {
		pop_view = LayoutInflater.from(mContext).inflate(R.layout.view_popup,
				null);
		tv_popup = (TextView) pop_view.findViewById(R.id.tv_popup);
		if (!StringUtil.isNull(content)) {
			tv_popup.setText(content);
		}
		pop_view.setFocusableInTouchMode(true);
		pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Gives the popup a non-null background, which some platform versions need before outside
		// touches can close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		// 内容失去焦点时关闭弹窗
		pop.getContentView().setOnFocusChangeListener(
				new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Closing on focus loss means the popup does not stay up once its content
						// loses focus.
						if (!hasFocus) {
							pop.dismiss();
						}
					}
				});
		pop.setFocusable(true);
	}

	/**
	 * Null-guarded so it can be called before the popup exists.
	 */
	private void dismissPop() {
		if (pop != null) {
			pop.dismiss();
		}
	}
}
