/*
 * Shows a reward or an activity from the RewardMaterialBean passed in the Intent: a title, a
 * description and a grid of images. type 0 reads the reward_ fields and type 1 reads name and
 * introduction. The comma-separated image keys become a list for MyImageAdapter. The back icon
 * finishes the activity.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.RewardMaterialBean;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyTextView1;

import java.util.ArrayList;

/**
 * 查看奖品或活动详情
 * 
 */
public class ShowRewardActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 活动名称
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;// 返回
	@AbIocView(id = R.id.tv_explain)
	private MyTextView1 tv_explain;// 奖品说明或者活动简述
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;// 图片列表
	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;// 奖品图

	private RewardMaterialBean reward;
	private int type = 0;// 0.奖品 1.活动

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showreward);
		init();
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		// A missing type extra defaults to 0, meaning a reward.
		type = getIntent().getIntExtra("type", 0);
		reward = (RewardMaterialBean) getIntent().getSerializableExtra("reward");
		// Without a reward extra, nothing is filled in.
		if (reward != null) {
			// Any type other than 0 or 1 sets no title or text.
			if (type == 0) {
				tv_activity_title.setText(reward.getReward_name());
				tv_explain.setText(reward.getReward_introduction());
			} else if (type == 1) {
				tv_activity_title.setText(reward.getName());
				tv_explain.setText(reward.getIntroduction());
			}

			if (!StringUtil.isEmpty(reward.getImage_keys())) {
				// 多张图片之间用逗号分隔
				String[] values = reward.getImage_keys().split(",");
				ArrayList<String> images = new ArrayList<String>();
				if (values != null && values.length > 0) {
					// For example, "a,b,c" gives three entries; split drops trailing empty parts,
					// so "a,b," gives two.
					for (int i = 0; i < values.length; i++) {
						images.add(values[i]);
					}
				} else {
					images.add(reward.getImage_keys());
				}
				MyImageAdapter adapter = null;
				if (type == 0) {
					adapter = new MyImageAdapter(mContext, images, 3,
							reward.getReward_name(), reward.getReward_introduction());
				} else if (type == 1) {
					// Here the last two arguments come as name then introduction, as for
					// type 0.
					adapter = new MyImageAdapter(mContext, images, 3,
							reward.getName(), reward.getIntroduction());
				}

				gv_add_image.setAdapter(adapter);
			} else {
				// With no image keys, the grid is hidden.
				gv_add_image.setVisibility(View.GONE);
			}

		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
