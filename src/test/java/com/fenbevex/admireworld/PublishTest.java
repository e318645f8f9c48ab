/*
 * Drives task publishing end to end under Robolectric with native graphics, so bitmaps are really
 * encoded and decoded, and checks both the screens and the shared server state after each step.
 * Tests enter through the classification tab via publishing, then fill pages and pick labels,
 * rewards and images. Results go back to the calling activity through back, because Robolectric
 * does not deliver activity results by itself. tap spaces clicks a real second apart, text and
 * inRow find views by exact text, and photo with the Media provider supplies the photo library
 * that pickFromAlbum browses.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.admireworld.activity.AlbumActivity;
import com.fenbevex.admireworld.activity.ChooseIndustry;
import com.fenbevex.admireworld.activity.ChooseInterest;
import com.fenbevex.admireworld.activity.ClassificationActivity;
import com.fenbevex.admireworld.activity.PictureFolderActivity;
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.activity.EditProgrammeActivity;
import com.fenbevex.admireworld.activity.EditTaskActivity1;
import com.fenbevex.admireworld.activity.ImageBrowseActivity;
import com.fenbevex.admireworld.activity.MyDraftsActivity;
import com.fenbevex.admireworld.activity.PublishSingleTask1;
import com.fenbevex.admireworld.activity.PublishSingleTask2;
import com.fenbevex.admireworld.activity.PublishTaskPrevious;
import com.fenbevex.admireworld.activity.PayTaskActivity;
import com.fenbevex.admireworld.activity.SelectLabelActivity;
import com.fenbevex.admireworld.activity.SelectRewardTypeActivity;
import com.fenbevex.admireworld.activity.ShowRewardActivity;
import com.fenbevex.admireworld.activity.UploadImgActivity;
import com.fenbevex.admireworld.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

	/** 如同新进程：清掉前一测试的选择页留下的静态选择 */
	@Before
	public void freshSelections() {
		// Both lists are static, so without clearing them the choices made in one test would still
		// be selected in the next test in the same process.
		ChooseInterest.StrList.clear();
		ChooseIndustry.StrList.clear();
	}

	/**
	 * 单任务：分类之后选方案模式，填标题内容、从相册选一张图，发布成草稿；加标签、定最多票数金额、选现金悬赏，
	 * 看版块公告，再用余额付款后任务发布。服务器存下这一切，图片可从它取回。
	 */
	@Test
	public void publishSingleTask() throws IOException {
		// Red PNG registered with the media provider; pickFromAlbum selects it below.
		File photo = photo("p8000.png", Color.RED);
		AppDriver app = PayTest.signIn("13800008000", "123456", "100.00");
		// The notice is set on the category before publishing, so the head-right page can show it
		// later with two leading tabs.
		AppDriver.SERVER.state.find("task_category", "name", "回忆").put("notice", "回忆须为真实经历");
		publishing(app, "回忆");
		app.click(R.id.rl_programme_pattern);
		assertEquals(PublishTaskPrevious.class, app.current.getClass());
		app.type(R.id.et_title, "设计一个标志").type(R.id.et_content, "简洁大方");
		pickFromAlbum(app, photo);
		app.click(R.id.bt_next);
		assertEquals(PublishSingleTask1.class, app.current.getClass());
		// The draft exists on the server as soon as the first page is submitted, and it is unpaid
		// with status 0.
		Map<String, Object> task = AppDriver.SERVER.state.find("task", "name", "设计一个标志");
		assertEquals("13800008000", task.get("username"));
		assertEquals(0, task.get("task_status"));
		// image_keys holds a URL the test can open; reading some bytes from it shows that the
		// picked image was uploaded.
		assertTrue(new URL((String) task.get("image_keys")).openStream().readAllBytes().length > 0);
		assertTrue(app.texts().containsAll(Arrays.asList("设计一个标志", "简洁大方")));

		Activity publish = app.current;
		// ll_add_view2 opens the label page, whose result must be handed back with back before the
		// label shows on the publish page.
		app.click(R.id.ll_add_view2);
		assertEquals(SelectLabelActivity.class, app.current.getClass());
		addLabel(app, "扁平");
		app.click(R.id.tv_head_right);
		back(app, publish);
		// et_sum is the max-vote amount, 20; et_sum1 on the reward page is the cash reward, 50.
		app.type(R.id.et_sum, "20").click(R.id.rl_reward_type);
		assertEquals(SelectRewardTypeActivity.class, app.current.getClass());
		app.type(R.id.et_sum1, "50");
		tap(app, R.id.bt_save);
		// bt_save finishes the reward page, and current is pointed back at the publish page
		// without back; the saved values are then checked on the server item.
		app.current = publish;
		assertEquals(Arrays.asList("扁平"), labels(publish));
		Map<String, Object> item = AppDriver.SERVER.state.find("task_item", "task_sn", task.get("task_sn"));
		assertEquals("50", item.get("reward_cash"));
		assertEquals("20", item.get("max_vote_amount"));

		// tv_head_right on the publish page opens the category notice.
		tap(app, R.id.tv_head_right);
		assertTrue(app.texts().contains("\t\t回忆须为真实经历"));
		app.current = publish;
		tap(app, R.id.bt_next);
		assertEquals(PayTaskActivity.class, app.current.getClass());
		app.click(R.id.tv_pay);
		// 77.00 is reward 50 plus max-vote amount 20, which makes 70, plus 7.00, the same
		// one-tenth fee seen in PayTest's totals.
		PayTest.payByBalance(app, "77.00", "123456");
		assertEquals(1, task.get("task_status"));
	}

	/** 像人一样点：与上一次点击隔开一秒以上（NoDoubleClickUtils 按真实时间丢掉一秒内的第二次点击） */
	private static void tap(AppDriver app, int id) {
		tap(app, app.current.findViewById(id));
	}

	private static void tap(AppDriver app, View view) {
		try {
			// Sleeps on the real clock because Robolectric's scheduler does not move real time;
			// interruption is rethrown unchecked so callers need not declare it.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		view.performClick();
		app.settle();
	}

	/** 软键盘弹起又收起：根布局先变矮再复原（页面在收起时保存最多票数金额） */
	private static void keyboard(AppDriver app) {
		View root = app.current.findViewById(R.id.root_layout);
		int bottom = root.getBottom();
		// Shrinks the root to one pixel high and then restores its old bottom; these two layout
		// changes, in this order, look like the keyboard opening and then closing.
		root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getTop() + 1);
		root.layout(root.getLeft(), root.getTop(), root.getRight(), bottom);
		app.settle();
	}

	/** 含 id 为 inside 的视图的那一页上的 id 视图（发布页两页的按钮同 id） */
	private static View onPage(AppDriver app, int inside, int id) {
		View page = app.current.findViewById(inside);
		// Walks up from the inside view to the first ancestor that holds id; if none does,
		// getParent ends at a non-View and the cast fails.
		while (page.findViewById(id) == null) {
			page = (View) page.getParent();
		}
		return page.findViewById(id);
	}

	/** 页面上“我的标签”里的标签名 */
	private static List<String> labels(Activity page) {
		// Reads tv_label_name from each child of clv_mylabel in display order, so assertions
		// compare the order too.
		ViewGroup flow = (ViewGroup) page.findViewById(R.id.clv_mylabel);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < flow.getChildCount(); i++) {
			names.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_label_name)).getText().toString());
		}
		return names;
	}

	/** 标签页：添加一个新标签 */
	private static void addLabel(AppDriver app, String name) {
		app.click(R.id.bt_add);
		// The label dialog is the most recent one ShadowDialog recorded after bt_add.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_label)).setText(name);
		dialog.findViewById(R.id.rl_sure).performClick();
		app.settle();
	}

	/** 为结果打开的页面关闭后，把结果交回打开它的页面 */
	private static void back(AppDriver app, Activity caller) {
		Activity child = app.current;
		// The child must already be finishing, that is, it has set its result and closed.
		assertTrue(child.isFinishing());
		// The request intent names the child's class so it pairs with the caller's earlier
		// start-for-result call, and then the child's result code and data reach onActivityResult.
		shadowOf(caller).receiveResult(new Intent(caller, child.getClass()), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = caller;
		app.settle();
	}

	/**
	 * 多任务：发布页旋转后仍是发布入口，选多任务的方案模式，填主任务；添加一个子任务，给它标签、最多票数金额和现金悬赏后保存；
	 * 再加一个又删去；改主任务的标题，再到付款。
	 */
	@Test
	public void publishManyTask() {
		AppDriver app = new AppDriver().signIn("13800008100", "secret8");
		publishing(app, "开心一刻");
		// recreate rebuilds the publish page as after a rotation, and the many-task tab must still
		// work afterwards.
		app.recreate().click(R.id.tv_many);
		// Both tabs use the same button ids, so buttons are looked up on the page that holds
		// mydrafts_list2.
		assertEquals(View.VISIBLE, onPage(app, R.id.mydrafts_list2, R.id.ll_type2).getVisibility());
		tap(app, onPage(app, R.id.mydrafts_list2, R.id.rl_programme_pattern));
		assertEquals("多任务征集方案", ((TextView) app.current.findViewById(R.id.tv_activity_title)).getText());
		app.type(R.id.et_title, "三个笑话").type(R.id.et_content, "每个一段").click(R.id.bt_next);
		assertEquals(PublishSingleTask2.class, app.current.getClass());
		Activity tasks = app.current;
		Map<String, Object> task = AppDriver.SERVER.state.find("task", "name", "三个笑话");
		assertEquals(1, task.get("type"));
		// Both sides go through String.valueOf, so a number and a string holding the same id
		// compare equal.
		assertEquals(String.valueOf(AppDriver.SERVER.state.find("task_category", "name", "开心一刻").get("task_category_id")),
				String.valueOf(task.get("task_category_id")));

		// tv_head_right on the task list adds a sub-task.
		tap(app, R.id.tv_head_right);
		app.type(R.id.et_title, "第一个").type(R.id.et_content, "冷笑话").click(R.id.bt_next);
		assertEquals(EditTaskActivity1.class, app.current.getClass());
		Activity edit = app.current;
		app.click(R.id.ll_add_view2);
		addLabel(app, "冷");
		app.click(R.id.tv_head_right);
		back(app, edit);
		app.type(R.id.et_sum, "30");
		// The 30 typed above reaches the server only through this keyboard close, as the item
		// check below confirms.
		keyboard(app);
		tap(app, R.id.rl_reward_type);
		app.type(R.id.et_sum1, "5");
		tap(app, R.id.bt_save);
		app.current = edit;
		tap(app, R.id.bt_next);
		// bt_next saves the sub-task and finishes the edit page; the list page is then made
		// current and settled so that it refreshes.
		assertTrue(edit.isFinishing());
		app.current = tasks;
		app.settle();
		Map<String, Object> item = AppDriver.SERVER.state.find("task_item", "task_sn", task.get("task_sn"));
		assertEquals("30", item.get("max_vote_amount"));
		assertTrue(app.texts().containsAll(Arrays.asList("三个笑话", "第一个", "冷笑话")));
		tap(app, R.id.tv_head_right);
		app.type(R.id.et_title, "第二个").type(R.id.et_content, "不好笑").click(R.id.bt_next);
		// Backing out of the second sub-task's next page still leaves a row for it on the list,
		// and that row is deleted next.
		tap(app, R.id.iv_back);
		app.current = tasks;
		app.settle();
		inRow(app, "第二个", R.id.tv_delete).performClick();
		app.settle();
		assertNull(text(tasks.getWindow().getDecorView(), "第二个"));
		// After the delete, the server keeps a single item for this task.
		assertEquals(1, AppDriver.SERVER.state.where("task_item", "task_sn", task.get("task_sn")).size());

		tap(app, R.id.tv_task_edit);
		app.type(R.id.et_title, "一个笑话").click(R.id.bt_next);
		// The edited title comes back through back, and the task map found earlier reads the new
		// name.
		back(app, tasks);
		assertEquals("一个笑话", task.get("name"));
		assertTrue(app.texts().contains("一个笑话"));
		tap(app, R.id.bt_next);
		assertEquals(PayTaskActivity.class, app.current.getClass());
	}

	/**
	 * 任务图片：拍一张（相机经 FileProvider 写入），从相册再选一张，删去拍的那张，发布；发布页的图片打开图片浏览（进程重启后重建也不丢图），
	 * 草稿箱里的缩略图打开图片浏览并从服务器取任务标题，两处显示的都是服务器送回的那张图。
	 */
	@Test
	public void taskImages() throws IOException {
		File photo = photo("p8200.png", Color.BLUE);
		AppDriver app = new AppDriver().signIn("13800008200", "secret8");
		Activity main = app.current;
		publishing(app, "创新");
		tap(app, R.id.rl_programme_pattern);
		Activity page = app.current;
		app.type(R.id.et_title, "新式台灯").type(R.id.et_content, "节能省电");
		// Takes a green camera photo first, then adds the blue album photo.
		takePhoto(app);
		app.current = page;
		pickFromAlbum(app, photo);
		// The count of 3 is the two images plus the trailing add cell.
		assertEquals(3, ((GridView) page.findViewById(R.id.gv_add_image)).getCount());
		((GridView) page.findViewById(R.id.gv_add_image)).getChildAt(0).findViewById(R.id.iv_del).performClick();
		app.settle().click(R.id.bt_next);
		Map<String, Object> task = AppDriver.SERVER.state.find("task", "name", "新式台灯");
		// image_keys is comma-separated, and exactly one key remains.
		assertEquals(1, ((String) task.get("image_keys")).split(",").length);

		((GridView) app.current.findViewById(R.id.gv_add_image)).getChildAt(0).findViewById(R.id.iv_image).performClick();
		app.settle();
		assertEquals(ImageBrowseActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("节能省电"));
		assertTrue(blue(app));
		// Clearing the static image list before recreate means the browser must show the image
		// without that list.
		ImageBrowseActivity.imgIdArray = null;
		app.recreate();
		assertTrue(blue(app));

		app.current = main;
		app.click(R.id.rl_radio_five);
		tap(app, R.id.rl_my_drafts);
		assertEquals(MyDraftsActivity.class, app.current.getClass());
		((GridView) inRow(app, "新式台灯", R.id.gv_task_images)).getChildAt(0).findViewById(R.id.iv_image).performClick();
		app.settle();
		assertEquals(ImageBrowseActivity.class, app.current.getClass());
		assertTrue(app.texts().containsAll(Arrays.asList("新式台灯", "节能省电")));
		assertTrue(blue(app));
	}

	/** 图片浏览当前页显示的是蓝图（JPEG 压缩后颜色略有出入） */
	private static boolean blue(AppDriver app) {
		ViewPager pager = (ViewPager) app.current.findViewById(R.id.theme_pager);
		ImageView image = (ImageView) pager.getChildAt(0);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// Samples the centre pixel, with thresholds that leave room for JPEG shifts; it returns
		// false rather than failing, and callers assert on the result.
		int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		return Color.blue(color) > 200 && Color.red(color) < 50 && Color.green(color) < 50;
	}

	/** 点添加图片，选拍照：允许相机权限，相机应用把照片写进 FileProvider 给的地址后返回 */
	private static void takePhoto(AppDriver app) throws IOException {
		GridView grid = (GridView) app.current.findViewById(R.id.gv_add_image);
		// The last cell of the image grid is the add cell.
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_item_img).performClick();
		app.settle();
		Activity sheet = app.current;
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.android.camera";
		camera.activityInfo.name = "com.android.camera.Camera";
		// Registers a camera activity so that an image-capture intent resolves in Robolectric's
		// package manager.
		shadowOf(sheet.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
		tap(app, R.id.tv_take_capture);
		// Robolectric shows no permission dialog, so the permission is granted and the callback is
		// invoked directly with the app's request code.
		shadowOf(sheet.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		sheet.onRequestPermissionsResult(UploadImgActivity.CAMERA_REQUEST_CODE,
				new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_GRANTED });
		// Skips other start-for-result intents until the capture one; when none is left the call
		// returns null and the loop throws.
		ShadowActivity.IntentForResult shot = shadowOf(sheet).getNextStartedActivityForResult();
		while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction())) {
			shot = shadowOf(sheet).getNextStartedActivityForResult();
		}
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		// Writes a green JPEG through the content resolver to the EXTRA_OUTPUT URI the app
		// supplied, as a camera app would.
		Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = sheet.getContentResolver().openOutputStream(output)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// RESULT_OK with an empty intent reports the photo as taken, after which the picker sheet
		// must finish.
		shadowOf(sheet).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
		app.settle();
		assertTrue(sheet.isFinishing());
	}

	/**
	 * 草稿箱：未付款的单任务和多任务分两页；单任务草稿经编辑回到发布页，用“编辑任务”改标题后保存，
	 * 发布页从服务器读到新标题；删除多任务草稿后它从列表和服务器上消失。
	 */
	@Test
	public void drafts() {
		State state = AppDriver.SERVER.state;
		Object category = state.find("task_category", "name", "正能量").get("task_category_id");
		// Three seeded tasks: a single-task draft, a many-task draft, and a task that is already
		// paid and must not be listed among drafts.
		state.addTask("13800008300", 0, 0, category, "扶老人过马路", "好人好事", 0, 3);
		Map<String, Object> many = state.addTask("13800008300", 1, 0, category, "身边的好人", "几个故事", 0, 3);
		state.addTask("13800008300", 0, 0, category, "已付款的任务", "进行中", 1, 3);
		AppDriver app = new AppDriver().signIn("13800008300", "secret8");
		app.click(R.id.rl_radio_five);
		tap(app, R.id.rl_my_drafts);
		Activity drafts = app.current;
		assertTrue(app.texts().contains("扶老人过马路"));
		assertFalse(app.texts().contains("已付款的任务"));

		inRow(app, "扶老人过马路", R.id.tv_edit).performClick();
		app.settle();
		assertEquals(PublishSingleTask1.class, app.current.getClass());
		Activity publish = app.current;
		// tv_task_edit reopens the first page in edit mode, where bt_next reads save.
		tap(app, R.id.tv_task_edit);
		assertEquals(PublishTaskPrevious.class, app.current.getClass());
		assertEquals("保存", ((TextView) app.current.findViewById(R.id.bt_next)).getText());
		app.type(R.id.et_title, "扶盲人过马路").click(R.id.bt_next);
		// No back here: the publish page must show the new title without a result being handed to
		// it.
		app.current = publish;
		assertTrue(app.texts().contains("扶盲人过马路"));

		app.current = drafts;
		app.click(R.id.tv_many);
		inRow(app, "身边的好人", R.id.tv_delete).performClick();
		app.settle();
		// Deleting removes the draft both from server state and from the drafts screen.
		assertNull(state.find("task", "task_sn", many.get("task_sn")));
		assertNull(text(app.current.getWindow().getDecorView(), "身边的好人"));
	}

	/**
	 * 每一步缺了什么就提示什么：标题、内容、标签、悬赏、最多票数金额（不少于 1 元，服务器也拒绝）；
	 * 实物悬赏的名称最多 4 个字，多的截掉，说明必填；存下的实物悬赏在发布页显示，任务进行后在详情里可查看。
	 */
	@Test
	public void publishingAsksForWhatIsMissing() {
		AppDriver app = new AppDriver().signIn("13800008400", "secret8");
		publishing(app, "晒一晒");
		tap(app, R.id.rl_programme_pattern);
		// The checks run in order (title, content, label, reward, max-vote amount), and each step
		// supplies the missing value and expects the next prompt.
		app.click(R.id.bt_next);
		assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_title, "我的书架").click(R.id.bt_next);
		assertEquals("请输入任务内容", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_content, "整整齐齐").click(R.id.bt_next);
		Activity publish = app.current;
		assertEquals(PublishSingleTask1.class, publish.getClass());
		tap(app, R.id.bt_next);
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

		tap(app, R.id.ll_add_view2);
		// Confirming the label page with no label gives the same prompt.
		app.click(R.id.tv_head_right);
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
		addLabel(app, "整齐");
		app.click(R.id.tv_head_right);
		back(app, publish);
		tap(app, R.id.bt_next);
		assertEquals("请选择最高悬赏方案", ShadowToast.getTextOfLatestToast());

		tap(app, R.id.rl_reward_type);
		// Index 1 is the material-reward fragment of SelectRewardTypeActivity.
		View material = ((FragmentActivity) app.current).getSupportFragmentManager().getFragments().get(1).getView();
		EditText name = (EditText) material.findViewById(R.id.et_title);
		// Five characters are typed; only the first four are kept, and a toast explains the limit.
		name.setText("一盏新台灯");
		assertEquals("一盏新台", name.getText().toString());
		assertEquals("悬赏名称不能超过4个字", ShadowToast.getTextOfLatestToast());
		tap(app, material.findViewById(R.id.bt_next));
		assertEquals("请输入悬赏说明", ShadowToast.getTextOfLatestToast());
		((EditText) material.findViewById(R.id.et_content)).setText("护眼台灯一盏");
		tap(app, material.findViewById(R.id.bt_next));
		app.current = publish;
		Map<String, Object> item = AppDriver.SERVER.state.find("task_item", "task_sn",
				AppDriver.SERVER.state.find("task", "name", "我的书架").get("task_sn"));
		// reward_type 1 is the material reward, whose name is stored in the nested reward_material
		// map.
		assertEquals("1", item.get("reward_type"));
		assertEquals("一盏新台", ((Map<?, ?>) item.get("reward_material")).get("name"));
		assertEquals("实物悬赏", ((TextView) publish.findViewById(R.id.tv_reward_type)).getText());
		tap(app, R.id.bt_next);
		assertEquals("请选择最多票数将获金额", ShadowToast.getTextOfLatestToast());

		// 0.5 is below the 1-yuan minimum; after the keyboard closes, the toast appears and the
		// item still has no max_vote_amount, whereas 2 is accepted.
		app.type(R.id.et_sum, "0.5");
		keyboard(app);
		assertEquals("最多票数将获金额不能小于1元", ShadowToast.getTextOfLatestToast());
		assertNull(item.get("max_vote_amount"));
		app.type(R.id.et_sum, "2");
		keyboard(app);
		tap(app, R.id.bt_next);
		assertEquals(PayTaskActivity.class, app.current.getClass());

		// 付款另有测试；这里当作已付，从分享链接打开任务详情，点悬赏看实物
		Map<String, Object> task = AppDriver.SERVER.state.find("task", "name", "我的书架");
		// Status 1 is set by hand in place of payment, and the link carries the task serial, item
		// index 0 and page 0.
		task.put("task_status", 1);
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/restful/app/share/index.do?task_sn="
				+ task.get("task_sn") + "&task_item_index=0&pageNumber=0"));
		// setClassName targets WelcomeActivity directly, so the intent starts it without resolving
		// the link.
		link.setClassName(app.current, WelcomeActivity.class.getName());
		app.current = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
		app.settle().click(R.id.tv_price1);
		assertEquals(ShowRewardActivity.class, app.current.getClass());
		assertTrue(app.texts().containsAll(Arrays.asList("一盏新台", "护眼台灯一盏")));
	}

	/**
	 * 投票模式的方案和标签：新建两个方案、编辑一个、删除一个，删去一个标签后保存；
	 * 服务器再读出的任务里删去的方案和标签都不在了。
	 */
	@Test
	public void deletedPlanAndLabelStayGone() {
		AppDriver app = new AppDriver().signIn("13800008500", "secret8");
		publishing(app, "模特");
		// rl_votes_pattern picks voting mode, so the page title must read single-task vote.
		tap(app, R.id.rl_votes_pattern);
		app.type(R.id.et_title, "最佳造型").type(R.id.et_content, "二选一").click(R.id.bt_next);
		Activity publish = app.current;
		assertEquals("单任务征集投票", ((TextView) publish.findViewById(R.id.tv_activity_title)).getText());
		plan(app, publish, "短发造型");
		plan(app, publish, "长发造型");
		// The second plan created is labelled 方案二.
		assertNotNull(text(publish.findViewById(R.id.ll_programmes), "方案二"));

		tap(app, inRow(app, "短发造型", R.id.tv_edit));
		app.type(R.id.et_content, "短发波波头").click(R.id.bt_next);
		app.current = publish;
		app.settle();
		// After one plan is edited and the other deleted, the screen and the server both hold a
		// single plan.
		inRow(app, "长发造型", R.id.tv_delete).performClick();
		app.settle();
		View plans = publish.findViewById(R.id.ll_programmes);
		assertNotNull(text(plans, "短发波波头"));
		assertNull(text(plans, "长发造型"));
		Map<String, Object> task = AppDriver.SERVER.state.find("task", "name", "最佳造型");
		assertEquals(1, AppDriver.SERVER.state.where("plan", "task_sn", task.get("task_sn")).size());

		tap(app, R.id.ll_add_view2);
		addLabel(app, "时尚");
		addLabel(app, "清新");
		app.click(R.id.tv_head_right);
		back(app, publish);
		tap(app, R.id.ll_add_view2);
		// tv_edit puts the label page into edit mode, where clicking a label asks for confirmation
		// before removing it.
		app.click(R.id.tv_edit);
		text(app.current.findViewById(R.id.clv_mylabel), "清新").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
		app.settle().click(R.id.tv_head_right);
		back(app, publish);
		assertEquals(Arrays.asList("时尚"), labels(publish));
		Map<String, Object> item = AppDriver.SERVER.state.find("task_item", "task_sn", task.get("task_sn"));
		// The item's tags list keeps only the id of the remaining tag.
		assertEquals(Arrays.asList(AppDriver.SERVER.state.find("tag", "name", "时尚").get("tag_id")), item.get("tags"));
	}

	/** 发布页新建一个方案 */
	private static void plan(AppDriver app, Activity publish, String content) {
		tap(app, R.id.ll_add_view1);
		assertEquals(EditProgrammeActivity.class, app.current.getClass());
		app.type(R.id.et_content, content).click(R.id.bt_next);
		back(app, publish);
	}

	/**
	 * 系统会员在须设参与人的分类里发布：设为免费，先要选参与人兴趣和行业，再填发布天数和投票人数，确定即发布。
	 */
	@Test
	public void systemMemberPublishesFreeForChosenParticipants() {
		State state = AppDriver.SERVER.state;
		Map<String, Object> member = state.addMember("13800008600", "secret8", "官方");
		// The member is not forced to pick an interest or a trade, is flagged as a system member,
		// and the category is flagged isSpecial.
		member.put("isMustInterest", false);
		member.put("isMustTrade", false);
		member.put("is_system", true);
		state.find("task_category", "name", "伯乐").put("isSpecial", true);
		AppDriver app = new AppDriver().signIn("13800008600", "secret8");
		publishing(app, "伯乐");
		tap(app, R.id.rl_programme_pattern);
		app.type(R.id.et_title, "推荐一位好老师").type(R.id.et_content, "说说理由").click(R.id.bt_next);
		Activity publish = app.current;
		tap(app, R.id.ll_add_view2);
		addLabel(app, "老师");
		app.click(R.id.tv_head_right);
		back(app, publish);
		// ll_setfree makes the task free and turns bt_next into a confirm button.
		tap(app, R.id.ll_setfree);
		assertEquals("确定", ((TextView) publish.findViewById(R.id.bt_next)).getText());
		tap(app, R.id.bt_next);
		assertEquals("请设置参与人所属兴趣", ShadowToast.getTextOfLatestToast());

		tap(app, R.id.rl_select_interest);
		// AccountTest.chooseFirst picks the first entry, and its result is handed back with back.
		AccountTest.chooseFirst(app).click(R.id.bt_next);
		back(app, publish);
		tap(app, R.id.rl_industry);
		AccountTest.chooseFirst(app).click(R.id.bt_next);
		back(app, publish);
		Map<String, Object> task = state.find("task", "name", "推荐一位好老师");
		// Names are looked up from the ids the server stored for the task and then compared with
		// the page.
		String interest = (String) state.find("interest", "interest_id", ((List<?>) task.get("interestIds")).get(0)).get("name");
		String trade = (String) state.find("trade", "trade_id", ((List<?>) task.get("tradeIds")).get(0)).get("name");
		assertEquals(interest, ((TextView) publish.findViewById(R.id.tv_interest)).getText().toString());
		assertEquals(trade, ((TextView) publish.findViewById(R.id.tv_industry)).getText().toString());

		// With duration 5 and 8 persons, confirming publishes with no pay page: the page finishes,
		// the item is free with 8 voters, and the task status is 1.
		app.type(R.id.et_duration, "5").type(R.id.et_persons, "8");
		tap(app, R.id.bt_next);
		assertTrue(publish.isFinishing());
		Map<String, Object> item = state.find("task_item", "task_sn", task.get("task_sn"));
		assertEquals("1", item.get("is_free"));
		assertEquals("8", item.get("max_vote_member_num"));
		assertEquals(1, task.get("task_status"));
	}

	/** 从主界面的分类标签选一个分类（没有下级）到发布页 */
	private static void publishing(AppDriver app, String category) {
		app.click(R.id.rl_radio_three);
		assertEquals(ClassificationActivity.class, app.current.getClass());
		inRow(app, category, R.id.rl_item).performClick();
		app.settle();
		assertEquals(PublishActivity.class, app.current.getClass());
	}

	/** 显示 text 的那一行里的 id 视图 */
	private static View inRow(AppDriver app, String text, int id) {
		// Exact-text search over the whole window; if the text is absent, row is null and the loop
		// throws.
		View row = text(app.current.getWindow().getDecorView(), text);
		// Climbs from the text view to its nearest ancestor that contains id, which is the row.
		while (row.findViewById(id) == null) {
			row = (View) row.getParent();
		}
		return row.findViewById(id);
	}

	/** 显示 text 的视图 */
	private static View text(View view, String text) {
		// Depth-first search that matches the whole text exactly and returns the first match in
		// child order, or null when there is none.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = text(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** 点添加图片，经相册列表和相册选中 photo，回到原页面 */
	static void pickFromAlbum(AppDriver app, File photo) {
		Activity page = app.current;
		GridView grid = (GridView) page.findViewById(R.id.gv_add_image);
		// The last cell of the image grid is the add cell.
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_item_img).performClick();
		app.settle();
		assertEquals(UploadImgActivity.class, app.current.getClass());
		app.click(R.id.tv_alumb);
		assertEquals(PictureFolderActivity.class, app.current.getClass());
		AdapterView<?> folders = (AdapterView<?>) app.current.findViewById(R.id.lv_imageFolders);
		// Opens the first folder and selects its first image; ok_button returns the choice, and
		// current is then reset to the original page.
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		app.settle();
		assertEquals(AlbumActivity.class, app.current.getClass());
		GridView album = (GridView) app.current.findViewById(R.id.myGrid);
		album.getChildAt(0).performClick();
		app.click(R.id.ok_button);
		app.current = page;
	}

	/** 手机相册里的一张图：外部存储上的真 PNG，并登记在 MediaStore */
	static File photo(String name, int color) throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 手机上公共图片目录在外部存储之下（FileProvider 的 external-path 按此），Robolectric 把两者放在不同的临时目录
		ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
		// The same folder that Media.query lists.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Registers Media under the MediaStore authority so that the app's media queries reach it.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		return file;
	}

	/** 手机的媒体库：外部存储 DCIM/Camera 里的图片 */
	public static class Media extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores the URI, projection, selection and order, and returns one DATA column
			// holding each file's path; listFiles gives null if the folder is missing, and photo
			// creates it first.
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
			// Every URI reports the PNG type.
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
