/*
 * Exercises the platform tab behind rl_radio_two against rows seeded directly into the shared
 * server state. It covers monthly and daily profit statistics, the recommend ranking with paging,
 * bid rankings by count, money and category, and the dividend ranking. wonTask and recommend build
 * finished tasks and recommendation chains, bills are inserted directly, and only then does the
 * app sign in and load them. rows pulls MemberMapBean items out of a list adapter, and describe
 * flattens them into one string that assertions match exactly or by regex.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.bean.MemberMapBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/**
	 * Seeded phone numbers are chosen so that no two tests create the same member in this shared
	 * state.
	 */
	private final State state = AppDriver.SERVER.state;

	/** 平台盈利：上个月的收益、支出、分红和盈利，点日历上的一天看当日数据；再往前一个月没有数据，全为 0 */
	@Test
	public void statisticsOfAMonthAndADayAndAnEmptyMonth() {
		// One month back, on day 10, so the seeded rows fall in the month reached by one
		// tv_last_month tap and on a known calendar cell.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, -1);
		day.set(Calendar.DAY_OF_MONTH, 10);
		long time = day.getTimeInMillis();
		Map<String, Object> task = wonTask("13800013901", "13800013902", "60.00", "0", time);
		// Expected month: income +105.00 from this paid order, expenses -60.00 from the won
		// reward, profit 105 - 60 = 45.00, and dividend +8.00 from the bill below.
		state.insert("order", "order_sn", "O13901", "task_sn", task.get("task_sn"), "username", "13800013901",
				"amount", "105.00", "fee", "5.00", "status", 1, "createDate", time);
		state.insert("bill", "username", "13800013903", "amount", "8.00", "type", "dividend", "memo", "分红",
				"createDate", time);

		AppDriver app = new AppDriver().signIn("13800013900", "secret1").click(R.id.rl_radio_two);
		app.click(R.id.tv_last_month);
		// Calendar months are zero-based, so one is added, and the month number is not
		// zero-padded; March gives the year, a dash and 3.
		assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1), text(app.current, R.id.tv_date));
		assertEquals("+105.00", text(app.current, R.id.tv_monthly_income));
		assertEquals("-60.00", text(app.current, R.id.tv_monthly_expenses));
		assertEquals("45.00", text(app.current, R.id.tv_monthly_profit));
		assertEquals("+8.00", text(app.current, R.id.tv_monthly_dividend));

		GridView grid = (GridView) ((ViewFlipper) app.current.findViewById(R.id.flipper)).getCurrentView();
		// 10 号的格子：1 号是星期几（周日为 0）再往后 9 格
		day.set(Calendar.DAY_OF_MONTH, 1);
		// If the 1st is a Wednesday, DAY_OF_WEEK is 4, so the 10th sits at position 4 - 1 + 9 =
		// 12.
		int position = day.get(Calendar.DAY_OF_WEEK) - 1 + 9;
		grid.performItemClick(grid.getChildAt(position), position, position);
		// The daily panel must repeat the order income, the reward expense and their difference
		// for the 10th.
		app.settle().click(R.id.ll_financial_data);
		assertTrue(app.texts().contains("今日收益"));
		assertEquals("+105.00", text(app.current, R.id.tv_income));
		assertEquals("-60.00", text(app.current, R.id.tv_expenditure));
		assertEquals("45.00", text(app.current, R.id.tv_profit));

		// A second tap goes two months back, where nothing was seeded, so every figure is zero and
		// keeps its sign.
		app.click(R.id.tv_last_month);
		assertEquals("+0.00", text(app.current, R.id.tv_monthly_income));
		assertEquals("-0.00", text(app.current, R.id.tv_monthly_expenses));
		assertEquals("0.00", text(app.current, R.id.tv_monthly_profit));
		assertEquals("+0.00", text(app.current, R.id.tv_monthly_dividend));
		assertEquals("+0.00", text(app.current, R.id.tv_income));
	}

	/** 推荐排行：按推荐人数从多到少，我的名次在上方，上拉加载第二页，点头像打开该会员的主页 */
	@Test
	public void recommendRankingPagesAndOpensMember() {
		// 13800013101…111 各推荐 40、38……20 人，我（13800013100）推荐 35 人
		for (int i = 1; i <= 11; i++) {
			// Member i recommends 42 - 2i people numbered from 200 + 40i; member 1 gets 40
			// starting at 240 and member 11 gets 20 starting at 640, and these ranges do not
			// overlap.
			state.addMember("138000131" + String.format("%02d", i), "x", "推荐王" + i);
			recommend("138000131" + String.format("%02d", i), 42 - 2 * i, 200 + 40 * i);
		}
		// 35 falls between member 3's 36 and member 4's 34, so the signed-in member ranks fourth.
		recommend("13800013100", 35, 700);

		AppDriver app = new AppDriver().signIn("13800013100", "secret1").click(R.id.rl_radio_two)
				.click(R.id.tv_label2);
		ListView list = app.current.findViewById(R.id.my_ranking_list1);
		View page = (View) list.getParent();
		assertEquals("4", text(page, R.id.tv_ranking));
		assertEquals("35", text(page, R.id.tv_sum));
		List<MemberMapBean> rows = rows(list);
		// The first page holds 10 rows, ranks 1 to 10, ending with member 9 at 24.
		assertEquals(10, rows.size());
		assertEquals("推荐王1/1/40 推荐王2/2/38 推荐王3/3/36 会员3100/4/35 推荐王4/5/34",
				describe(rows.subList(0, 5)));

		((AbPullListView) list).startLoadMore();
		app.settle();
		// After loading more, indexes 10 and 11 are members 10 and 11 at ranks 11 and 12, with 22
		// and 20.
		assertEquals("推荐王10/11/22 推荐王11/12/20", describe(rows(list).subList(10, 12)));

		// The first row after the headers is member 1; its head image must open that member's
		// profile with the username extra.
		list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_head_img).performClick();
		app.settle();
		assertEquals(UserInfoActivity.class, app.current.getClass());
		assertEquals("13800013101", app.current.getIntent().getStringExtra("username"));
	}

	/** 投标王按中标次数或金额排，两种排法次序不同，可按分类筛选；分红排行按分红总额，点我的头像打开我的主页 */
	@Test
	public void bidRankingByTimesOrMoneyOrCategoryAndDividendRanking() {
		String model = String.valueOf(state.find("task_category", "name", "模特").get("task_category_id"));
		String show = String.valueOf(state.find("task_category", "name", "晒一晒").get("task_category_id"));
		// Member 211 wins twice at 10.00 in one category and member 212 once at 500.00 in another,
		// so the two orders disagree: 2 against 1 by count, 500.00 against 20.00 by money.
		wonTask("13800013201", "13800013211", "10.00", model, System.currentTimeMillis());
		wonTask("13800013201", "13800013211", "10.00", model, System.currentTimeMillis());
		wonTask("13800013201", "13800013212", "500.00", show, System.currentTimeMillis());
		state.addMember("13800013213", "x", "会员3213");
		// The signed-in member gets two dividend bills totalling 50.00, and member 213 gets one of
		// 80.00.
		for (Object[] bill : new Object[][] { { "13800013200", "30.00" }, { "13800013200", "20.00" },
				{ "13800013213", "80.00" } }) {
			state.insert("bill", "username", bill[0], "amount", bill[1], "type", "dividend", "memo", "分红",
					"createDate", System.currentTimeMillis());
		}

		AppDriver app = new AppDriver().signIn("13800013200", "secret1").click(R.id.rl_radio_two)
				.click(R.id.tv_label2).click(R.id.tv_bid);
		ListView list = app.current.findViewById(R.id.my_ranking_list2);
		View page = (View) list.getParent();
		// The signed-in member won nothing, so it is off the bid ranking.
		assertEquals("未上榜", text(page, R.id.tv_ranking));
		String times = describe(rows(list));
		// The regexes fix only the relative order; other rows and any rank numbers are allowed.
		assertTrue(times, times.matches(".*会员3211/\\d+/2 .*会员3212/\\d+/1( .*)?"));

		page.findViewById(R.id.tv_money).performClick();
		app.settle();
		String money = describe(rows(list));
		assertTrue(money, money.matches(".*会员3212/\\d+/500.00 .*会员3211/\\d+/20.00( .*)?"));

		Activity main = app.current;
		app.click(R.id.tv_classification);
		ListView categories = app.current.findViewById(R.id.my_calss_list);
		// Clicks the rl_item of the row whose name matches; the category page must then finish,
		// and the chosen name must appear on the main page.
		for (int i = categories.getHeaderViewsCount(); i < categories.getChildCount(); i++) {
			if ("晒一晒".equals(text(categories.getChildAt(i), R.id.tv_name))) {
				categories.getChildAt(i).findViewById(R.id.rl_item).performClick();
			}
		}
		app.settle();
		assertTrue(app.current.isFinishing());
		app.current = main;
		assertEquals("晒一晒", text(main, R.id.tv_classification));
		money = describe(rows(list));
		// With this category filter only member 212's win remains in the money ranking.
		assertTrue(money, money.contains("会员3212/") && !money.contains("会员3211/"));

		app.click(R.id.tv_abonus);
		list = app.current.findViewById(R.id.my_ranking_list3);
		page = (View) list.getParent();
		assertEquals("￥50.00", text(page, R.id.tv_sum));
		String dividends = describe(rows(list));
		// The signed-in member's row must carry the header's tv_ranking value and its 50.00 total,
		// and must sit below member 213's 80.00.
		assertTrue(dividends, dividends.matches(".*会员3213/\\d+/80.00 .*会员3200/" + text(page, R.id.tv_ranking)
				+ "/50.00( .*)?"));

		// The page-level head image belongs to the signed-in member, so it opens that member's own
		// profile.
		page.findViewById(R.id.iv_head_img).performClick();
		app.settle();
		assertEquals(UserInfoActivity.class, app.current.getClass());
		assertEquals("13800013200", app.current.getIntent().getStringExtra("username"));
	}

	/** 一个已出结果的任务：winner 的方案中标，奖金 rewardCash，结束于 time */
	private Map<String, Object> wonTask(String publisher, String winner, String rewardCash, String categoryId,
			long time) {
		// Creates the winner on first use, with 会员 followed by the text from index 7 on;
		// 13800013211 gives 会员3211, the nickname that describe prints.
		if (state.find("member", "username", winner) == null) {
			state.addMember(winner, "x", "会员" + winner.substring(7));
		}
		Map<String, Object> task = state.addTask(publisher, 0, 0, categoryId, "中标任务", "", 3, 0);
		// Setting both createDate and end_time to time places the result on that day for the
		// statistics.
		task.put("createDate", time);
		task.put("end_time", time);
		Map<String, Object> item = state.find("task_item", "task_sn", task.get("task_sn"));
		Map<String, Object> plan = state.insert("plan", "task_sn", task.get("task_sn"), "task_item_sn",
				item.get("task_item_sn"), "username", winner, "title", "方案", "voteNum", 1);
		// plan_id is P followed by the row's generated id, and the item's win_plan_id points to
		// it, which marks this plan as the winner.
		plan.put("plan_id", "P" + plan.get("id"));
		item.put("win_plan_id", plan.get("plan_id"));
		item.put("reward_cash", rewardCash);
		return task;
	}

	/** recommender 推荐了 count 个新会员（手机号 13800013 后三位从 from 起） */
	private void recommend(String recommender, int count, int from) {
		for (int i = 0; i < count; i++) {
			// Each new member names recommender in its recommender field; numbers are zero-padded
			// to three digits, so from 240 with count 40 covers 240 to 279.
			state.addMember("13800013" + String.format("%03d", from + i), "x", "新会员").put("recommender",
					recommender);
		}
	}

	/** 列表中的排行行 */
	private static List<MemberMapBean> rows(ListView list) {
		List<MemberMapBean> rows = new ArrayList<MemberMapBean>();
		// Adapter items of any other type, and null items, are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof MemberMapBean) {
				rows.add((MemberMapBean) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	/** 每行写成 昵称/名次/人数或金额，空格分开 */
	private static String describe(List<MemberMapBean> rows) {
		StringBuilder sb = new StringBuilder();
		for (MemberMapBean row : rows) {
			// Count rankings fill count; money rankings leave count as the string 0 and are read
			// from price, for example 500.00.
			String value = "0".equals(row.getCount()) ? row.getPrice() : row.getCount();
			sb.append(sb.length() > 0 ? " " : "").append(row.getNickname()).append("/").append(row.getRank())
					.append("/").append(value);
		}
		return sb.toString();
	}

	private static String text(Object parent, int id) {
		// Accepts a View or an Activity; anything else fails the cast.
		View view = parent instanceof View ? ((View) parent).findViewById(id)
				: ((Activity) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
