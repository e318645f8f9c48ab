package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenbevex.admireworld.activity.AlbumActivity;
import com.fenbevex.admireworld.activity.PictureFolderActivity;
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.activity.PublishSingleTask1;
import com.fenbevex.admireworld.activity.PublishTaskPrevious;
import com.fenbevex.admireworld.activity.UploadImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

	/** 单任务：分类之后选方案模式，填标题内容、从相册选一张图，发布后任务是草稿，图片可从服务器取回 */
	@Test
	public void publishSingleTask() throws IOException {
		File photo = photo("p8000.png", Color.RED);
		AppDriver app = new AppDriver().signIn("13800008000", "secret8");
		publishing(app);
		app.click(R.id.rl_programme_pattern);
		assertEquals(PublishTaskPrevious.class, app.current.getClass());
		app.type(R.id.et_title, "设计一个标志").type(R.id.et_content, "简洁大方");
		pickFromAlbum(app, photo);
		app.click(R.id.bt_next);
		assertEquals(PublishSingleTask1.class, app.current.getClass());

		Map<String, Object> task = AppDriver.SERVER.state.find("task", "name", "设计一个标志");
		assertEquals("13800008000", task.get("username"));
		assertEquals(0, task.get("task_status"));
		String url = (String) task.get("image_keys");
		assertTrue(new URL(url).openStream().readAllBytes().length > 0);
	}

	/** 分类之后的发布页（分类页是 issue 7 的） */
	private static void publishing(AppDriver app) {
		app.current.startActivity(new Intent(app.current, PublishActivity.class)
				.putExtra("taskCategoryId", "8").putExtra("taskCategoryName", "设计"));
		app.settle();
	}

	/** 点添加图片，经相册列表和相册选中 photo，回到原页面 */
	private static void pickFromAlbum(AppDriver app, File photo) {
		Activity page = app.current;
		GridView grid = (GridView) page.findViewById(R.id.gv_add_image);
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_item_img).performClick();
		app.settle();
		assertEquals(UploadImgActivity.class, app.current.getClass());
		app.click(R.id.tv_alumb);
		assertEquals(PictureFolderActivity.class, app.current.getClass());
		AdapterView<?> folders = (AdapterView<?>) app.current.findViewById(R.id.lv_imageFolders);
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		app.settle();
		assertEquals(AlbumActivity.class, app.current.getClass());
		GridView album = (GridView) app.current.findViewById(R.id.myGrid);
		album.getChildAt(0).performClick();
		app.click(R.id.ok_button);
		app.current = page;
	}

	/** 手机相册里的一张图：外部存储上的真 PNG，并登记在 MediaStore */
	private static File photo(String name, int color) throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		return file;
	}

	/** 手机的媒体库：外部存储 DCIM/Camera 里的图片 */
	public static class Media extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (File file : new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles()) {
				cursor.addRow(new Object[] { file.getPath() });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
