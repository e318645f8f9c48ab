package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenbevex.admireworld.activity.PayStateActivity;
import com.fenbevex.admireworld.activity.PayTaskActivity;
import com.fenbevex.admireworld.activity.ReceiveTitleActivity;
import com.fenbevex.admireworld.activity.SelectPayWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private static final State STATE = AppDriver.SERVER.state;

	/** 支付宝、微信的替身回答取消：支付结果页显示失败，订单仍未付 */
	@Test
	public void alipayAndWechatAnswerUnpaid() {
		AppDriver app = new AppDriver().signIn("13800009001", "secret1");
		Activity main = app.current;
		claimTitle(app, "原始股东", "20");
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
		for (Map<String, Object> o : STATE.where("order", "username", "13800009001")) {
			assertEquals(0, o.get("status"));
		}
		assertEquals("0.00", STATE.find("member", "username", "13800009001").get("balance"));
		assertEquals(0, STATE.find("task", "task_sn", order.get("task_sn")).get("task_status"));
	}

	/** 从主界面的“我的”领一个称号：出价算出公示时长和投票人数，支付页显示出价和服务费 */
	private AppDriver claimTitle(AppDriver app, String title, String amount) {
		app.click(R.id.rl_radio_five).click(R.id.rl_my_title);
		app.click(title.equals("原始股东") ? R.id.iv_extends4 : R.id.iv_extends3);
		clickRow(app, app.current.findViewById(title.equals("原始股东") ? R.id.lv_titles4 : R.id.lv_titles3), title);
		assertEquals(ReceiveTitleActivity.class, app.current.getClass());
		EditText et = app.current.findViewById(R.id.et_amount);
		et.setText(amount);
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.settle();
		assertTrue(app.texts().contains("24小时"));
		app.click(R.id.bt_pay);
		assertEquals(PayTaskActivity.class, app.current.getClass());
		return app.click(R.id.tv_pay);
	}

	/** 在支付方式页选一种方式并确认 */
	private static void payBy(AppDriver app, String method) {
		assertEquals(SelectPayWayActivity.class, app.current.getClass());
		View row = row(app.current.findViewById(R.id.mlv_pay_method), method);
		row.findViewById(R.id.img_balance).performClick();
		app.click(R.id.bt_next);
	}

	/** 列表里含某文字的一行，点它的 rl_my_performance_value */
	private static void clickRow(AppDriver app, View list, String text) {
		row(list, text).findViewById(R.id.rl_my_performance_value).performClick();
		app.settle();
	}

	private static View row(View list, String text) {
		ViewGroup group = (ViewGroup) list;
		group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		group.layout(0, 0, 1080, group.getMeasuredHeight());
		for (int i = 0; i < group.getChildCount(); i++) {
			List<View> found = new java.util.ArrayList<View>();
			group.getChildAt(i).findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return group.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** 会员最新的订单 */
	private static Map<String, Object> order(String phone) {
		List<Map<String, Object>> orders = STATE.where("order", "username", phone);
		return orders.get(orders.size() - 1);
	}
}
