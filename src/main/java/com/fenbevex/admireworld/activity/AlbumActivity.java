/*
 * Lets the user pick images from one folder, up to MAX_NUM minus the count already held, and then
 * broadcasts the chosen paths. init reads the folder path, page flag and held count from the
 * intent, lists the matching files and fills the grid. Tapping a cell toggles its path in
 * selectedDataList, which both the checkmarks and the done-button label read. The done button
 * sends that list in an ADD_MATERIAL_ACTIVE broadcast, calls PictureFolderActivity.closeActivity()
 * and finishes.
 */
package com.fenbevex.admireworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.utils.ImageManagerUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * 相册图片多选
 */
public class AlbumActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.myGrid)
	private GridView myGrid;
	@AbIocView(id = R.id.ok_button, click = "mOnClick")
	private Button ok_button;

	private static final int MAX_NUM = 9;// 最多图片数
	private String flag = null;// 选择图片的页面标记
	/**
	 * Read from the IMG_NUM extra; the pick limit is MAX_NUM minus this, so 3 held leaves room for
	 * 6.
	 */
	private int img_num = 0;// 已有图片数
	/**
	 * Shared by the grid's click handler, the checkmarks and setOkText; it keeps tap order and has
	 * no duplicates, because a path already present is removed instead of added again.
	 */
	private ArrayList<String> selectedDataList = new ArrayList<String>();// 选中的图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("选择图片");
		flag = getIntent().getStringExtra("flag");
		img_num = getIntent().getIntExtra("IMG_NUM", 0);
		// Must be present, since new File(null) throws NullPointerException.
		String imageDir = getIntent().getStringExtra("imageDir");
		// 文件夹下的图片，过滤同选择相册
		ArrayList<String> images = new ArrayList<String>();
		// The suffix check is case-sensitive, so only lowercase extensions match; list returns
		// null when the path is not a readable directory, which is why names is checked below.
		String[] names = new File(imageDir).list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
			}
		});
		if (names != null) {
			for (String name : names) {
				images.add(imageDir + File.separator + name);
			}
		}
		AlbumAdapter adapter = new AlbumAdapter(mContext);
		myGrid.setAdapter(adapter);
		// The adapter is new, so appending here just fills an empty list.
		adapter.setLocalList(images, true);
		setOkText();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ok_button:
			if (selectedDataList.size() == 0) {
				showToast("请选择图片");
				break;
			}
			// 选中的图片交给对应页面
			sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATHS")
					.putExtra("flag", flag).putStringArrayListExtra("selectedDataList", selectedDataList));
			PictureFolderActivity.closeActivity();
			finish();
			break;
		default:
			break;
		}
	}

	/** 完成按钮显示已选数量 */
	private void setOkText() {
		// With 2 picked and 3 already held, the label reads 完成(2/6).
		ok_button.setText("完成(" + selectedDataList.size() + "/" + (MAX_NUM - img_num) + ")");
	}

	/**
	 * 图片网格，点击选中或取消
	 */
	private class AlbumAdapter extends MyBaseAdapter {

		public AlbumAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_img, null);
			}
			ImageView iv_item_img = BaseViewHolder.get(convertView, R.id.iv_item_img);
			final ToggleButton toggle_button = BaseViewHolder.get(convertView, R.id.toggle_button);
			final String path = (String) alObjects.get(position);
			ImageManagerUtil.display(mContext, path, iv_item_img, 200, 200);
			// 点击整格切换，按钮只显示状态
			toggle_button.setClickable(false);
			toggle_button.setChecked(selectedDataList.contains(path));
			// Set again on every bind, because a recycled cell now shows a different path.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectedDataList.contains(path)) {
						selectedDataList.remove(path);
					} else if (img_num + selectedDataList.size() >= MAX_NUM) {
						showToast("最多选择" + (MAX_NUM - img_num) + "张图片");
						return;
					} else {
						selectedDataList.add(path);
					}
					toggle_button.setChecked(selectedDataList.contains(path));
					setOkText();
				}
			});
			return convertView;
		}
	}
}
