/*
 * Lists payment methods, each with an icon, an optional balance and a check mark. methodId holds
 * the chosen id, set through setChecked, and getView checks the row whose payment_method_id equals
 * it. Tapping the check image passes the position to mListener.onRightItemClick, which leaves the
 * selection itself to the listener.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.PaymentMethodBean;

public class PayMethodAdapter extends MyBaseAdapter {
	/**
	 * Id of the checked method, compared with each row's payment_method_id on every bind.
	 */
	private String methodId = "";

	public PayMethodAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_pay_method, null);
		}
		ImageView iv_image = BaseViewHolder.get(convertView, R.id.iv_image);
		TextView tv_label = BaseViewHolder.get(convertView, R.id.tv_label);
		TextView tv_balance = BaseViewHolder.get(convertView, R.id.tv_balance);
		ImageView img_balance = BaseViewHolder.get(convertView, R.id.img_balance);
		PaymentMethodBean paymentMethodBean = (PaymentMethodBean) alObjects.get(position);

		// A null bean leaves whatever the reused view last showed.
		if (paymentMethodBean != null) {
			tv_label.setText(paymentMethodBean.getName());
			// Codes "0", "1" and "2" choose the icon; any other code keeps the icon and balance
			// visibility of a reused view.
			if ("0".equals(paymentMethodBean.getMethod())) {
				tv_balance.setVisibility(View.GONE);
				iv_image.setImageResource(R.drawable.zhifubao);
			} else if ("1".equals(paymentMethodBean.getMethod())) {
				tv_balance.setVisibility(View.GONE);
				iv_image.setImageResource(R.drawable.img_wecat_pay);
			} else if ("2".equals(paymentMethodBean.getMethod())) {
				// Reads the static MyConstant.balance at bind time, so a changed balance shows
				// only after a rebind.
				tv_balance.setText(MyConstant.balance + "元");
				tv_balance.setVisibility(View.VISIBLE);
				iv_image.setImageResource(R.drawable.img_balance);

			}
			if (methodId.equals(paymentMethodBean.getPayment_method_id())) {
				img_balance.setImageResource(R.drawable.img_checked);
			} else {
				img_balance.setImageResource(R.drawable.img_unchecked);
			}
			// The tag carries the bean so the listener can read it back from the clicked view.
			img_balance.setTag(paymentMethodBean);
			img_balance.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mListener.onRightItemClick(v, position);
				}
			});

		}
		return convertView;
	}

	public void setChecked(String id) {
		methodId = id;
		notifyDataSetChanged();
	}

	public String getMethodId() {
		return methodId;
	}
}
