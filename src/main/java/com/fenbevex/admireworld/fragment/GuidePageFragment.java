/*
 * Shows one welcome image chosen by type. type is kept in the fragment arguments so it survives
 * the system re-creating the fragment.
 */
package com.fenbevex.admireworld.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseFragment;

/**
 * 描述:引导页
 */
public class GuidePageFragment extends BaseFragment{
	@ViewInject(R.id.iv_page) private ImageView iv_page;
	private View view = null;
	private int type;

	/**
	 * Kept so the system can re-create the fragment. type then comes back from the arguments.
	 */
	public GuidePageFragment(){
		
	}
	public GuidePageFragment(int type) {
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_guidepage, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Reading type back from the arguments restores it after re-creation through the
		// no-argument constructor.
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		init();
		return view;
	}

	private void init(){
		// Only 1, 2 and 3 set an image; any other type leaves the ImageView as the layout defines
		// it.
		if (type == 1) {
			iv_page.setImageResource(R.drawable.welcome1);
		} else if (type == 2) {
			iv_page.setImageResource(R.drawable.welcome2);
		} else if (type == 3) {
			iv_page.setImageResource(R.drawable.welcome3);
		}
	}
	
}
