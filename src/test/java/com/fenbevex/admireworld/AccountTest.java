/*
 * Robolectric tests that drive the sign-up, sign-in, password-reset and logout screens by view id
 * through AppDriver. Each test checks both the screen reached and the member data held in STATE.
 * Tests seed members with member, read sent SMS codes back with code, and pick options with
 * chooseFirst. Each test uses its own phone numbers because STATE is static and shared by every
 * test.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.fenbevex.admireworld.activity.ChooseIndustry;
import com.fenbevex.admireworld.activity.ChooseInterest;
import com.fenbevex.admireworld.activity.ForgetCodeNextActivity;
import com.fenbevex.admireworld.activity.LoginActivity;
import com.fenbevex.admireworld.activity.MainActivity;
import com.fenbevex.admireworld.activity.RecommendCodeActivity;
import com.fenbevex.admireworld.activity.RegisterActivity;
import com.fenbevex.admireworld.activity.RegisterNextActivity;
import com.fenbevex.admireworld.activity.SettingActivity;
import com.fenbevex.admireworld.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static final State STATE = AppDriver.SERVER.state;

	/** 如同新进程：测试里的选择页不被销毁，前后都清掉它们留下的静态选择 */
	@Before
	@After
	public void freshSelections() {
		// The selection lists are static, so without this a test's chosen interests and trades
		// would carry into the next test.
		ChooseInterest.StrList.clear();
		ChooseIndustry.StrList.clear();
	}

	/** 注册：手机号和短信验证码、昵称密码推荐码，选兴趣和行业，推荐码页去首页登录 */
	@Test
	public void registerChoosesInterestsAndTradesThenRecommendCodeSignsIn() {
		// Seeds the recommender whose code the new member enters, so the link can be checked
		// through the recommender field below.
		member("13800006001", "friend1", false).put("recommend_code", "60010001");
		AppDriver app = new AppDriver().launch().click(R.id.tv_enter).click(R.id.tv_register);
		app.type(R.id.et_phone, "13800006002").click(R.id.bt_get_code);
		app.type(R.id.et_identifying_code, code("13800006002", "register")).click(R.id.bt_next);
		assertEquals(RegisterActivity.class, app.current.getClass());
		app.type(R.id.et_nickname, "新会员").type(R.id.et_password1, "abc123").type(R.id.et_password2, "abc123")
				.type(R.id.et_referral_code, "60010001").click(R.id.bt_next);
		assertEquals(ChooseInterest.class, app.current.getClass());
		assertTrue(app.texts().contains("请选择您的兴趣，我们将为您推荐相关悬赏"));
		chooseFirst(app).click(R.id.bt_next);
		assertEquals(ChooseIndustry.class, app.current.getClass());
		assertTrue(app.texts().contains("请选择您所在的行业，我们将为您推荐相关悬赏"));
		chooseFirst(app).click(R.id.bt_next);
		assertEquals(RecommendCodeActivity.class, app.current.getClass());
		Map<String, Object> member = STATE.find("member", "username", "13800006002");
		assertTrue(app.texts().contains(member.get("recommend_code")));
		assertEquals("13800006001", member.get("recommender"));
		app.click(R.id.bt_to_homepage);
		assertEquals(MainActivity.class, app.current.getClass());
		assertEquals(false, member.get("isMustTrade"));
	}

	/** 注册的规则：已注册的手机不发码，错的验证码、没填的推荐码都停在原页；协议在网页里打开 */
	@Test
	public void registerRefusesTakenPhoneWrongCodeAndEmptyReferral() {
		member("13800006010", "taken1", false);
		AppDriver app = new AppDriver().launch().click(R.id.tv_enter).click(R.id.tv_register);
		app.type(R.id.et_phone, "13800006010").click(R.id.bt_get_code);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_phone, "13800006011").click(R.id.bt_get_code);
		String code = code("13800006011", "register");
		// Types any code other than the real one: 000000, or 111111 when the real code is 000000.
		app.type(R.id.et_identifying_code, code.equals("000000") ? "111111" : "000000").click(R.id.bt_next);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(RegisterNextActivity.class, app.current.getClass());
		app.type(R.id.et_identifying_code, code).click(R.id.bt_next);
		app.type(R.id.et_nickname, "新会员").type(R.id.et_password1, "abc123").type(R.id.et_password2, "abc123")
				.click(R.id.bt_next);
		assertEquals("请输入推荐码", ShadowToast.getTextOfLatestToast());
		assertEquals(RegisterActivity.class, app.current.getClass());
		app.click(R.id.tv_provision);
		assertEquals(WebViewActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("注册协议"));
	}

	/** 登录后按会员的标志先选兴趣再选行业；存到会员上，下次启动用记住的密码登录直接到主界面 */
	@Test
	public void signInAsksInterestsAndTradesOnceAndRemembersPassword() {
		member("13800006020", "secret20", true);
		AppDriver app = signInForm("13800006020", "secret20");
		assertEquals(ChooseInterest.class, app.current.getClass());
		chooseFirst(app).click(R.id.bt_next);
		assertEquals(ChooseIndustry.class, app.current.getClass());
		chooseFirst(app).click(R.id.bt_next);
		assertEquals(MainActivity.class, app.current.getClass());
		// Relaunching and pressing login without typing reaches MainActivity, which shows that the
		// login form kept the saved credentials.
		app.launch().click(R.id.tv_enter);
		assertEquals(LoginActivity.class, app.current.getClass());
		app.click(R.id.bt_login);
		assertEquals(MainActivity.class, app.current.getClass());
	}

	/** 选过行业、没选兴趣的会员登录后只选兴趣，然后到主界面 */
	@Test
	public void signInWithTradesChosenAsksInterestsOnly() {
		// With the trade flag cleared, only the interest page appears.
		member("13800006021", "secret21", true).put("isMustTrade", false);
		AppDriver app = signInForm("13800006021", "secret21");
		assertEquals(ChooseInterest.class, app.current.getClass());
		chooseFirst(app).click(R.id.bt_next);
		assertEquals(MainActivity.class, app.current.getClass());
	}

	/** 找回密码：短信验证码、新密码；旧密码被拒，新密码能登录 */
	@Test
	public void forgetPasswordSetsNewPassword() {
		member("13800006030", "old30pw", false);
		AppDriver app = new AppDriver().launch().click(R.id.tv_enter).click(R.id.tv_wangjimima);
		app.type(R.id.et_phone, "13800006030").click(R.id.bt_get_code);
		app.type(R.id.et_identifying_code, code("13800006030", "forgetPwd")).click(R.id.bt_next);
		assertEquals(ForgetCodeNextActivity.class, app.current.getClass());
		app.type(R.id.et_password1, "new30pw").type(R.id.et_password2, "new30pw").click(R.id.bt_next);
		// Saving the new password closes the page.
		assertTrue(app.current.isFinishing());
		app = signInForm("13800006030", "old30pw");
		// The old password is refused on the same form, and the new one is then typed into it.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_password, "new30pw").click(R.id.bt_login);
		assertEquals(MainActivity.class, app.current.getClass());
	}

	/** 退出登录：我的、设置、退出，回到登录页，令牌作废 */
	@Test
	public void logoutFromSettingsClearsToken() {
		AppDriver app = new AppDriver().signIn("13800006040", "secret40");
		app.click(R.id.rl_radio_five).click(R.id.my_setting);
		assertEquals(SettingActivity.class, app.current.getClass());
		app.click(R.id.bt_logout);
		// Confirms in the dialog that the logout button opens.
		ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
		app.settle();
		assertEquals(LoginActivity.class, app.current.getClass());
		// An empty string, not null: the token is overwritten rather than removed, both locally
		// and on the server.
		assertEquals("", savedToken(app));
		assertEquals("", STATE.find("member", "username", "13800006040").get("access_token"));
	}

	/** 服务器上的会员（没有时新建），mustChoose 为真时须选兴趣和行业 */
	private static Map<String, Object> member(String phone, String password, boolean mustChoose) {
		// Reuses a member already in STATE, so both flags are reset on every call. New members get
		// a nickname from the last four digits of an 11-digit phone; e.g. 13800006001 gives
		// 会员6001.
		Map<String, Object> member = STATE.find("member", "username", phone);
		if (member == null) {
			member = STATE.addMember(phone, password, "会员" + phone.substring(7));
		}
		member.put("isMustInterest", mustChoose);
		member.put("isMustTrade", mustChoose);
		return member;
	}

	/** 从启动经引导页到登录页，填手机号和密码后点登录 */
	private static AppDriver signInForm(String phone, String password) {
		AppDriver app = new AppDriver().launch().click(R.id.tv_enter);
		return app.type(R.id.et_phone, phone).type(R.id.et_password, password).click(R.id.bt_login);
	}

	/** 替身“发出”的最后一条验证码 */
	private static String code(String phone, String codeType) {
		// Returns the first row of the requested type in the order where yields it, or null when
		// no such code was sent.
		for (Map<String, Object> row : STATE.where("code", "phone", phone)) {
			if (codeType.equals(row.get("codeType"))) {
				return (String) row.get("code");
			}
		}
		return null;
	}

	/** 兴趣或行业页：展开第一类，关注其中第一项 */
	static AppDriver chooseFirst(AppDriver app) {
		ListView groups = app.current.findViewById(R.id.lv_industry);
		// The child index equals the header count because the list is at its top, so this is the
		// first group; clicking it expands that group.
		groups.getChildAt(groups.getHeaderViewsCount()).findViewById(R.id.rl_item).performClick();
		app.settle();
		ListView items = groups.getChildAt(groups.getHeaderViewsCount()).findViewById(R.id.listViewItem);
		assertEquals(View.VISIBLE, items.getVisibility());
		// tv_like is the follow control of the first entry in the expanded group.
		items.getChildAt(0).findViewById(R.id.tv_like).performClick();
		return app.settle();
	}

	private static String savedToken(AppDriver app) {
		// Reads the token from the app's private preferences; null means it was never written.
		return app.current.getSharedPreferences("ddrs", Context.MODE_PRIVATE).getString("token", null);
	}
}
