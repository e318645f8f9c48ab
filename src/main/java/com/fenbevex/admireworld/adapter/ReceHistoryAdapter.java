/*
 * Binds ReceiveTitleHistory records into item_message rows, showing the name, memo and creation
 * date and turning the numeric status into a status text. The row is inflated with a null parent,
 * so it is built without parent layout parameters.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.ReceiveTitleHistory;

public class ReceHistoryAdapter extends MyBaseAdapter {

    public ReceHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_message, null);
        }
        TextView tv_title = BaseViewHolder.get(convertView, R.id.tv_title);
        TextView tv_content = BaseViewHolder.get(convertView, R.id.tv_content);
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        TextView tv_label = BaseViewHolder.get(convertView, R.id.tv_label);
        LinearLayout ll_states = BaseViewHolder.get(convertView, R.id.ll_states);
        TextView tv_performance_value = BaseViewHolder.get(convertView, R.id.tv_performance_value);
        // The status block, its label and the value colour are set on every call, so a recycled
        // view always shows them in this adapter's form.
        ll_states.setVisibility(View.VISIBLE);
        tv_label.setText("状态：");
        tv_performance_value.setTextColor(mContext.getResources().getColor(R.color.bg_head));
        // There is no null check here, so each entry must be a non-null ReceiveTitleHistory.
        ReceiveTitleHistory reBean = (ReceiveTitleHistory) alObjects.get(position);
        tv_title.setText(reBean.getName());
        tv_content.setText(reBean.getMemo());
        tv_time.setText(reBean.getCreateDate());
        // Status 0 reads "applying", 1 "succeeded" and -1 "unpaid"; every other value, such as 2,
        // falls through to "failed".
        if (reBean.getStatus() == 0) {
            tv_performance_value.setText("申请中");
        } else if (reBean.getStatus() == 1) {
            tv_performance_value.setText("申请成功");
        } else if (reBean.getStatus() == -1) {
            tv_performance_value.setText("未支付");
        } else {
            tv_performance_value.setText("申请失败");
        }

        return convertView;
    }

}
