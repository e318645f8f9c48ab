package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;

import com.fenbevex.admireworld.activity.GuidePageActivity;
import com.fenbevex.admireworld.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
