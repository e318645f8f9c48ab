/*
 * Renders PlanBean submissions, each with the author's avatar and name, text, an optional image
 * grid, up to three reviews, and vote, report, discuss and view-more actions. The isFinish and
 * is_vote flags, changed through setters that refresh the list at once, decide the vote button's
 * look, text and whether it can be tapped. A vote tap is not carried out here. It posts a
 * PLAN_VOTE message carrying the bean to the Handler given at construction, so that Handler's
 * receiver decides what a vote does. The other actions start activities, passing the plan id or
 * the whole bean as extras.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ReportActivity;
import com.fenbevex.admireworld.activity.ReportActivity2;
import com.fenbevex.admireworld.activity.ViewMoreReviewActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.ReviewMap;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyListView;
import com.fenbevex.admireworld.view.MyTextView1;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends MyBaseAdapter {

    private int type = 0;
    /**
     * Value of msg.what for vote requests sent to mHandler; it is public so the Handler's owner
     * can match on it.
     */
    public static final int PLAN_VOTE = -555;
    /**
     * Receives vote requests; only the three-argument constructor sets it.
     */
    private Handler mHandler;
    private boolean is_vote = false;
    private boolean isFinish = false;
    private boolean is_comment = true;

    public ReplyAdapter(Context context) {
        super(context);
    }

    public ReplyAdapter(Context context, int type, Handler handler) {
        super(context);
        this.type = type;
        this.mHandler = handler;
    }

    /**
     * Each setter stores its flag and calls notifyDataSetChanged, so the visible rows are redrawn
     * with the new state.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
        notifyDataSetChanged();
    }

    public void setIsVote(boolean is_vote) {
        this.is_vote = is_vote;
        notifyDataSetChanged();
    }

    public void setIsComment(boolean is_comment) {
        this.is_comment = is_comment;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reply, null);
        }
        RoundImageView iv_head_img = BaseViewHolder.get(convertView,
                R.id.iv_head_img);
        TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
        TextView tv_vote = BaseViewHolder.get(convertView, R.id.tv_vote);
        TextView tv_discuss = BaseViewHolder.get(convertView, R.id.tv_discuss);
        TextView tv_report = BaseViewHolder.get(convertView, R.id.tv_report);
        MyTextView1 tv_content = BaseViewHolder
                .get(convertView, R.id.tv_content);
        TextView tv_view_more = BaseViewHolder
                .get(convertView, R.id.tv_view_more);
        MyGridView gv_task_images = BaseViewHolder.get(convertView,
                R.id.gv_task_images);
        MyListView ls_reply = BaseViewHolder
                .get(convertView, R.id.ls_reply);

        final PlanBean pBean = (PlanBean) alObjects.get(position);
        if (pBean != null) {
            ImageManagerUtil.displayHead(iv_head_img, pBean.getHeadPortrait());
            tv_name.setText(pBean.getNickname());
            tv_content.setText(pBean.getIntroduction());

            //子帖
            if (!StringUtil.isEmpty(pBean.getImage_keys())) {
                // Keys are separated by commas, and Java's split drops trailing empty strings, so
                // "a,b," gives two images while "a,,b" keeps an empty middle entry.
                String[] values = pBean.getImage_keys().split(",");
                ArrayList<String> images = new ArrayList<String>();
                for (int i = 0; i < values.length; i++) {
                    images.add(values[i]);
                }

                // A new image adapter is built on every bind, so a recycled grid always shows the
                // current bean's images.
                MyImageAdapter adapter = new MyImageAdapter(mContext, images, 4, pBean.getIntroduction(), "");
                gv_task_images.setAdapter(adapter);
                gv_task_images.setVisibility(View.VISIBLE);

            } else {
                gv_task_images.setVisibility(View.GONE);
            }

            //评论列表
            if (pBean.getReviewMaps() != null && pBean.getReviewMaps().size() > 0) {
                ls_reply.setVisibility(View.VISIBLE);
                // A new review adapter is created and attached on every bind, before its list is
                // filled.
                ChoosedAdapter rwAdapter = new ChoosedAdapter(mContext, 3);
                ls_reply.setAdapter(rwAdapter);
                List<ReviewMap> reviewMaps;
                // At most three reviews are shown inline. With five reviews, subList(0, 3) passes
                // the first three and reveals the view-more link. subList is a view backed by the
                // bean's own list.
                if (pBean.getReviewMaps().size() > 3) {
                    tv_view_more.setVisibility(View.VISIBLE);
                    reviewMaps = pBean.getReviewMaps().subList(0, 3);
                } else {
                    tv_view_more.setVisibility(View.GONE);
                    reviewMaps = pBean.getReviewMaps();
                }
                rwAdapter.setLocalList(reviewMaps, true);
            } else {
                tv_view_more.setVisibility(View.GONE);
                ls_reply.setVisibility(View.GONE);
            }

            // A finished plan always gets a disabled grey button showing the vote total, whatever
            // is_vote says; 12 votes shows as "12票" (12 votes).
            if (isFinish) {
                tv_vote.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                tv_vote.setBackgroundResource(R.drawable.vote_text_bg_gray);
                tv_vote.setEnabled(false);
                tv_vote.setClickable(false);
                tv_vote.setText(pBean.getVoteNum() + "票");
            } else {
                // Before the finish, a true is_vote greys and disables the button, which reads
                // "已投票" (voted) only for a bean whose getIs_voted is true and "投票" (vote)
                // otherwise. A false is_vote enables the button in the active style.
                if (is_vote) {
                    tv_vote.setEnabled(false);
                    tv_vote.setClickable(false);
                    tv_vote.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    tv_vote.setBackgroundResource(R.drawable.vote_text_bg_gray);
                    if (pBean.getIs_voted()) {
                        tv_vote.setText("已投票");
                    } else {
                        tv_vote.setText("投票");
                    }
                } else {
                    tv_vote.setEnabled(true);
                    tv_vote.setClickable(true);
                    tv_vote.setTextColor(mContext.getResources().getColor(R.color.bg_head));
                    tv_vote.setBackgroundResource(R.drawable.pay_state_button_bg2);
                    tv_vote.setText("投票");
                }
            }

            // Listeners are attached again on every bind so a recycled row acts on its current
            // bean. When NoDoubleClickUtils.isDoubleClick returns true, the tap is ignored and
            // nothing is sent or started.
            tv_vote.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Message msg = new Message();
                        msg.what = PLAN_VOTE;
                        msg.obj = pBean;
                        mHandler.sendMessage(msg);
                    }
                }
            });

            tv_report.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // Report opens ReportActivity with type 1, and discuss below opens
                        // ReportActivity2 with type 3; both pass the plan id under the key "id".
                        mContext.startActivity(new Intent(mContext, ReportActivity.class).putExtra("type", 1)
                                .putExtra("id", pBean.getPlan_id()));
                    }
                }
            });

            tv_discuss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        mContext.startActivity(new Intent(mContext, ReportActivity2.class).putExtra("type", 3)
                                .putExtra("id", pBean.getPlan_id()));
                    }
                }
            });

            tv_view_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // The bean is read again from alObjects at click time and passed whole,
                        // together with the current is_vote flag, so the next screen receives
                        // every review and not just the three shown inline.
                        PlanBean pBean = (PlanBean) alObjects.get(position);
                        mContext.startActivity(new Intent(mContext, ViewMoreReviewActivity.class)
                                .putExtra("planBean", pBean)
                                .putExtra("is_vote", is_vote));
                    }
                }
            });
        }

        return convertView;

    }

}
