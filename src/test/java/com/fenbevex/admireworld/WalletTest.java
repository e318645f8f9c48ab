package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenbevex.admireworld.activity.BoundCardActivity;
import com.fenbevex.admireworld.activity.HistoryAmountActivity;
import com.fenbevex.admireworld.activity.MyOutBonusActivity;
import com.fenbevex.admireworld.activity.MyWalletActivity;
import com.fenbevex.admireworld.activity.ReflectActivity;
import com.fenbevex.admireworld.activity.ReflectPayActivity;
import com.fenbevex.admireworld.activity.ReflectRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private static final State STATE = AppDriver.SERVER.state;

	/** 从启动登录，给会员设上键值，打开“我”的钱包；返回会员 */
	private static Map<String, Object> openWallet(AppDriver app, String phone, Object... keyValues) {
		app.signIn(phone, "secret1");
		Map<String, Object> member = STATE.find("member", "username", phone);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			member.put((String) keyValues[i], keyValues[i + 1]);
		}
		app.click(R.id.rl_radio_five).click(R.id.rl_my_wallet);
		assertEquals(MyWalletActivity.class, app.current.getClass());
		return member;
	}

	/** 回到还开着的界面 activity，把 current 的结果交给它 */
	private static void back(AppDriver app, Activity activity) {
		Activity done = app.current;
		if (done.isFinishing() && shadowOf(done).getResultIntent() != null) {
			shadowOf(activity).receiveResult(new Intent(activity, done.getClass()), shadowOf(done).getResultCode(),
					shadowOf(done).getResultIntent());
		}
		app.current = activity;
		app.settle();
	}

	/** 钱包：余额，余额明细列出各种变动，分红与历史分红只有分红 */
	@Test
	public void walletShowsBalanceAndMovements() {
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
		assertTrue(app.texts().contains("10.00"));
		app.click(R.id.rl_history);
		assertEquals(HistoryAmountActivity.class, app.current.getClass());
		texts = app.texts();
		assertTrue(texts.toString(), texts.contains("任务分红") && texts.contains("\uffe510.00") && !texts.contains("支付任务"));
	}

	/** 提现到已绑定的支付宝：输入支付密码后余额减少，记一笔提现 */
	@Test
	public void withdrawToAlipayLowersBalance() {
		AppDriver app = new AppDriver();
		Map<String, Object> member = openWallet(app, "13800012004", "balance", "100.00", "payPassword", "123456",
				"alipay_account", "pay12004@example.com");
		app.click(R.id.rl_reflect);
		Activity reflect = app.current;
		assertEquals(ReflectActivity.class, reflect.getClass());

		app.click(R.id.rl_bank);
		assertEquals(BoundCardActivity.class, app.current.getClass());
		app.click(R.id.rl_alipay);
		back(app, reflect);
		assertTrue(app.texts().contains("支付宝"));

		app.type(R.id.et_number, "60").click(R.id.bt_reflect);
		assertEquals(ReflectPayActivity.class, app.current.getClass());
		app.type(R.id.passwordInputView, "123456").settle();
		assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("40.00", member.get("balance"));
		assertTrue(reflect.isFinishing());
	}
}
