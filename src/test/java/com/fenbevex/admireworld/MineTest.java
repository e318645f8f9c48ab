/*
 * Robolectric tests of the mine-tab flows: personal info, password change, settings, participation
 * lists, messages, feedback and points. Each test signs in a member and checks both the screens
 * and the shared server records. The helpers cover what the driver leaves to the host: `open`
 * waits out the page's one-second click guard, `back` hands a finished child's result to its
 * parent, `tab` draws frames so page animations finish, and `item` clicks a data row past the
 * headers. Tests that return to an earlier screen set `app.current` themselves, because `settle`
 * only follows newly started activities.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.admireworld.activity.ChangeNicknameActivity;
import com.fenbevex.admireworld.activity.ChangePasswrodActivity;
import com.fenbevex.admireworld.activity.ChooseResActivity;
import com.fenbevex.admireworld.activity.FacebackActvity;
import com.fenbevex.admireworld.activity.FacebackDetailActivity;
import com.fenbevex.admireworld.activity.FacebackMsgActivity;
import com.fenbevex.admireworld.activity.LoginActivity;
import com.fenbevex.admireworld.activity.MainActivity;
import com.fenbevex.admireworld.activity.MessageActivity;
import com.fenbevex.admireworld.activity.MyAttendActivity;
import com.fenbevex.admireworld.activity.MyInfoActivity;
import com.fenbevex.admireworld.activity.MyPerformanceValue;
import com.fenbevex.admireworld.activity.SelectBirthdayActivity;
import com.fenbevex.admireworld.activity.SettingActivity;
import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.UploadImgActivity;
import com.fenbevex.admireworld.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

	private static final State STATE = AppDriver.SERVER.state;

	/** 从启动登录，打开“我的”页 */
	private static AppDriver mine(String phone) {
		AppDriver app = new AppDriver().signIn(phone, "secret1");
		assertEquals(MainActivity.class, app.current.getClass());
		// `rl_radio_five` is the mine tab that the other helpers expect to be current.
		return app.click(R.id.rl_radio_five);
	}

	/** 在“我的”页点一项（页内防连点：两次点击须隔一秒） */
	private static AppDriver open(AppDriver app, int id) {
		// A real sleep is used because idling the looper does not advance wall-clock time. 1100 ms
		// leaves a margin over the one-second guard.
		sleep(1100);
		return app.click(id);
	}

	/** 关掉当前界面回到 parent，把它的结果交给 parent（宿主不自动回传） */
	private static AppDriver back(AppDriver app, Activity parent) {
		Activity child = app.current;
		assertTrue(child.isFinishing());
		// Robolectric matches `child.getIntent()` against the intents `parent` started for a
		// result to find the request code. The child is then destroyed by the following `settle`,
		// because it is finishing.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = parent;
		return app.settle();
	}

	/** 当前界面中文字为 text 的视图 */
	private static View text(View root, String text) {
		// `contentEquals` compares against the `CharSequence` directly, so styled text matches on
		// its characters alone.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 点列表的第 row 条数据（从 0 起，列表头之后） */
	private static AppDriver item(AppDriver app, int listId, int row) {
		ListView list = (ListView) app.current.findViewById(listId);
		// Positions count header views: with one header, row 0 is position 1.
		// `getChildAt(position)` picks the matching child only while the list is scrolled to the
		// top.
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		return app.settle();
	}

	/** 点一个页签并画几帧，让翻页动画走完（宿主不自己画） */
	private static AppDriver tab(AppDriver app, int id) {
		app.click(id);
		View decor = app.current.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// Ten draws with 100 ms of looper time after each give the page animation one simulated
		// second to progress.
		for (int i = 0; i < 10; i++) {
			decor.draw(new Canvas(bitmap));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return app.settle();
	}

	private static Map<String, Object> member(String phone) {
		return STATE.find("member", "username", phone);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** 个人信息：性别、生日、昵称、兴趣、头像改后再读时都显示新的 */
	@Test
	public void myInfoChangesShowOnNextRead() throws Exception {
		AppDriver app = mine("13800011001");
		Activity main = app.current;
		open(app, R.id.iv_head_img);
		MyInfoActivity info = (MyInfoActivity) app.current;
		assertTrue(app.texts().contains("会员1001"));

		app.click(R.id.ll_woman);
		// Choosing a gender updates the server at once, without a save step.
		assertEquals("female", member("13800011001").get("gender"));

		app.click(R.id.rl_birthday);
		assertEquals(SelectBirthdayActivity.class, app.current.getClass());
		app.click(R.id.tv_ensure);
		back(app, info);
		String birth = ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString();
		// The birthday screen's default date is expected back as yyyy-MM-dd and stored unchanged
		// on the member.
		assertTrue(birth.matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals(birth, member("13800011001").get("birth"));

		app.click(R.id.rl_nickname);
		assertEquals(ChangeNicknameActivity.class, app.current.getClass());
		app.type(R.id.et_nickname, "新昵称").click(R.id.bt_submit);
		// The nickname screen finishes without a result being passed back, so `current` is reset
		// to the info screen by hand.
		assertTrue(app.current.isFinishing());
		app.current = info;

		// 兴趣：展开“生活”，关注“美食”，保存后带回个人信息
		app.click(R.id.rl_interest);
		assertEquals(ChooseResActivity.class, app.current.getClass());
		View root = app.current.getWindow().getDecorView();
		((View) text(root, "生活").getParent()).performClick();
		app.settle();
		((View) text(root, "美食").getParent()).findViewById(R.id.tv_like).performClick();
		// The interest picked on the row under 生活 must come back as the `tv_interest` text once
		// `back` delivers the result.
		app.settle().click(R.id.bt_save);
		back(app, info);
		assertEquals("美食", ((TextView) info.findViewById(R.id.tv_interest)).getText().toString());
		// 再打开时“已选兴趣”里有带回的兴趣
		app.click(R.id.rl_interest).click(R.id.tv_label2);
		assertTrue(app.texts().contains("美食"));
		app.click(R.id.iv_back);
		app.current = info;

		// 头像：从相册选一张图，上传后地址记在会员上，图可取回
		File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.png");
		// A 60x60 PNG in the app's files directory stands in for the gallery image.
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.click(R.id.iv_head_img);
		Activity upload = app.current;
		assertEquals(UploadImgActivity.class, upload.getClass());
		app.click(R.id.tv_alumb);
		// Replays the gallery pick; this request intent must equal the one `UploadImgActivity`
		// started so Robolectric can find its request code.
		shadowOf(upload).receiveResult(new Intent(Intent.ACTION_PICK, null).setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		app.settle();
		back(app, info);
		String head = (String) member("13800011001").get("headPortrait");
		// The stored address points at the local test server.
		assertTrue(head.startsWith("http://127.0.0.1"));

		// 再读一次：重新打开个人信息
		app.click(R.id.iv_back);
		app.current = main;
		open(app, R.id.iv_head_img);
		// A new `MyInfoActivity` instance, so every assertion below reads freshly loaded data.
		assertNotEquals(info, app.current);
		assertTrue(app.texts().contains("新昵称"));
		assertTrue(app.texts().contains(birth));
		assertTrue(app.texts().contains("美食"));
	}

	/** 修改密码：旧密码不对时提示；对时改好，退出后新密码能登录 */
	@Test
	public void changePasswordChecksOldAndNewSignsIn() {
		AppDriver app = open(mine("13800011002"), R.id.my_setting);
		Activity setting = app.current;
		app.click(R.id.rl_change_password);
		assertEquals(ChangePasswrodActivity.class, app.current.getClass());
		// Wrong old password: toast, the screen stays open and the server keeps secret1.
		app.type(R.id.et_password1, "wrong1").type(R.id.et_password2, "newpass2")
				.type(R.id.et_password3, "newpass2").click(R.id.bt_confirm);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(app.current.isFinishing());
		assertEquals("secret1", member("13800011002").get("password"));

		// Only the old-password field is retyped; the two new-password fields still hold newpass2.
		app.type(R.id.et_password1, "secret1").click(R.id.bt_confirm);
		assertTrue(app.current.isFinishing());

		// 退出登录，用新密码登录
		app.current = setting;
		app.click(R.id.bt_logout);
		ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
		app.settle();
		assertEquals(LoginActivity.class, app.current.getClass());
		app.type(R.id.et_phone, "13800011002").type(R.id.et_password, "newpass2").click(R.id.bt_login);
		assertEquals(MainActivity.class, app.current.getClass());
	}

	/** 设置：免打扰开关记在服务器上；清除缓存清空缓存目录 */
	@Test
	public void settingsToggleNoDisturbingAndClearCache() throws Exception {
		AppDriver app = mine("13800011003");
		File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
		try (FileOutputStream out = new FileOutputStream(cache)) {
			// 4096 bytes show as 4.00KB (4096 / 1024), assuming the cache directory held nothing
			// else.
			out.write(new byte[4096]);
		}
		open(app, R.id.my_setting);
		assertEquals(SettingActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("4.00KB"));
		Activity setting = app.current;
		app.click(R.id.rl_feedback);
		assertEquals(WebViewActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("关于我们"));
		app.current = setting;

		app.click(R.id.iv_set_nodisturb);
		// Each tap flips the server flag, so the second tap restores false.
		assertEquals(true, member("13800011003").get("no_disturbing"));
		app.click(R.id.iv_set_nodisturb);
		assertEquals(false, member("13800011003").get("no_disturbing"));

		app.click(R.id.rl_clear_cache);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		app.settle();
		assertFalse(cache.exists());
		// After confirming, the file is gone and the size reads 0KB.
		assertTrue(app.texts().contains("0KB"));
	}

	/** 我的参与：发布的任务、提交的方案、投过的票各列一页，点开任务详情 */
	@Test
	public void myAttendListsTasksPlansVotesAndOpensTask() {
		AppDriver app = new AppDriver();
		app.signIn("13800011004", "secret1");
		Map<String, Object> other = STATE.addMember("13800011904", "secret1", "发布人");
		Map<String, Object> mine = STATE.addTask("13800011004", 0, 0, 1, "我发的任务", "任务介绍", 1, 3);
		// A `max_vote_amount` of 12 is expected to appear as 12元 in the publish list.
		STATE.find("task_item", "task_sn", mine.get("task_sn")).put("max_vote_amount", "12");
		Map<String, Object> task = STATE.addTask(other.get("username"), 0, 0, 1, "别人的任务", "介绍", 1, 3);
		Map<String, Object> plan = STATE.insert("plan", "task_sn", task.get("task_sn"), "username", "13800011004",
				"title", "我的方案", "introduction", "我的方案介绍", "image_keys", "", "voteNum", 0L,
				"createDate", System.currentTimeMillis());
		// The plan id comes from the inserted row's id: id 42 gives P42.
		plan.put("plan_id", "P" + plan.get("id"));
		Map<String, Object> voted = STATE.insert("plan", "task_sn", task.get("task_sn"), "username", other.get("username"),
				"title", "他的方案", "introduction", "他的方案介绍", "image_keys", "", "voteNum", 1L,
				"createDate", System.currentTimeMillis());
		voted.put("plan_id", "P" + voted.get("id"));
		STATE.insert("vote", "task_sn", task.get("task_sn"), "plan_id", voted.get("plan_id"), "username", "13800011004");

		// Data is seeded before the mine tab opens, so the participation screen loads all of it.
		open(app.click(R.id.rl_radio_five), R.id.rl_my_attend);
		MyAttendActivity attend = (MyAttendActivity) app.current;
		assertTrue(app.texts().contains("我的发布"));
		assertTrue(app.texts().containsAll(List.of("任务介绍", "12元")));
		tab(app, R.id.tv_myprogramme);
		assertTrue(app.texts().contains("我的方案介绍"));
		tab(app, R.id.tv_myvotes);
		assertTrue(app.texts().contains("他的方案介绍"));

		item(app, R.id.my_votes_list, 0);
		assertEquals(Singletask1DetailActivity.class, app.current.getClass());
		assertEquals(task.get("task_sn"), app.current.getIntent().getStringExtra("task_sn"));
		app.current = attend;
		tab(app, R.id.tv_mypublish);
		// Clicks the first `ll_item` found anywhere in the activity's views, expected to be the
		// member's own published task.
		attend.findViewById(R.id.ll_item).performClick();
		app.settle();
		assertEquals(Singletask1DetailActivity.class, app.current.getClass());
		assertEquals(mine.get("task_sn"), app.current.getIntent().getStringExtra("task_sn"));
	}

	/** 消息：列出别的接口留下的消息，删一条后不再出现，清空后一条不剩 */
	@Test
	public void messagesListDeleteAndClear() {
		AppDriver app = mine("13800011005");
		STATE.message("13800011005", "投票通知", "有人给你的方案投了票");
		STATE.message("13800011005", "评论通知", "有人评论了你的方案");
		// Belongs to another member, so it must never be listed and must survive the clear.
		STATE.message("13800011905", "别人的消息", "不属于你");
		open(app, R.id.rl_my_message);
		assertEquals(MessageActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("有人给你的方案投了票"));
		assertFalse(app.texts().contains("不属于你"));

		// 新的在前：删第一条（评论通知）
		text(app.current.getWindow().getDecorView(), "删除").performClick();
		app.settle();
		assertFalse(app.texts().contains("有人评论了你的方案"));
		assertTrue(app.texts().contains("有人给你的方案投了票"));
		assertEquals(1, STATE.where("message", "username", "13800011005").size());

		app.click(R.id.tv_head_right);
		ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
		app.settle();
		assertEquals("清空消息成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, STATE.where("message", "username", "13800011005").size());
		assertEquals(1, STATE.where("message", "username", "13800011905").size());
	}

	/** 反馈：空的不发；写好发出后列在反馈列表，点开看详情 */
	@Test
	public void feedbackRefusesEmptyThenListsAndShowsDetail() {
		AppDriver app = open(mine("13800011006"), R.id.my_setting);
		app.click(R.id.rl_about);
		FacebackMsgActivity list = (FacebackMsgActivity) app.current;
		assertTrue(app.texts().contains("暂无数据"));
		app.click(R.id.iv_head_right);
		assertEquals(FacebackActvity.class, app.current.getClass());
		// Whitespace-only input counts as empty.
		app.type(R.id.et_faceback, "  ").click(R.id.bt_send);
		assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(app.current.isFinishing());

		app.type(R.id.et_faceback, "希望能按时间筛选任务").click(R.id.bt_send);
		// `back` delivers the send screen's result, after which the list screen shows the new
		// feedback.
		back(app, list);
		assertTrue(app.texts().contains("希望能按时间筛选任务"));

		item(app, R.id.my_faceback_list, 0);
		assertEquals(FacebackDetailActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("希望能按时间筛选任务"));
	}

	/** 绩值：列出积分表中会员的记录和总数 */
	@Test
	public void performanceValueListsPoints() {
		AppDriver app = new AppDriver().signIn("13800011007", "secret1");
		Map<String, Object> m = member("13800011007");
		STATE.insert("point", "username", "13800011007", "point", 5L, "memo", "每日签到", "createDate", System.currentTimeMillis());
		STATE.insert("point", "username", "13800011007", "point", 10L, "memo", "方案中标", "createDate", System.currentTimeMillis());
		// The member total is set by hand to the two records' sum, 5 + 10 = 15. The records are
		// shown with a plus sign, as in +10.
		m.put("point", 15L);
		open(app.click(R.id.rl_radio_five), R.id.rl_my_performance_value);
		assertEquals(MyPerformanceValue.class, app.current.getClass());
		assertTrue(app.texts().contains("15"));
		assertTrue(app.texts().contains("方案中标"));
		assertTrue(app.texts().contains("+10"));
		assertTrue(app.texts().contains("每日签到"));
	}
}
