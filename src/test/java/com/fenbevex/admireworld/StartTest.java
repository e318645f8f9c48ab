package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenbevex.admireworld.activity.GuidePageActivity;
import com.fenbevex.admireworld.activity.LoginActivity;
import com.fenbevex.admireworld.activity.MainActivity;
import com.fenbevex.admireworld.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** 启动：版本检查通过后停在引导页，进入按钮打开登录 */
	@Test
	public void startReachesGuideAndEnterOpensLogin() {
		AppDriver app = new AppDriver().launch();
		assertEquals(GuidePageActivity.class, app.current.getClass());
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
		AppDriver.SERVER.latestVersion = 2;
		try {
			AppDriver app = new AppDriver().launch();
			assertEquals(WelcomeActivity.class, app.current.getClass());
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.rl_cancel).performClick();
			app.settle();
			assertEquals(GuidePageActivity.class, app.current.getClass());
		} finally {
			AppDriver.SERVER.latestVersion = 1;
		}
	}
}
