/*
 * Lists the device's image folders so the user can pick one, then opens AlbumActivity on that
 * folder. init reads the selection extras and calls getImages, which checks external storage,
 * shows a progress dialog and scans in MineThread. The thread queries MediaStore for images newest
 * first and keeps one ImageFloder per parent directory, with a count of the image files in it. It
 * then posts message 200, and mHandler dismisses the dialog and hands mImageFloders to the
 * adapter. The extras are not used here; they are forwarded unchanged to AlbumActivity with the
 * tapped folder's path.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ImageFolderAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择相册
 */
public class PictureFolderActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.lv_imageFolders)
	private ListView lv_imageFolders;

	/**
	 * Latest live instance for closeActivity; onDestroy clears it only if it still refers to this
	 * screen.
	 */
	private static Activity mActivity = null;

	private ProgressDialog mProgressDialog;
	private MineThread mThread = null;// 遍历手机SD卡上的图片
	/**
	 * Directories already seen during the scan, so each folder is added once.
	 */
	private List<String> mDirPaths = new ArrayList<String>();// 所有图片的父路径的集合
	/**
	 * Written by MineThread and read by mHandler only after message 200 arrives.
	 */
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();// 存放图片文件夹的集合
	/**
	 * Sum of the image counts of all folders found.
	 */
	private int totalCount = 0;
	private int mPicsSize = 0;
	private ImageFolderAdapter myAdapter;
	private String type = "";
	private int img_num = 0;

	private String flag = null;
	private int num = 0;
	private int index = -1;
	private int tag = 0;
	private ArrayList<String> dataList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.activity_picturefolder);

		init();
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("选择相册");

		type = getIntent().getStringExtra("TYPE");
		img_num = getIntent().getIntExtra("IMG_NUM", 0);

		flag = getIntent().getStringExtra("flag");
		num = getIntent().getIntExtra("num", 0);
		index = getIntent().getIntExtra("index", -1);
		tag = getIntent().getIntExtra("tag", 0);
		// The list is passed on to AlbumActivity as it is.
		dataList = (ArrayList<String>) getIntent().getExtras().getSerializable("dataList");
		myAdapter = new ImageFolderAdapter(this);
		lv_imageFolders.setAdapter(myAdapter);
		getImages();

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lv_imageFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageFloder floder = (ImageFloder) lv_imageFolders
						.getItemAtPosition(position);
				Intent intent = new Intent(PictureFolderActivity.this,
						AlbumActivity.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("dataList", dataList);
				intent.putExtras(bundle);
				
				intent.putExtra("TYPE", type);
				intent.putExtra("flag", flag);
				intent.putExtra("IMG_NUM", img_num);
				intent.putExtra("num", num);
				intent.putExtra("index", index);
				intent.putExtra("tag", tag);
				// The folder's directory path tells AlbumActivity which images to show.
				intent.putExtra("imageDir", floder.getDir());
				startActivity(intent);
			}
		});
	}

	public static void closeActivity() {

		if (mActivity != null) {

			mActivity.finish();
		}
	}

	private void getImages() {
		// Without mounted external storage no scan starts and the list stays empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// 显示进度条
		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
		// 开子线程，遍历sd卡，使用ContentProvider获取图片信息
		mThread = new MineThread();
		mThread.start();

	}

	/**
	 * 使用ContentProvider获取图片信息
	 */
	class MineThread extends Thread {

		@Override
		public void run() {
			String firstImage = null;// 记录第一张图片
			Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			// 只查询jpeg和png的图片
			ContentResolver mContentResolver = PictureFolderActivity.this
					.getContentResolver();
			Cursor mCursor = mContentResolver
					.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE
							+ "=? or " + MediaStore.Images.Media.MIME_TYPE
							+ "=? or " + MediaStore.Images.Media.MIME_TYPE
							+ "=?",
							new String[] { "image/jpeg", "image/png" },
							MediaStore.Images.Media.DATE_ADDED + " DESC");
			// Rows arrive newest first, so the first valid image met in a directory becomes that
			// folder's cover.
			while (mCursor.moveToNext()) {
				// 获取图片的路径
				String path = mCursor.getString(mCursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				File file = new File(path);
				// 增加判断，避免遍历出来的图片是无效的！
				if (!file.exists()) {
					Log.e("检查到无效的图片path---->", path);
					continue;
				}
				if (firstImage == null) {
					// 第一张图片的path
					firstImage = path;
				}
				// 获取该图片的父路径名
				File parentFile = new File(path).getParentFile();
				if (parentFile == null) {
					continue;
				}
				String dirPath = parentFile.getAbsolutePath();
				// 避免重复扫描同一文件夹
				if (mDirPaths.contains(dirPath)) {
					continue;
				}
				mDirPaths.add(dirPath);
				// 初始化imageFloder
				ImageFloder imageFloder = new ImageFloder();
				imageFloder.setDir(dirPath);
				imageFloder.setFirstImagePath(path);
				// A directory whose listing returns null is skipped but stays in mDirPaths, so it
				// is not tried again.
				if (parentFile.list() != null) {
					int picSize = parentFile.list(new FilenameFilter() {
						// 设定仅用于过滤对应文件夹下的图片
						@Override
						public boolean accept(File dir, String filename) {
							// The count comes from the directory listing, not from the MediaStore
							// rows, and suffix matching is case-sensitive. For example, a folder
							// holding x.jpg, y.png, b.JPG and notes.txt counts 2.
							if (filename.endsWith(".jpg")
									|| filename.endsWith(".png")
									|| filename.endsWith(".jpeg")) {
								return true;
							}
							return false;
						}
					}).length;

					totalCount += picSize;
					imageFloder.setCount(picSize);
					mImageFloders.add(imageFloder);
				}
			}
			mCursor.close();
			// 扫描完成，辅助的集合也就可以释放内存了
			mDirPaths = null;
			// 通知Handler扫描图片完成

			mHandler.sendEmptyMessage(200);
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// Reached only after getImages has shown the dialog, since only the scan thread it
				// starts sends this message.
				mProgressDialog.dismiss();
				if (myAdapter != null) {
					myAdapter.clear();
					myAdapter.setLocalList(mImageFloders, true);
				}
				break;

			default:
				break;
			}
		}
	};
}
