/*
 * Lists the bank entries in alObjects as rows, each showing a bank name and an icon that
 * ImageManagerUtil loads from the entry's icon address. Rows are recycled, and each bind sets both
 * the name and the icon's visibility.
 */
package com.fenbevex.admireworld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.BankBean;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.StringUtil;

public class BankAdapter extends MyBaseAdapter {

	public BankAdapter(Context context, int type) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		convertView=convertView==null?LayoutInflater.from(mContext).inflate(R.layout.item_for_bank, null):convertView;
		ImageView iv_bank=BaseViewHolder.get(convertView, R.id.iv_bank);
		TextView tv_bank=BaseViewHolder.get(convertView, R.id.tv_bank);
		
		// With an empty list or a null entry, the row is returned as it came in.
		if(alObjects.size()>0){
			BankBean appBean=(BankBean) alObjects.get(position);
			if(appBean!=null){
				tv_bank.setText(appBean.getBank_name());
				// When an icon address is present, the image is shown with image_no passed as the
				// default drawable. Without one the view becomes INVISIBLE, which still keeps its
				// space, so the names stay aligned.
				if(!StringUtil.isNull(appBean.getIcon())){
					iv_bank.setVisibility(View.VISIBLE);
					ImageManagerUtil.display(iv_bank, appBean.getIcon(), R.drawable.image_no);
				}else{
					iv_bank.setVisibility(View.INVISIBLE);
				}
			}
		}
		return convertView;
	}
}
