/*
 * Popup window whose content is the popwin layout with one text set at construction; its size
 * comes from the constructor arguments and its animation from the AnimTools style.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbevex.admireworld.R;

public class MyPopup extends PopupWindow {
		private View mainView;
		private TextView tv_desc;
		public MyPopup(Context context,String desc,int wdith, int height) {
			super(context);
			mainView = LayoutInflater.from(context).inflate(R.layout.popwin, null);
			tv_desc = (TextView) mainView.findViewById(R.id.tv_desc);
			tv_desc.setText(desc);
      setContentView(mainView);
      setWidth(wdith);
      setHeight(height);
      setAnimationStyle(R.style.AnimTools);
      // Fully transparent ARGB color, so only the inflated layout is visible.
      ColorDrawable dw = new ColorDrawable(0x00000000);
      setBackgroundDrawable(dw);
		}
}
