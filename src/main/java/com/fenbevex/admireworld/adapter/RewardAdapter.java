/*
 * Builds reward rows from item_reward with a fixed count of three, whatever data list the base
 * adapter holds.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.view.RoundImageView;

public class RewardAdapter extends MyBaseAdapter {

    public RewardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The count is fixed, so the list always has three rows; getView never reads alObjects, so
        // even an empty list gives three rows.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are inflated with a null parent, so the root's layout parameters from the XML are
        // not applied, and recycled views are reused as they are.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_reward, null);
        }
        RoundImageView iv_head_img = BaseViewHolder.get(convertView,
                R.id.iv_head_img);

        TextView tv_label1 = BaseViewHolder.get(convertView, R.id.tv_label1);
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        TextView tv_sum = BaseViewHolder.get(convertView, R.id.tv_sum);
        TextView tv_label2 = BaseViewHolder.get(convertView, R.id.tv_label2);

        TextView tv_votes = BaseViewHolder.get(convertView, R.id.tv_votes);
        TextView tv_share = BaseViewHolder.get(convertView, R.id.tv_share);
        TextView tv_vote = BaseViewHolder.get(convertView, R.id.tv_vote);

        return convertView;
    }

}
