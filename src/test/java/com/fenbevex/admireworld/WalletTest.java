/*
 * Drives the app's wallet screens end to end under Robolectric: each test seeds rows in the shared
 * server STATE, walks the screens through AppDriver, then checks on-screen texts, the latest toast
 * and the rows left in STATE. openWallet signs in, stores the post-login screen in `main` and
 * opens the wallet. back hands a finished screen's result to an earlier one and makes that screen
 * current again, which is how the tests return from pickers and forms. Each test uses its own
 * member phone number, and every STATE query filters by that number, so rows seeded by one test
 * never match another's lookups.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenbevex.admireworld.activity.BoundBankActivity;
import com.fenbevex.admireworld.activity.BoundCardActivity;
import com.fenbevex.admireworld.activity.HistoryAmountActivity;
import com.fenbevex.admireworld.activity.MyBankCardActivity;
import com.fenbevex.admireworld.activity.MyOutBonusActivity;
import com.fenbevex.admireworld.activity.MyWalletActivity;
import com.fenbevex.admireworld.activity.ReflectActivity;
import com.fenbevex.admireworld.activity.ReflectPayActivity;
import com.fenbevex.admireworld.activity.ReflectRecordActivity;
import com.fenbevex.admireworld.activity.ValidationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * Static and shared with the server the app talks to: tests write members, bills and cards
	 * here directly and read back what the app's requests changed.
	 */
	private static final State STATE = AppDriver.SERVER.state;

	/** 登录后的主界面 */
	private Activity main;

	/** 从启动登录，给会员设上键值，打开“我”的钱包；返回会员 */
	private Map<String, Object> openWallet(AppDriver app, String phone, Object... keyValues) {
		app.signIn(phone, "secret1");
		Map<String, Object> member = STATE.find("member", "username", phone);
		// Arguments are read as key/value pairs. A trailing key without a value is ignored, so
		// ("balance", "88.50") sets one field.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			// Written after sign-in but before the wallet opens, so the wallet screen loads these
			// values. The walletShowsBalanceAndMovements test sees 88.50 this way.
			member.put((String) keyValues[i], keyValues[i + 1]);
		}
		// Kept so later steps can return to the screen after login and reopen the wallet from it.
		main = app.current;
		app.click(R.id.rl_radio_five).click(R.id.rl_my_wallet);
		assertEquals(MyWalletActivity.class, app.current.getClass());
		return member;
	}

	/** 回到还开着的界面 activity，把 current 的结果交给它 */
	private static void back(AppDriver app, Activity activity) {
		Activity done = app.current;
		// A result is passed only if the current screen is finishing and set a result intent;
		// otherwise the earlier screen just becomes current again.
		if (done.isFinishing() && shadowOf(done).getResultIntent() != null) {
			// Robolectric finds the request code by matching this intent against the one the
			// earlier screen started, so it must name the finished screen's class.
			shadowOf(activity).receiveResult(new Intent(activity, done.getClass()), shadowOf(done).getResultCode(),
					shadowOf(done).getResultIntent());
		}
		app.current = activity;
		app.settle();
	}

	/** 钱包：余额，余额明细列出各种变动，分红与历史分红只有分红 */
	@Test
	public void walletShowsBalanceAndMovements() {
		// One payment and one dividend: the balance record must list both, while the dividend
		// screens must list only the dividend.
		STATE.insert("bill", "username", "13800012001", "amount", "-20.00", "type", "pay", "memo", "支付任务",
				"createDate", System.currentTimeMillis());
		STATE.insert("bill", "username", "13800012001", "amount", "+10.00", "type", "dividend", "memo", "任务分红",
				"createDate", System.currentTimeMillis());
		AppDriver app = new AppDriver();
		openWallet(app, "13800012001", "balance", "88.50");
		Activity wallet = app.current;
		assertTrue(app.texts().contains("88.50"));

		app.click(R.id.tv_head_right);
		assertEquals(ReflectRecordActivity.class, app.current.getClass());
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.contains("支付任务") && texts.contains("-20.00") && texts.contains("+10.00"));

		back(app, wallet);
		app.click(R.id.rl_outbonus);
		assertEquals(MyOutBonusActivity.class, app.current.getClass());
		// The dividend total is the single +10.00 dividend bill.
		assertTrue(app.texts().contains("10.00"));
		app.click(R.id.rl_history);
		assertEquals(HistoryAmountActivity.class, app.current.getClass());
		texts = app.texts();
		// History rows prefix the amount with the full-width yen sign U+FFE5, and the payment must
		// not appear.
		assertTrue(texts.toString(), texts.contains("任务分红") && texts.contains("\uffe510.00") && !texts.contains("支付任务"));
	}

	/** 发给该手机、该类型的验证码（替身打印在控制台，也记在 code 表） */
	private static String sentCode(String phone, String codeType) {
		// The first code row for this phone with a matching codeType wins. With no such row the
		// result is "", and bind's toast check then fails.
		for (Map<String, Object> row : STATE.where("code", "phone", phone)) {
			if (codeType.equals(row.get("codeType"))) {
				return (String) row.get("code");
			}
		}
		return "";
	}

	/** 在验证页填本人手机号，取验证码 */
	private static void askCode(AppDriver app, String phone) {
		assertEquals(ValidationActivity.class, app.current.getClass());
		app.type(R.id.et_phone, phone).click(R.id.bt_get_code);
	}

	/** 从钱包的绑定页点一行（支付宝或微信），填账号，到验证页取验证码；返回会员 */
	private Map<String, Object> askCodeToBind(AppDriver app, String phone, int row, String account) {
		Map<String, Object> member = openWallet(app, phone);
		app.click(R.id.rl_bound).click(row);
		app.type(R.id.et_input, account).click(R.id.bt_next);
		askCode(app, phone);
		return member;
	}

	/** 填上发来的验证码提交绑定，成功后验证页关闭 */
	private static void bind(AppDriver app, String phone, String codeType) {
		// The code is taken from STATE rather than the screen.
		app.type(R.id.et_identifying_code, sentCode(phone, codeType)).click(R.id.bt_validation);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(app.current.isFinishing());
	}

	/** 绑定支付宝，再选银行绑定银行卡；回到钱包的绑定页，两者都已列出 */
	@Test
	public void bindAlipayAndBankCard() {
		AppDriver app = new AppDriver();
		Map<String, Object> member = askCodeToBind(app, "13800012002", R.id.rl_alipay, "pay12002@example.com");
		bind(app, "13800012002", "bing_alipay");
		// member is the stored row itself, so the server's write of the bound account shows up
		// here.
		assertEquals("pay12002@example.com", member.get("alipay_account"));

		// Alipay binding closed the validation screen, so the test goes back to the screen after
		// login and reopens the wallet from there.
		back(app, main);
		app.click(R.id.rl_my_wallet).click(R.id.rl_bound).click(R.id.rl_balance);
		Activity bound = app.current;
		assertEquals(BoundBankActivity.class, bound.getClass());
		app.click(R.id.rl_choose).type(R.id.et_search, "招商").settle();
		ListView banks = app.current.findViewById(R.id.lv_bank);
		// getCount also counts the list's header and footer views, so one bank matching "招商" gives
		// 3.
		assertEquals(1, banks.getAdapter().getCount() - 2);
		// Position 1 is the first bank, just after the header.
		banks.performItemClick(banks.getChildAt(1), 1, 1);
		// The bank picker has finished with its choice; back delivers it to the bank binding form.
		back(app, bound);
		app.type(R.id.et_name, "张三").type(R.id.et_bank_card, "622588012345678060")
				.type(R.id.et_lianhanghao, "308584000013").click(R.id.bt_next);
		askCode(app, "13800012002");
		bind(app, "13800012002", "bing_bank");
		// A successful bank binding also closes the binding form, not only the validation screen.
		assertTrue(bound.isFinishing());

		back(app, main);
		app.click(R.id.rl_my_wallet).click(R.id.rl_bound);
		List<String> texts = app.texts();
		// The bind page shows Alipay as bound and counts one bank card.
		assertTrue(texts.toString(), texts.contains("已绑定") && texts.contains("1张"));
		app.click(R.id.rl_balance);
		texts = app.texts();
		assertTrue(texts.toString(), texts.contains("招商银行") && texts.contains("622588012345678060"));
	}

	/** 验证码不对时不绑定微信，页面留着可再试 */
	@Test
	public void bindingRefusedForWrongCode() {
		AppDriver app = new AppDriver();
		Map<String, Object> member = askCodeToBind(app, "13800012006", R.id.rl_wechat, "wx12006");
		// Picks a code that cannot equal the sent one: 000001 if the sent code is 000000,
		// otherwise 000000.
		String wrong = sentCode("13800012006", "bing_wechat").equals("000000") ? "000001" : "000000";
		app.type(R.id.et_identifying_code, wrong).click(R.id.bt_validation);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(ValidationActivity.class, app.current.getClass());
		// member is the live stored row, so a null wechat_account means the server wrote nothing.
		assertTrue(!app.current.isFinishing() && member.get("wechat_account") == null);
	}

	/** 我的银行卡：列出绑定的卡，删除后列表空了，绑定页的张数也随之更新 */
	@Test
	public void bankCardsListedAndDeleted() {
		addCard("13800012003");
		AppDriver app = new AppDriver();
		openWallet(app, "13800012003");
		app.click(R.id.rl_bound);
		Activity bound = app.current;
		assertTrue(app.texts().contains("1张"));
		app.click(R.id.rl_balance);
		assertEquals(MyBankCardActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("6222020200112233440"));

		ListView cards = app.current.findViewById(R.id.lv_reflect);
		// Child 0 is the list header, so child 1 holds the only card; its delete button removes it
		// from member_bank.
		cards.getChildAt(1).findViewById(R.id.item_right_delete).performClick();
		app.settle();
		assertTrue(STATE.where("member_bank", "username", "13800012003").isEmpty());
		assertTrue(app.texts().contains("暂无数据"));
		back(app, bound);
		// Returning to the bind page refreshes it, so the one-card count is gone.
		assertTrue(!app.texts().contains("1张"));
	}

	/** 从启动登录（余额 100.00、支付密码 123456、已绑支付宝），从钱包提现 60 元到支付宝或选的银行卡，输入支付密码；返回提现页 */
	private Activity withdraw(AppDriver app, String phone, String payPassword, boolean toCard) {
		// The defaults 100.00 and 123456 let the callers vary only the password they type and the
		// target.
		openWallet(app, phone, "balance", "100.00", "payPassword", "123456", "alipay_account", "pay" + phone + "@example.com");
		app.click(R.id.rl_reflect);
		Activity reflect = app.current;
		assertEquals(ReflectActivity.class, reflect.getClass());
		app.click(R.id.rl_bank);
		assertEquals(BoundCardActivity.class, app.current.getClass());
		if (toCard) {
			app.click(R.id.rl_balance);
			ListView cards = app.current.findViewById(R.id.lv_reflect);
			// Position 1 is the first card, after the header, which is the card added by addCard.
			cards.performItemClick(cards.getChildAt(1), 1, 1);
		} else {
			app.click(R.id.rl_alipay);
		}
		back(app, reflect);
		// The withdrawal page names the chosen target once the picker's result arrives through
		// back.
		assertTrue(app.texts().contains(toCard ? "中国工商银行" : "支付宝"));
		app.type(R.id.et_number, "60").click(R.id.bt_reflect);
		assertEquals(ReflectPayActivity.class, app.current.getClass());
		app.type(R.id.passwordInputView, payPassword).settle();
		return reflect;
	}

	/** 给会员记一张已绑定的工商银行卡 */
	private static void addCard(String phone) {
		Map<String, Object> card = STATE.insert("member_bank", "username", phone, "bank_id", "1",
				"bank_name", "中国工商银行", "bank_num", "6222020200112233440", "accountHolder", "李四", "contactNum", "1");
		// The card's member_bank_id is the generated id as a string.
		card.put("member_bank_id", String.valueOf(card.get("id")));
	}

	/** 提现到已绑定的支付宝：输入支付密码后余额减少，记一笔提现，提现记录里列出 */
	@Test
	public void withdrawToAlipayLowersBalance() {
		AppDriver app = new AppDriver();
		Activity reflect = withdraw(app, "13800012004", "123456", false);
		assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(reflect.isFinishing());
		// 100.00 minus 60 leaves "40.00", stored as a string.
		assertEquals("40.00", STATE.find("member", "username", "13800012004").get("balance"));

		back(app, main);
		app.click(R.id.rl_my_wallet);
		assertTrue(app.texts().contains("40.00"));
		app.click(R.id.rl_reflect).click(R.id.tv_head_right);
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.contains("提现到支付宝") && texts.contains("-60.00"));
	}

	/** 提现到银行卡时，支付密码错误或超过余额（余额在别处已花掉）都拒绝，余额不变 */
	@Test
	public void withdrawalRefusedForWrongPasswordOrOverBalance() {
		AppDriver app = new AppDriver();
		addCard("13800012005");
		// 654321 does not match the seeded 123456.
		Activity reflect = withdraw(app, "13800012005", "654321", true);
		Map<String, Object> member = STATE.find("member", "username", "13800012005");
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("100.00", member.get("balance"));

		// Balance set below the 60 already entered, as if spent elsewhere, while the withdrawal
		// page is still open.
		member.put("balance", "50.00");
		back(app, reflect);
		// The amount field still holds 60, so clicking again reopens the password page.
		app.click(R.id.bt_reflect).type(R.id.passwordInputView, "123456").settle();
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		assertEquals("50.00", member.get("balance"));
		// Neither refusal recorded a bill.
		assertTrue(STATE.where("bill", "username", "13800012005").isEmpty());
	}
}
