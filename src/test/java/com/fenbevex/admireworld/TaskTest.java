/*
 * Robolectric tests of task detail, plan paging, offering plans, voting, results and payouts,
 * comments, reports, sharing and the member space. Test data is written straight into the
 * in-memory server state: task() creates a task whose items each pay 100, plan() and vote() add
 * rows and keep voteNum in step, and open() signs in and taps the task in the home list. STATE is
 * static and shared by every test, so each test uses its own phone numbers and task names, and
 * rows left by earlier tests stay in place. Rows are read by child index, which only exists for
 * laid-out rows; this is why the tall h1600dp qualifier is set.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.admireworld.activity.BottomDialogActivity;
import com.fenbevex.admireworld.activity.ManyTaskDetailsActivity;
import com.fenbevex.admireworld.activity.MyOutBonusActivity;
import com.fenbevex.admireworld.activity.ProvideSchemeActivity;
import com.fenbevex.admireworld.activity.ReportActivity;
import com.fenbevex.admireworld.activity.ReportActivity2;
import com.fenbevex.admireworld.activity.ShareActivity;
import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.Singletask2DetailActivity;
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.activity.ViewMoreReviewActivity;
import com.fenbevex.admireworld.adapter.NoDataAdapter;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.bean.PlanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TaskTest {

	/**
	 * This is the same State object the driver's server answers from, so rows changed here are
	 * exactly what the app reads back.
	 */
	private static final State STATE = AppDriver.SERVER.state;
	/**
	 * The publisher of every task. The member is created on the first task() call and reused by
	 * all later tests.
	 */
	private static final String OWNER = "13800010001";

	/** 发布者的一个进行中的任务（type 0 单个 1 多个），每个子任务现金奖励 100 元 */
	private static Map<String, Object> task(String name, int type, int model, int items) {
		// Because the state outlives each test, the owner is registered only once. The two flags
		// are set to false only at that moment.
		if (STATE.find("member", "username", OWNER) == null) {
			Map<String, Object> owner = STATE.addMember(OWNER, "secret", "发布者");
			owner.put("isMustInterest", false);
			owner.put("isMustTrade", false);
		}
		// addTask already creates the task's first item, titled with the name itself, so the extra
		// items below start at index 2.
		Map<String, Object> task = STATE.addTask(OWNER, type, model, 1, name, name + "的说明", 1, 3);
		// Example: items 2 adds a single row with index 2 titled name+"2"; items 1 adds none.
		for (int i = 2; i <= items; i++) {
			Map<String, Object> item = STATE.insert("task_item", "task_sn", task.get("task_sn"), "task_item_index", i,
					"title", name + i, "introduction", name + i + "的说明", "image_keys", "");
			// The item serial is built from the row id, prefixed with "I", which is why it can
			// only be set after the insert.
			item.put("task_item_sn", "I" + item.get("id"));
		}
		// Every item of the task gets the cash reward, including the one addTask created. The
		// winner test shows two voters receiving ￥5.00 each from the vote pool of 10.
		for (Map<String, Object> item : STATE.where("task_item", "task_sn", task.get("task_sn"))) {
			item.put("reward_type", 0);
			item.put("reward_cash", "100");
			item.put("max_vote_amount", "10");
		}
		return task;
	}

	/** 会员（没有时先注册）在任务上的一个方案，已得 votes 票 */
	private static Map<String, Object> plan(Map<String, Object> task, String phone, String text, long votes) {
		if (STATE.find("member", "username", phone) == null) {
			// The nickname is "会员" plus the last four digits, e.g. "13800010032".substring(7)
			// gives "0032", so "会员0032", the name the result screen later shows.
			STATE.addMember(phone, "secret", "会员" + phone.substring(7));
		}
		// The plan is attached to whichever task_item row find returns for the task, so tasks with
		// several items get their plans on that single item.
		Map<String, Object> plan = STATE.insert("plan", "task_sn", task.get("task_sn"), "task_item_sn",
				STATE.find("task_item", "task_sn", task.get("task_sn")).get("task_item_sn"), "username", phone,
				"title", text, "introduction", text + "的理由", "image_keys", "", "voteNum", votes,
				"createDate", System.currentTimeMillis());
		// plan_id is the row id prefixed with "P", assigned after the insert for the same reason
		// as the item serial.
		plan.put("plan_id", "P" + plan.get("id"));
		return plan;
	}

	/** 登录后在首页的任务列表里点开任务（刚发布的在最前） */
	private static AppDriver open(String phone, Map<String, Object> task) {
		return open(new AppDriver().signIn(phone, "secret"), task);
	}

	/**
	 * Each matching home row is rebuilt with getView and a null convertView, then its ll_item is
	 * clicked, so the task is found even when its row is not laid out on screen.
	 */
	private static AppDriver open(AppDriver app, Map<String, Object> task) {
		ListView home = (ListView) app.current.findViewById(R.id.ablv_homepage);
		for (int i = 0; i < home.getCount(); i++) {
			Object row = home.getAdapter().getItem(i);
			if (row instanceof HomeTaskBean && task.get("task_sn").equals(((HomeTaskBean) row).getTask_sn())) {
				home.getAdapter().getView(i, null, home).findViewById(R.id.ll_item).performClick();
			}
		}
		// settle lets the driver switch current to the detail activity that the click started.
		return app.settle();
	}

	/** 列表 listId 第 row 行（不算表头）里的视图 */
	private static View inRow(Activity activity, int listId, int row, int viewId) {
		ListView list = (ListView) activity.findViewById(listId);
		// The child index is header count plus row minus the first visible position, e.g. one
		// header, row 0 and first visible 0 give child 1. Rows outside the laid-out range return
		// null here.
		return list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition()).findViewById(viewId);
	}

	/** 点列表里的视图，等待稳定 */
	private static void clickRow(AppDriver app, int listId, int row, int viewId) {
		inRow(app.current, listId, row, viewId).performClick();
		app.settle();
	}

	/** 上面的界面关掉后回到 activity */
	private static void backTo(AppDriver app, Activity activity) {
		// The closing screen must already be finishing. current is then set by hand to the
		// remembered activity, and settling lets it process the results that came back.
		assertTrue(app.current.isFinishing());
		app.current = activity;
		app.settle();
	}

	/** 防重复点击要隔一秒：像人一样停一下再点 */
	private static void pause() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// The interrupt flag is restored so the runner can still see that the sleep was cut
			// short.
			Thread.currentThread().interrupt();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 详情：看到任务、奖励和倒计时；第一页没有方案时列表显示暂无数据 */
	@Test
	public void detailShowsTaskRewardCountdownAndNoPlans() {
		// Type 0 with model 0 opens the single-task detail; model 1 opens the crowd-vote variant
		// used further below.
		AppDriver app = open("13800010002", task("给新店取名", 0, 0, 1));
		assertEquals(Singletask1DetailActivity.class, app.current.getClass());
		List<String> texts = app.texts();
		assertTrue(texts.contains("给新店取名") && texts.contains("给新店取名的说明") && texts.contains("发布者"));
		assertTrue(texts.contains("100元"));
		// Only the prefix is compared because the minutes and seconds of the countdown depend on
		// how long the test takes to reach this line.
		assertTrue(text(app.current, R.id.task_time).startsWith("2天23时"));
		ListView list = (ListView) app.current.findViewById(R.id.ls_programmes);
		// With no plans, the adapter wrapped by the header adapter is NoDataAdapter instead of a
		// plan adapter.
		assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof NoDataAdapter);
	}

	/** 多个子任务：每个子任务一页，各自取自己的详情 */
	@Test
	public void manyTaskShowsEachItemOnItsPage() {
		AppDriver app = open("13800010003", task("三个标志", 1, 0, 2));
		assertEquals(ManyTaskDetailsActivity.class, app.current.getClass());
		List<String> texts = app.texts();
		assertTrue(texts.contains("三个标志") && texts.contains("三个标志2"));
		assertTrue(texts.contains("三个标志的说明") && texts.contains("100元"));
		// 页面是子页面的窗口，从页卡里找
		View page = ((ViewGroup) app.current.findViewById(R.id.vp_taskdetail)).getChildAt(0);
		ListView list = (ListView) page.findViewById(R.id.ls_programmes);
		assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof NoDataAdapter);
	}

	/** 方案分页：第一页十个，点加载更多接上第二页 */
	@Test
	public void plansLoadPageByPage() {
		Map<String, Object> task = task("节日海报", 0, 0, 1);
		// Eleven plans is one more than a page of ten, so the second page holds exactly one plan.
		for (int i = 1; i <= 11; i++) {
			plan(task, "13800010011", "海报" + i, 0);
		}
		AppDriver app = open("13800010012", task);
		ListView list = (ListView) app.current.findViewById(R.id.ls_programmes);
		ListAdapter plans = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(10, plans.getCount());
		// 底部的“加载更多”
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		app.settle();
		// The same wrapped adapter grows to 11 rows in place, so index 10 is the plan from the
		// second page.
		assertEquals(11, plans.getCount());
		assertEquals("海报11的理由", ((PlanBean) plans.getItem(10)).getIntroduction());
	}

	/** 提供方案：空的不发；隐藏评论、带一张相册里的图发出后回到详情，列在方案里，不能再提供 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void offeredPlanShowsAmongPlans() throws IOException {
		File photo = PublishTest.photo("p10004.png", Color.BLUE);
		AppDriver app = open("13800010004", task("公司口号", 0, 0, 1));
		Activity detail = app.current;
		app.click(R.id.tv_investment_scheme);
		assertEquals(ProvideSchemeActivity.class, app.current.getClass());
		app.click(R.id.tv_head_right);
		assertEquals("请输入方案内容", ShadowToast.getTextOfLatestToast());
		// ll_ishidden switches on hidden reviews, which the server row records below as
		// isHideReview "1".
		app.type(R.id.et_content, "天天向上").click(R.id.ll_ishidden);
		PublishTest.pickFromAlbum(app, photo);
		// With content present, sending succeeds and the provide page finishes, which backTo
		// checks.
		app.click(R.id.tv_head_right);
		backTo(app, detail);
		assertTrue(app.texts().contains("天天向上"));
		assertEquals("1", text(detail, R.id.tv_discuss_count));
		// Once a plan has been offered, the detail disables its offer button so the same member
		// cannot offer again.
		assertFalse(detail.findViewById(R.id.tv_investment_scheme).isEnabled());
		Map<String, Object> plan = STATE.find("plan", "introduction", "天天向上");
		assertEquals("1", plan.get("isHideReview"));
		// image_keys holds a URL. Opening it and reading a non-empty body shows the album photo
		// reached the server.
		assertTrue(new URL((String) plan.get("image_keys")).openStream().readAllBytes().length > 0);
		assertEquals(View.VISIBLE, inRow(detail, R.id.ls_programmes, 0, R.id.gv_task_images).getVisibility());
	}

	/** 待投票时发布者在自己的任务上支持一个方案（member_vote），只算一次 */
	@Test
	public void ownerSupportsPlanOnce() {
		Map<String, Object> task = task("品牌故事", 0, 0, 1);
		Map<String, Object> plan = plan(task, "13800010011", "白手起家", 0);
		// Status 2 puts the item in the waiting-for-vote state the docstring describes, in which
		// the owner may support a plan.
		STATE.find("task_item", "task_sn", task.get("task_sn")).put("task_item_status", 2);
		AppDriver app = open(OWNER, task);
		clickRow(app, R.id.ls_programmes, 0, R.id.tv_vote);
		// plan is the live server row, so its vote count can be read directly after the click.
		assertEquals(1L, plan.get("voteNum"));
		assertEquals(OWNER, STATE.find("vote", "plan_id", plan.get("plan_id")).get("username"));
		// The pause lets the second click get past the duplicate-click guard, so the server itself
		// refuses the repeat vote.
		pause();
		clickRow(app, R.id.ls_programmes, 0, R.id.tv_vote);
		assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
		assertEquals(1L, plan.get("voteNum"));
	}

	/** 众投：给一个方案投票，票数和投票人数加一，按钮变为已投票；点箭头收起结果 */
	@Test
	public void voteIsCounted() {
		// Model 1 makes the detail the crowd-vote variant, Singletask2DetailActivity, which is
		// asserted below.
		Map<String, Object> task = task("年会地点", 0, 1, 1);
		Map<String, Object> plan = plan(task, OWNER, "海边", 0);
		AppDriver app = open("13800010005", task);
		assertEquals(Singletask2DetailActivity.class, app.current.getClass());
		clickRow(app, R.id.ls_programmes, 0, R.id.tv_vote);
		assertEquals(1L, plan.get("voteNum"));
		assertEquals("1", text(app.current, R.id.tv_vote_count));
		assertEquals("已投票", ((TextView) inRow(app.current, R.id.ls_programmes, 0, R.id.tv_vote)).getText());
		app.click(R.id.iv_arrow);
		// The arrow collapses the result block ll_two, which hides it completely.
		assertEquals(View.GONE, app.current.findViewById(R.id.ll_two).getVisibility());
	}

	/**
	 * 结果：到期的任务中票最多的方案中标，方案人得全部奖金；投它的前 max_vote_member_num 人平分投票奖金，
	 * 详情的投票结果列出他们；分红投票人在我的分红、历史分红和分红排行里看到分红
	 */
	@Test
	public void winnerTakesRewardAndItsVotersShareDividend() {
		Map<String, Object> task = task("吉祥物", 0, 0, 1);
		Map<String, Object> item = STATE.find("task_item", "task_sn", task.get("task_sn"));
		item.put("max_vote_member_num", "2");
		Map<String, Object> panda = plan(task, "13800010031", "熊猫", 0);
		Map<String, Object> tiger = plan(task, "13800010032", "老虎", 0);
		// The winner's title is blanked, and the award message checked below quotes the plan's
		// introduction.
		tiger.put("title", "");
		// Tiger gets three votes and panda one, so tiger wins. With max_vote_member_num 2, only
		// voters 0041 and 0042 are paid; 0043 is not.
		for (String voter : new String[] { "13800010041", "13800010042", "13800010043" }) {
			vote(tiger, voter);
		}
		vote(panda, "13800010044");
		// Setting end_time in the past makes the task expired, so opening it shows the final
		// results.
		task.put("end_time", System.currentTimeMillis() - 1);
		// The test signs in as paid voter 0041 so that the same session can later show his
		// dividend in the wallet and ranking screens.
		AppDriver app = new AppDriver().signIn("13800010041", "secret");
		Activity main = app.current;
		open(app, task);
		assertEquals("会员0032", text(app.current, R.id.tv_most_name));
		assertEquals("￥100.00", text(app.current, R.id.tv_money1));
		List<String> texts = app.texts();
		int first = texts.indexOf("会员0041");
		// The voter results appear as consecutive name and amount texts: a pool of 10 split
		// between 2 voters gives ￥5.00 each.
		assertEquals(List.of("会员0041", "￥5.00", "会员0042", "￥5.00"), texts.subList(first, first + 4));
		assertFalse(texts.contains("会员0043"));
		assertEquals("100.00", STATE.find("member", "username", "13800010032").get("balance"));
		List<Map<String, Object>> messages = STATE.where("message", "username", "13800010032");
		assertEquals("您的方案“老虎的理由”获得奖金100.00元", messages.get(messages.size() - 1).get("content"));
		for (String unpaid : new String[] { "13800010031", "13800010043", "13800010044" }) {
			assertEquals("0.00", STATE.find("member", "username", unpaid).get("balance"));
		}

		// The detail is still on top, so current is pointed back at the main activity before its
		// tabs are clicked.
		app.current = main;
		app.click(R.id.rl_radio_five).click(R.id.rl_my_wallet).click(R.id.rl_outbonus);
		assertEquals(MyOutBonusActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("5.00"));
		app.click(R.id.rl_history);
		assertTrue(app.texts().containsAll(List.of("任务“吉祥物”分红", "￥5.00")));
		app.current = main;
		app.click(R.id.rl_radio_two).click(R.id.tv_label2).click(R.id.tv_abonus);
		// The sum label is a sibling of the ranking list, so it is found through the list's parent
		// page.
		View page = (View) app.current.findViewById(R.id.my_ranking_list3).getParent();
		assertEquals("￥5.00", ((TextView) page.findViewById(R.id.tv_sum)).getText());
	}

	/** 实物奖励的中标方案显示奖品名，不付现金；免费的子任务显示免费，投票人不分红 */
	@Test
	public void materialRewardShowsItsNameAndFreeItemPaysNothing() {
		Map<String, Object> material = task("茶话会", 0, 0, 1);
		Map<String, Object> item = STATE.find("task_item", "task_sn", material.get("task_sn"));
		// The cash amount is removed and a material reward is set instead. These values are
		// strings, unlike the integer reward_type that task() set.
		item.remove("reward_cash");
		item.put("reward_type", "1");
		item.put("reward_material", Map.of("name", "茶具一套"));
		vote(plan(material, "13800010033", "围炉", 0), "13800010045");
		Map<String, Object> free = task("读书会", 0, 0, 1);
		// Marking the item free makes both the detail and its voter list show 免费, and its voters
		// receive nothing.
		STATE.find("task_item", "task_sn", free.get("task_sn")).put("is_free", "1");
		vote(plan(free, "13800010034", "共读", 0), "13800010046");
		material.put("end_time", System.currentTimeMillis() - 1);
		free.put("end_time", System.currentTimeMillis() - 1);
		AppDriver app = new AppDriver().signIn("13800010045", "secret");
		Activity main = app.current;
		assertEquals("茶具一套", text(open(app, material).current, R.id.tv_money1));
		app.current = main;
		assertEquals("免费", text(open(app, free).current, R.id.tv_money1));
		assertTrue(app.texts().containsAll(List.of("会员0046", "免费")));
		for (String unpaid : new String[] { "13800010033", "13800010034", "13800010046" }) {
			assertEquals("0.00", STATE.find("member", "username", unpaid).get("balance"));
		}
		// Voter 0045, the only voter on the material task, receives the whole vote pool of 10.00.
		assertEquals("10.00", STATE.find("member", "username", "13800010045").get("balance"));
	}

	/** 会员（没有时先注册）给方案投一票 */
	private static void vote(Map<String, Object> plan, String phone) {
		// AppDriver.member is used so that the voter exists before the vote row refers to it.
		AppDriver.member(phone, "secret");
		STATE.insert("vote", "task_sn", plan.get("task_sn"), "task_item_sn", plan.get("task_item_sn"),
				"plan_id", plan.get("plan_id"), "username", phone);
		// voteNum is raised by hand so the plan row matches the vote rows. The Long cast works
		// because plan() stores the count as a long.
		plan.put("voteNum", (Long) plan.get("voteNum") + 1);
	}

	/** 评论：空的不发；发出后列在方案下，更多评论里也有；在那里投票只算一次 */
	@Test
	public void commentIsListedAndVoteCountsOnce() {
		Map<String, Object> task = task("店名配色", 0, 0, 1);
		Map<String, Object> plan = plan(task, "13800010011", "红配金", 0);
		for (String text : new String[] { "喜庆", "太艳", "可以" }) {
			// Three earlier reviews by the owner give the view-more page existing content next to
			// the new comment.
			STATE.insert("review", "plan_id", plan.get("plan_id"), "username", OWNER, "content", text);
		}
		AppDriver app = open("13800010007", task);
		Activity detail = app.current;
		clickRow(app, R.id.ls_programmes, 0, R.id.tv_discuss);
		assertEquals(ReportActivity2.class, app.current.getClass());
		app.click(R.id.btn_send);
		assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_content, "很醒目").click(R.id.btn_send);
		backTo(app, detail);
		// On the detail, the new comment appears under the plan with the commenter's nickname and
		// the word 评论 before it.
		assertTrue(app.texts().contains("会员0007评论 : 很醒目"));
		clickRow(app, R.id.ls_programmes, 0, R.id.tv_view_more);
		assertEquals(ViewMoreReviewActivity.class, app.current.getClass());
		assertTrue(app.texts().containsAll(List.of("会员0007 : 很醒目", "发布者 : 喜庆")));
		pause();
		// The first vote on the view-more page counts. The second, after another pause, reaches
		// the server and is refused.
		app.click(R.id.tv_vote);
		pause();
		app.click(R.id.tv_vote);
		assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
		assertEquals(1L, plan.get("voteNum"));
	}

	/** 举报：从右上菜单选原因、写说明后提交，两个举报页都关掉 */
	@Test
	public void reportIsSubmitted() {
		Map<String, Object> task = task("广告语", 0, 0, 1);
		AppDriver app = open("13800010008", task);
		Activity detail = app.current;
		app.click(R.id.fl_right);
		assertEquals(BottomDialogActivity.class, app.current.getClass());
		app.click(R.id.tv_offline);
		assertEquals(ReportActivity.class, app.current.getClass());
		Activity reasons = app.current;
		app.click(R.id.btn_next);
		assertEquals("请先选择举报原因", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) app.current.findViewById(R.id.mablv_report);
		// Row position 2 is clicked by its laid-out child. The stored report shows that this row
		// is the reason 广告骚扰.
		list.performItemClick(list.getChildAt(2), 2, 2);
		app.click(R.id.btn_next);
		assertEquals(ReportActivity2.class, app.current.getClass());
		app.click(R.id.btn_send);
		assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
		app.type(R.id.et_content, "抄袭别家").click(R.id.btn_send);
		// Sending finishes both the text page and the reason list underneath it.
		assertTrue(app.current.isFinishing() && reasons.isFinishing());
		Map<String, Object> report = STATE.find("impeach", "memo", "抄袭别家");
		// relationId is stored as the task's row id in string form.
		assertEquals(String.valueOf(task.get("id")), report.get("relationId"));
		assertEquals("广告骚扰", report.get("reason"));
		backTo(app, detail);
	}

	/** 分享：多个子任务的众投页里点分享，选微信后分享页关掉，回到详情 */
	@Test
	public void shareClosesBackToDetail() {
		AppDriver app = open("13800010009", task("宣传片", 1, 1, 2));
		Activity detail = app.current;
		// The tab page is the window of an embedded activity returned by
		// ShadowLocalActivityManager, so its views are looked up inside the pager's first child.
		View page = ((ViewGroup) detail.findViewById(R.id.vp_taskdetail)).getChildAt(0);
		assertEquals("宣传片", ((TextView) page.findViewById(R.id.tv_title)).getText());
		page.findViewById(R.id.ll_share).performClick();
		app.settle();
		assertEquals(ShareActivity.class, app.current.getClass());
		// Choosing WeChat finishes the share page, which backTo checks before returning to the
		// detail.
		app.click(R.id.rl_wechat);
		backTo(app, detail);
	}

	/** 他人空间：点发布者头像看到资料和次数，关注后再取消 */
	@Test
	public void memberSpaceFollowAndUnfollow() {
		Map<String, Object> task = task("菜单设计", 0, 0, 1);
		// The owner's own plan with 2 votes makes sure the member space has at least one plan to
		// count.
		plan(task, OWNER, "自荐", 2);
		// The title row is inserted only once, because the state persists across tests.
		if (STATE.find("member_title", "username", OWNER) == null) {
			STATE.insert("member_title", "username", OWNER, "title_id", STATE.find("title", "name", "点子王").get("id"));
		}
		AppDriver app = open("13800010010", task);
		app.click(R.id.user_head_image);
		assertEquals(UserInfoActivity.class, app.current.getClass());
		assertEquals("发布者", text(app.current, R.id.tv_username));
		// The owner holds only the one title row inserted above, so one title view is expected.
		assertEquals(1, ((ViewGroup) app.current.findViewById(R.id.clv_titles)).getChildCount());
		// The expected count comes from every plan the owner holds in state, since earlier tests
		// may have added more.
		assertEquals(String.valueOf(STATE.where("plan", "username", OWNER).size()), text(app.current, R.id.tv_times2));
		app.click(R.id.iv_follow);
		assertEquals("已关注", ShadowToast.getTextOfLatestToast());
		// Follow adds one concern row for member 0010; the second click removes it, bringing the
		// count back to 0.
		assertEquals(1, STATE.where("concern", "username", "13800010010").size());
		app.click(R.id.iv_follow);
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertEquals(0, STATE.where("concern", "username", "13800010010").size());
	}
}
