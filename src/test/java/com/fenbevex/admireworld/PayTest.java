/*
 * Drives the app's payment screens end to end under Robolectric and checks both the screens and
 * the server rows held in AppDriver.SERVER's state. Each test signs in a member under its own
 * phone number and takes a draft task or a title claim to the pay-way page. It then pays or is
 * refused, and compares balance, order, bill, message and task rows. The helpers chain in this
 * order: signIn, then claimTitle, then payBy or payByBalance. row finds list rows by text and
 * doubles as an assertion, and PublishTest reuses signIn and payByBalance.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenbevex.admireworld.activity.BalancePaymentActivity;
import com.fenbevex.admireworld.activity.PayStateActivity;
import com.fenbevex.admireworld.activity.PayTaskActivity;
import com.fenbevex.admireworld.activity.ReceiveTitleActivity;
import com.fenbevex.admireworld.activity.ResetPwActivity;
import com.fenbevex.admireworld.activity.SelectPayWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Each test keys its rows by its own phone number, which is how find and where pick out that
	 * test's data from this shared state.
	 */
	private static final State STATE = AppDriver.SERVER.state;

	/** 草稿箱里的多任务去支付：悬赏和服务费由任务算出，余额支付后扣款、记账、订单已付、任务发布、留消息 */
	@Test
	public void draftTaskPaidByBalance() {
		// Seeds a draft straight into server state; the test finds it under the tv_many tab of My
		// Drafts and expects payment to move task_status to 1.
		Map<String, Object> task = STATE.addTask("13800009005", 1, 0,
				STATE.find("task_category", "name", "创意设计").get("task_category_id"), "三道题", "每题一个答案", 0, 7);
		// The item is edited in place so the draft already carries a reward, a max-vote amount and
		// a tag, the fields publishing otherwise asks for.
		Map<String, Object> item = STATE.find("task_item", "task_sn", task.get("task_sn"));
		item.put("reward_type", "0");
		item.put("reward_cash", "30");
		item.put("max_vote_amount", "10");
		item.put("tags", List.of(STATE.insert("tag", "tag_id", "G9005", "name", "题", "username", "13800009005").get("tag_id")));
		AppDriver app = signIn("13800009005", "123456", "100.00");
		app.click(R.id.rl_radio_five).click(R.id.rl_my_drafts).click(R.id.tv_many);
		row(app.current.findViewById(R.id.mydrafts_list2), "三道题").findViewById(R.id.tv_edit).performClick();
		app.settle().click(R.id.bt_next);
		assertEquals(PayTaskActivity.class, app.current.getClass());
		// Expected figures: ￥40.00 is reward 30 plus max-vote amount 10, ￥4.00 is the service fee,
		// and ￥44.00 is their sum, the amount paid below.
		assertTrue(app.texts().containsAll(List.of("三道题", "每题一个答案", "1", "￥40.00", "￥4.00", "￥44.00")));
		app.click(R.id.tv_pay);
		payByBalance(app, "44.00", "123456");
		assertTrue(app.texts().containsAll(List.of("支付成功", "44.00")));

		assertEquals(1, order("13800009005").get("status"));
		// Balance 100.00 minus 44.00 leaves 56.00, and the bill row records the same 44.00 as a
		// negative amount.
		assertEquals("56.00", STATE.find("member", "username", "13800009005").get("balance"));
		assertEquals(1, task.get("task_status"));
		assertEquals("-44.00", STATE.where("bill", "username", "13800009005").get(0).get("amount"));
		assertEquals(1, STATE.where("message", "username", "13800009005").size());
	}

	/** 领取称号：出价成为待支付的任务，用余额支付后称号到手并记入历史 */
	@Test
	public void titlePaidByBalance() {
		AppDriver app = signIn("13800009002", "123456", "100.00");
		Activity main = app.current;
		claimTitle(app, "点子王", "20");
		// The pay-way page must show the balance that signIn seeded.
		assertTrue(app.texts().containsAll(List.of("支付方式", "余额支付", "100.00元")));
		// Bid 20 plus a 2.00 fee gives 22.00, which leaves 78.00 of the 100.00.
		payByBalance(app, "22.00", "123456");
		assertTrue(app.texts().containsAll(List.of("支付成功", "22.00")));
		assertEquals("78.00", STATE.find("member", "username", "13800009002").get("balance"));
		assertEquals("您已支付22.00元，称号“点子王”已领取", STATE.find("message", "username", "13800009002").get("content"));

		// click returns the driver, so current is set back to the saved main page in the same
		// statement before opening My title.
		app.click(R.id.tv_pay_text_state).current = main;
		app.click(R.id.rl_my_title).click(R.id.iv_extends1);
		// row throws if the title is missing, so this line asserts that the claimed title is
		// listed in the first group.
		row(app.current.findViewById(R.id.lv_titles1), "点子王");
		app.click(R.id.tv_head_right);
		assertTrue(app.texts().containsAll(List.of("历史领取", "点子王", "出价20元", "申请成功")));
	}

	/** 支付密码错误、余额不足都被拒绝，余额和订单不变 */
	@Test
	public void wrongPayPasswordAndLowBalanceRefused() {
		AppDriver app = signIn("13800009003", "123456", "21.00");
		Activity main = app.current;
		claimTitle(app, "点子王", "10");
		// Bid 10 costs 11.00, within the 21.00 balance, so only the wrong password can cause the
		// refusal.
		payByBalance(app, "11.00", "654321");
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(app.texts().contains("支付失败"));
		assertEquals(0, order("13800009003").get("status"));
		assertEquals("21.00", STATE.find("member", "username", "13800009003").get("balance"));

		app.click(R.id.tv_pay_text_state).current = main;
		// Bid 20 costs 22.00, one yuan over the 21.00 balance, so balance payment is refused on
		// SelectPayWayActivity before any password page.
		claimTitle(app, "点子王", "20");
		payBy(app, "余额支付");
		assertEquals(SelectPayWayActivity.class, app.current.getClass());
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
	}

	/** 没有支付密码的会员先去设置（验证手机），设好后可用余额支付；设置里的支付密码菜单能重设 */
	@Test
	public void payPasswordSetThenReset() {
		// With an empty pay password, choosing balance payment opens a dialog whose confirm button
		// leads to the set-password page.
		AppDriver app = signIn("13800009004", "", "100.00");
		Activity main = app.current;
		claimTitle(app, "点子王", "10");
		// Kept so the test can return to the pay-way page after the password page finishes and
		// retry balance payment.
		Activity payWay = app.current;
		payBy(app, "余额支付");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		app.settle();
		assertTrue(app.texts().contains("设置支付密码"));
		setPayPassword(app, "13800009004", "123456");
		assertEquals("123456", STATE.find("member", "username", "13800009004").get("payPassword"));
		app.current = payWay;
		app.click(R.id.bt_next);
		assertEquals(BalancePaymentActivity.class, app.current.getClass());

		app.current = main;
		// The forget entry under Settings then Pay password reaches the same phone-verification
		// flow, so setPayPassword is reused to change the password.
		app.click(R.id.my_setting).click(R.id.rl_pay_password).click(R.id.rl_forget);
		assertTrue(app.texts().contains("忘记支付密码"));
		setPayPassword(app, "13800009004", "654321");
		assertEquals("654321", STATE.find("member", "username", "13800009004").get("payPassword"));
	}

	/** 在设置支付密码页收验证码、验证手机，再两次输入新密码 */
	private static void setPayPassword(AppDriver app, String phone, String password) {
		// The verification code is read back from the server's code row for this phone after
		// bt_get_code, so the test never needs it from the screen.
		app.type(R.id.et_phone, phone).click(R.id.bt_get_code);
		app.type(R.id.et_identifying_code, (String) STATE.find("code", "phone", phone).get("code")).click(R.id.bt_next);
		assertEquals(ResetPwActivity.class, app.current.getClass());
		app.type(R.id.et_password1, password).type(R.id.et_password2, password).click(R.id.bt_complete);
		// Two matching entries followed by complete must finish ResetPwActivity.
		assertTrue(app.current.isFinishing());
	}

	/** 支付宝、微信的替身回答取消：支付结果页显示失败，订单仍未付 */
	@Test
	public void alipayAndWechatAnswerUnpaid() {
		AppDriver app = new AppDriver().signIn("13800009001", "secret1");
		Activity main = app.current;
		claimTitle(app, "原始股东", "20");
		// Captured before paying so that the task it points to can be checked after both failed
		// attempts.
		Map<String, Object> order = order("13800009001");
		payBy(app, "支付宝支付");
		assertEquals(PayStateActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("支付失败"));
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

		app.click(R.id.tv_pay_text_state).current = main;
		claimTitle(app, "原始股东", "20");
		payBy(app, "微信支付");
		assertEquals(PayStateActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("支付失败"));
		// Every order of this member must still be unpaid; the balance and the task status must
		// also stay at their starting values.
		for (Map<String, Object> o : STATE.where("order", "username", "13800009001")) {
			assertEquals(0, o.get("status"));
		}
		assertEquals("0.00", STATE.find("member", "username", "13800009001").get("balance"));
		assertEquals(0, STATE.find("task", "task_sn", order.get("task_sn")).get("task_status"));
	}

	/** 从启动登录一个有余额和支付密码的会员 */
	static AppDriver signIn(String phone, String payPassword, String balance) {
		// Payment password and balance are written on the member record before the app starts, and
		// every member made here shares the login password secret1.
		Map<String, Object> member = AppDriver.member(phone, "secret1");
		member.put("payPassword", payPassword);
		member.put("balance", balance);
		return new AppDriver().signIn(phone, "secret1");
	}

	/** 从主界面的“我的”领一个称号：出价算出公示时长和投票人数，支付页显示出价和服务费 */
	private AppDriver claimTitle(AppDriver app, String title, String amount) {
		app.click(R.id.rl_radio_five).click(R.id.rl_my_title);
		// Claiming 原始股东 uses the fourth expandable group and every other title the third; the
		// group is expanded before its list is searched.
		app.click(title.equals("原始股东") ? R.id.iv_extends4 : R.id.iv_extends3);
		clickRow(app, app.current.findViewById(title.equals("原始股东") ? R.id.lv_titles4 : R.id.lv_titles3), title);
		assertEquals(ReceiveTitleActivity.class, app.current.getClass());
		EditText et = app.current.findViewById(R.id.et_amount);
		et.setText(amount);
		// IME done makes the page recalculate; with amount 20 it must show 24 hours and 20
		// persons.
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.settle();
		assertTrue(app.texts().containsAll(List.of("24小时", amount + "人")));
		app.click(R.id.bt_pay);
		assertEquals(PayTaskActivity.class, app.current.getClass());
		assertTrue(app.texts().contains(title));
		// Returns the driver after tapping pay, which leaves it on SelectPayWayActivity for payBy.
		return app.click(R.id.tv_pay);
	}

	/** 在支付方式页选一种方式并确认 */
	private static void payBy(AppDriver app, String method) {
		assertEquals(SelectPayWayActivity.class, app.current.getClass());
		// The method's row is found by its label, and its img_balance view is clicked to select it
		// before bt_next confirms.
		View row = row(app.current.findViewById(R.id.mlv_pay_method), method);
		row.findViewById(R.id.img_balance).performClick();
		app.click(R.id.bt_next);
	}

	/** 选余额支付，核对金额后输入支付密码，到支付结果页 */
	static void payByBalance(AppDriver app, String amount, String password) {
		payBy(app, "余额支付");
		assertEquals(BalancePaymentActivity.class, app.current.getClass());
		// The amount must appear with the yuan sign, for example ￥22.00 for a bid of 20.
		assertTrue(app.texts().contains("￥" + amount));
		// Typing the full password is what submits it: no button is pressed before the result page
		// is expected.
		app.type(R.id.passwordInputView, password).settle();
		assertEquals(PayStateActivity.class, app.current.getClass());
	}

	/** 列表里含某文字的一行，点它的 rl_my_performance_value */
	private static void clickRow(AppDriver app, View list, String text) {
		// Clicks the row's rl_my_performance_value child rather than the row itself, then settles
		// so the next activity becomes current.
		row(list, text).findViewById(R.id.rl_my_performance_value).performClick();
		app.settle();
	}

	private static View row(View list, String text) {
		ViewGroup group = (ViewGroup) list;
		// An unlaid list has no children; measuring it at exactly 1080 wide and at most 4000 high,
		// then laying it out, makes the adapter create its visible rows.
		group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		group.layout(0, 0, 1080, group.getMeasuredHeight());
		// Searches each direct child, so the whole row is returned rather than the matching text
		// view; findViewsWithText matches substrings, ignoring case.
		for (int i = 0; i < group.getChildCount(); i++) {
			List<View> found = new java.util.ArrayList<View>();
			group.getChildAt(i).findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return group.getChildAt(i);
			}
		}
		// Not finding the text is an assertion failure, which lets callers use row as a check.
		throw new AssertionError("no row " + text);
	}

	/** 会员最新的订单 */
	private static Map<String, Object> order(String phone) {
		// Takes the last element as the latest order; a member with no orders makes get(-1) throw.
		List<Map<String, Object>> orders = STATE.where("order", "username", phone);
		return orders.get(orders.size() - 1);
	}
}
