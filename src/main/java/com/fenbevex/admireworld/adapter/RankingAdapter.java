/*
 * Fills each row of a ranking list from MemberMapBean entries held in the inherited alObjects
 * list, inflating item_ranking when no recycled view is given. The type chosen at construction
 * decides which label and which bean value appear in the sum column. The row position alone picks
 * the text colour of the rank, label and sum, so the first three rows stand out from the rest.
 * Tapping a row's avatar opens UserInfoActivity for that member's username.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.MemberMapBean;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.view.RoundImageView;

public class RankingAdapter extends MyBaseAdapter {

    /**
     * Picks the metric column: 1 and 2 show getCount, and 3 and 4 show getPrice after a yuan sign.
     * The default 0, from the one-argument constructor, matches no branch, so the label and sum
     * views keep whatever text they already held.
     */
    private int type = 0;

    public RankingAdapter(Context context) {
        super(context);
    }

    public RankingAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_ranking, parent, false);
        }
        RoundImageView iv_head_img = BaseViewHolder.get(convertView,
                R.id.iv_head_img);
        TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
        ImageView iv_sex = BaseViewHolder.get(convertView, R.id.iv_sex);
        TextView tv_ranking = BaseViewHolder
                .get(convertView, R.id.tv_ranking);
        TextView tv_label = BaseViewHolder.get(convertView, R.id.tv_label);
        TextView tv_sum = BaseViewHolder.get(convertView, R.id.tv_sum);

        // A null entry skips all content binding, so a recycled row keeps the name, rank and
        // images it last showed; the colour and click code below still runs.
        MemberMapBean memberBean = (MemberMapBean) alObjects.get(position);
        if (memberBean != null) {
            ImageManagerUtil.displayHead(iv_head_img, memberBean.getHeadPortrait());
            tv_name.setText(memberBean.getNickname());
            tv_ranking.setText(memberBean.getRank());

            // Any gender other than exactly "female", including null, gets the male icon.
            if ("female".equals(memberBean.getGender())) {
                iv_sex.setImageResource(R.drawable.woman_img);
            } else {
                iv_sex.setImageResource(R.drawable.man_img);
            }

            // In order, the labels read referral count, winning bid count, dividend amount and
            // winning bid amount; the two price cases prefix "￥", so a price of 12.5 shows as
            // "￥12.5".
            if (type == 1) {
                tv_label.setText("推荐人数：");
                tv_sum.setText(memberBean.getCount());
            } else if (type == 2) {
                tv_label.setText("中标次数：");
                tv_sum.setText(memberBean.getCount());
            } else if (type == 3) {
                tv_label.setText("分红金额：");
                tv_sum.setText("￥" + memberBean.getPrice());
            } else if (type == 4) {
                tv_label.setText("中标金额：");
                tv_sum.setText("￥" + memberBean.getPrice());
            }
        }

        // Colours are set on every call, including the default branch, because a recycled view
        // that was in the first three rows would otherwise keep its highlight colour at a lower
        // position.
        if (position == 0) {
            tv_ranking.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_first));
            tv_label.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_first));
            tv_sum.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_first));
        } else if (position == 1) {
            tv_ranking.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_second));
            tv_label.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_second));
            tv_sum.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_second));
        } else if (position == 2) {
            tv_ranking.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_third));
            tv_label.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_third));
            tv_sum.setTextColor(mContext.getResources().getColor(
                    R.color.text_bid_third));
        } else {
            tv_ranking.setTextColor(mContext.getResources().getColor(
                    R.color.bg_black));
            tv_label.setTextColor(mContext.getResources().getColor(
                    R.color.bg_black));
            tv_sum.setTextColor(mContext.getResources().getColor(
                    R.color.bg_black));
        }

        // The listener reads alObjects again at click time, using the captured position instead of
        // the memberBean bound above, so it acts on whatever entry sits at that position when
        // tapped.
        iv_head_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MemberMapBean memberBean = (MemberMapBean) alObjects.get(position);
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("username", memberBean.getUsername());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
}
