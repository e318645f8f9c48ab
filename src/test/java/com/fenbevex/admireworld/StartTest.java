/*
 * Robolectric tests of the start path. Each test builds an AppDriver, launches or signs in, then
 * checks which activity is current. The version tests change fields on the static AppDriver.SERVER
 * and put them back to 1 in finally blocks, because every later test shares that server. The last
 * test edits the member row stored on the server so that the token the app saved stops matching.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.fenbevex.admireworld.activity.GuidePageActivity;
import com.fenbevex.admireworld.activity.LoginActivity;
import com.fenbevex.admireworld.activity.MainActivity;
import com.fenbevex.admireworld.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** 启动：版本检查通过后停在引导页，旋转后引导图仍在，进入按钮打开登录 */
	@Test
	public void startReachesGuideAndEnterOpensLogin() {
		AppDriver app = new AppDriver().launch();
		assertEquals(GuidePageActivity.class, app.current.getClass());
		// Recreating the activity stands in for a rotation. The guide image is checked only
		// afterwards, so the test covers the state that survives the configuration change.
		app.recreate();
		ImageView page = (ImageView) app.current.findViewById(R.id.iv_page);
		// The drawable is identified by the resource id it was created from, because a rebuilt
		// activity holds a different drawable instance.
		assertEquals(R.drawable.welcome1, shadowOf(page.getDrawable()).getCreatedFromResId());
		app.click(R.id.tv_enter);
		assertEquals(LoginActivity.class, app.current.getClass());
	}

	/** 登录：已有会员从启动、引导、登录到主界面 */
	@Test
	public void signInReachesMain() {
		AppDriver app = new AppDriver().signIn("13800000001", "secret1");
		assertEquals(MainActivity.class, app.current.getClass());
	}

	/** 有新版本时欢迎页先问是否更新，取消后照常进入引导页 */
	@Test
	public void newVersionAsksFirstAndCancelGoesOn() {
		// Setting latestVersion above the restored value of 1 makes the welcome page stop on the
		// update dialog instead of moving on.
		AppDriver.SERVER.latestVersion = 2;
		try {
			AppDriver app = new AppDriver().launch();
			assertEquals(WelcomeActivity.class, app.current.getClass());
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.rl_cancel).performClick();
			// settle is called after the cancel click so that AppDriver picks up the guide page
			// the click started.
			app.settle();
			assertEquals(GuidePageActivity.class, app.current.getClass());
		} finally {
			AppDriver.SERVER.latestVersion = 1;
		}
	}

	/** 低于最低版本时只能更新：没有取消，立即更新打开下载地址并关闭欢迎页 */
	@Test
	public void belowMinimumVersionMustUpdate() {
		AppDriver.SERVER.latestVersion = 2;
		// With minVersion raised to equal latestVersion, the dialog is built without a cancel
		// view, which the next line checks by expecting null.
		AppDriver.SERVER.minVersion = 2;
		try {
			AppDriver app = new AppDriver().launch();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertNull(dialog.findViewById(R.id.rl_cancel));
			dialog.findViewById(R.id.rl_sure).performClick();
			// The main looper is idled directly, without settle, so the click's pending work runs
			// while the welcome page is still the driver's current activity.
			shadowOf(Looper.getMainLooper()).idle();
			// The download intent is read from the application's record of started activities,
			// because the browser is not an app activity that the driver follows.
			Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(AppDriver.SERVER.downloadUrl, download.getDataString());
			assertTrue(app.current.isFinishing());
		} finally {
			AppDriver.SERVER.latestVersion = 1;
			AppDriver.SERVER.minVersion = 1;
		}
	}

	/** 记住的令牌：仍有效时再次启动，引导页的进入直接到主界面；已失效（别处登录换了令牌）时主界面的请求得 40001，退回登录页 */
	@Test
	public void savedTokenEntersMainUntilItExpires() {
		AppDriver app = new AppDriver().signIn("13800006060", "secret60");
		// A second launch on the same driver reuses the token saved by signIn, so entering from
		// the guide page skips the login page.
		app.launch().click(R.id.tv_enter);
		assertEquals(MainActivity.class, app.current.getClass());
		// The server-side token is replaced while the app keeps its old copy, which makes the next
		// main-screen request fail as the docstring describes.
		AppDriver.SERVER.state.find("member", "username", "13800006060").put("access_token", "replaced");
		app.launch().click(R.id.tv_enter);
		assertEquals(LoginActivity.class, app.current.getClass());
		assertEquals("登录超时", ShadowToast.getTextOfLatestToast());
		// The app blanks the saved token to an empty string rather than removing it, so getString
		// returns "" and not the null default.
		assertEquals("", app.current.getSharedPreferences("ddrs", Context.MODE_PRIVATE).getString("token", null));
	}
}
