/*
 * Lets the user pick an image from the camera or the gallery and hands back its file path. The
 * camera path first checks the runtime CAMERA permission on API 23 and above, then writes to a
 * temporary JPEG in the public Pictures folder. The gallery uses ACTION_PICK, except in ADD_IMG
 * mode, where PictureFolderActivity takes over with the forwarded extras. Both results go through
 * onActivityResult into doPhoto1, which accepts only .png and .jpg paths and either broadcasts
 * ADD_MATERIAL_ACTIVE with a cached 120x90 thumbnail or returns the path as head_image. Tapping
 * outside the options closes the screen.
 */
package com.fenbevex.admireworld.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.utils.FileCache;
import com.fenbevex.admireworld.utils.ImageLoaderUtil;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SdCardPath")
public class UploadImgActivity extends MyBaseActivity implements View.OnClickListener
{

	/**
	 * Holds the camera output file from takePhoto until onActivityResult reads it back.
	 */
	private File imageFile;

	@AbIocView(click = "onClick", id = R.id.tv_alumb)
	private TextView tv_alumb;

	@AbIocView(click = "onClick", id = R.id.tv_take_capture)
	private TextView tv_take_capture;

	@AbIocView(click = "onClick", id = R.id.tv_cancle)
	private TextView tv_cancle;

	@AbIocView(click = "onClick", id = R.id.empty_view)
	private View empty_view;

	public static final String KEY_PHOTO_PATH = "photo_path";
	public static final int RESULT = 300;

	/**
	 * The camera is launched with SELECT_PIC_BY_PICK_PHOTO (2) and the gallery with
	 * SELECT_PIC_BY_TACK_PHOTO (1), and onActivityResult treats 2 as the camera result.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

	/**
	 * 相机权限请求码
	 */
	public static final int CAMERA_REQUEST_CODE = 1;

	/** 选择的图片路径 */
	private String picPath = "";

	/** 上传的类型 */
	private String type = "";

	/* 上传图片文件的数量 */
	private int img_num = 0;

	/**
	 * Forwarded as it is to PictureFolderActivity in ADD_IMG mode.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();
	private long name = -1;
	private String flag = null;
	private int num = 0;
	private int tag = 0;
	private int index = -1;
	private String keys = "";

	private Uri mImageUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);
		type = getIntent().getStringExtra("TYPE");
		img_num = getIntent().getIntExtra("IMG_NUM", 0);
		// flag, num, index, tag and keys are only relayed: onward to PictureFolderActivity, and
		// flag and index also into the broadcast.
		flag = getIntent().getStringExtra("flag");
		num = getIntent().getIntExtra("num", 0);
		index = getIntent().getIntExtra("index", -1);
		tag = getIntent().getIntExtra("tag", 0);
		keys = getIntent().getStringExtra("keys");
	}

	@Override
	public void onClick(View v)
	{
		// When isDoubleClick reports true, the tap is dropped before any action runs.
		if (!NoDoubleClickUtils.isDoubleClick())
		{
		}
		else
		{
			return;
		}
		switch (v.getId())
		{
		case R.id.tv_cancle:
			finish();
			// Called after finish so the closing slide animation replaces the default transition.
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;
		case R.id.empty_view:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;
		case R.id.tv_take_capture:
			getPermission();
			break;
		case R.id.tv_alumb:
			// type为ADD_IMG时跳转到相册列表，否则直接调用pickPhoto
			if (!StringUtil.isEmpty(type) && "ADD_IMG".equals(type))
			{
				Intent intent = new Intent(UploadImgActivity.this, PictureFolderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("dataList", dataList);
				intent.putExtras(bundle);
				intent.putExtra("TYPE", type);
				intent.putExtra("flag", flag);
				intent.putExtra("IMG_NUM", img_num);
				intent.putExtra("num", num);
				intent.putExtra("index", index);
				intent.putExtra("tag", tag);
				intent.putExtra("keys", keys);
				startActivity(intent);
				// Finishing right after the launch keeps this chooser off the back stack.
				finish();
			}
			else
			{
				pickPhoto();
			}

			break;
		default:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;
		}
	}

	/**
	 * 打开相机，如果权限没有通过则进行权限信息的申请
	 */
	public void getPermission()
	{
		// Runtime permissions start at API 23; below that the camera permission is granted at
		// install, so the camera opens directly.
		if (Build.VERSION.SDK_INT >= 23)
		{
			requestPermission();
		}
		else
		{
			takePhoto();
		}
	}

	/**
	 * 针对Android6.0以上的系统进行权限申请
	 */
	private void requestPermission()
	{
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
		{
			// 如果拒绝权限，就提示开启，否则直接申请权限
			// 这里ActivityCompat.shouldShowRequestPermissionRationale()就是Android提供给我们的API
			// 这个API做了这些事：
			//     1.返回false，如果这是应用程序第一次请求权限，或者用户过去拒绝了权限请求，并选择了“不再询问”的选项 。
			//     2.返回false，如果设备策略禁止该应用程序具有该权限。
			//   所以可以提示用户去设置里面去申请权限
			Log.d("requestPermission","需要获取权限" + ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA));

			// When the system asks for a rationale, a dialog is shown first and its button sends
			// the request.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
			{
				Log.d("requestPermission","打开dialog获取权限");

				new AlertDialog.Builder(this)
						.setMessage("申请相机权限")
						.setPositiveButton("确定", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// The answer arrives in onRequestPermissionsResult under
								// CAMERA_REQUEST_CODE.
								ActivityCompat.requestPermissions(UploadImgActivity.this,
										new String[]{Manifest.permission.CAMERA},
										CAMERA_REQUEST_CODE);
							};
						}).show();
			}
			else
			{
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
						CAMERA_REQUEST_CODE);
			}
		}
		else
		{
			Log.d("requestPermission","相机权限已申请");
			takePhoto();
		}
	}

	/**
	 * 请求权限的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		Log.d("requestPermission","onRequestPermissionsResult反应了吗" + ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA));
		// grantResults is empty when the permission dialog was interrupted, so the length check
		// avoids reading index 0.
		if (requestCode == CAMERA_REQUEST_CODE && grantResults.length > 0)
		{
			// 申请成功的时候
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				Log.d("requestPermission","onRequestPermissionsResult 相机权限申请成功");
				takePhoto();
			}
			// 申请失败的时候
			else
			{
				// 同时勾选了"不再询问"
				if (false == ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
				{
					Toast.makeText(this, "相机权限已被禁止,请在设置中打开", Toast.LENGTH_SHORT).show();
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 过滤掉图片列表中路径含有default的默认图片
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList)
	{
		ArrayList<String> tDataList = new ArrayList<String>();
		for (String s : dataList)
		{
			if (!s.contains("default"))
			{
				tDataList.add(s);
			}
		}
		return tDataList;
	}

	/**
	 * 点击从相册选择
	 */
	private void pickPhoto()
	{
		// ACTION_PICK on external images returns the chosen item's content URI in the result data.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
	}

	/**
	 * 点击了拍照
	 */
	private void takePhoto()
	{
		//创建拍照意图
		Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no app able to take photos, resolveActivity returns null and the tap does nothing.
		if (takePhotoIntent.resolveActivity(getPackageManager()) != null)
		{
			//先创建imageFile路径,再创建输出路径output
			imageFile = createImageFile();
			if (imageFile != null)
			{
				if (Build.VERSION.SDK_INT >= 24) {     //安卓7.0以上，使用ContentProvider,生成content://uri格式给出输出路径
					mImageUri = FileProvider.getUriForFile(
							UploadImgActivity.this,
							getApplicationContext().getPackageName() + ".provider",
							imageFile);
				}else {     //安卓7.0以下，直接用file://uri格式给出输出路径
					mImageUri = Uri.fromFile(imageFile);
				}

				//启动拍照程序，等待返回据
				takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
				startActivityForResult(takePhotoIntent, SELECT_PIC_BY_PICK_PHOTO);
			}
		}
	}

	//创建图片文件，不同于file.createNewFile(), 这里用 File.createTempFile(imageFileName,".jpg",storageDir),会在storageDir路径下可以创建出一个独一无二的文件。
	private File createImageFile()
	{
		//日期为照片命名
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// createTempFile adds a unique number and ".jpg" after this prefix, so two shots taken in
		// the same second still get different files.
		String imageFileName = "JPEG_" + timeStamp + "_";
		//生成jpg类型的临时文件
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File imageFile = null;
		try
		{
			// On IOException imageFile stays null, and takePhoto then skips starting the camera.
			imageFile = File.createTempFile(imageFileName,".jpg",storageDir);

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return imageFile;
	}

	public void doPhoto1(Uri uri)
	{
		// A URI that cannot be resolved gives null here and falls through to the error toast.
		picPath = ImageManagerUtil.getPathByUri(this, uri);
		// The suffix match is case-sensitive on whole extensions, so "a.jpeg" or "a.Jpg" is
		// rejected.
		if (picPath != null
				&& (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath
						.endsWith(".JPG")))
		{
			if (!StringUtil.isEmpty(type) && "ADD_IMG".equals(type))
			{
				// Decodes a scaled bitmap and caches it under the path with 120 and 90 appended as
				// text, e.g. "/p/a.jpg" becomes "/p/a.jpg12090".
				Bitmap bitmap = FileCache.getimage(picPath, 120, 90);
				ImageLoaderUtil imageLoaderUtil=ImageLoaderUtil.from(this, R.drawable.image_no,R.drawable.image_error,R.drawable.image_no);
				imageLoaderUtil.mMemoryCache.put(picPath+120+90, bitmap);
				// Receivers of ADD_MATERIAL_ACTIVE get the path plus the flag and index passed in
				// at launch.
				sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH")
						.putExtra("IMGPATH", picPath).putExtra("flag", flag).putExtra("index", index));
			}
			else
			{
				// 头像等单张选择：返回图片路径
				setResult(RESULT_OK, new Intent().putExtra("head_image", picPath));
			}
			finish();
		}
		else
		{
			showToast("选择图片文件不正确");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Any touch that no child view consumes closes the chooser.
		finish();
		return super.onTouchEvent(event);
	}

	@Override
	protected void init()
	{

	}

	@Override
	@SuppressLint("SdCardPath")
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or shot leaves the chooser open with nothing sent back.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 如果是调用相机拍照时
			{
				// The camera writes to EXTRA_OUTPUT and may return null data, so the saved
				// imageFile is used instead of the intent.
				doPhoto1(Uri.fromFile(imageFile));
			}
			else // 如果是直接从相册获取
			{
				doPhoto1(data.getData());
			}
		}
	}
	/**
	 * Writes the bitmap as a quality-100 JPEG, overwriting any file at spath; errors are printed
	 * and not rethrown.
	 */
	public static void saveImage(Bitmap photo, String spath)
	{
		BufferedOutputStream bos = null;
		try
		{
			bos = new BufferedOutputStream(new FileOutputStream(spath, false));
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
