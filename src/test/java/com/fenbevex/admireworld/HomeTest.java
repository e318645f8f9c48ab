/*
 * End-to-end Robolectric tests of the home list, notices, share links, category browsing and
 * filtering, search, the mine tab and the classification-to-publish flow. Each test seeds the
 * shared server state, signs in through `AppDriver`, then clicks views and asserts on adapter
 * contents, started intents, visible texts and changed server records. Helpers walk view trees to
 * find a labelled row or the first shown view with an id, and read task names from adapters while
 * skipping non-task items. `STATE` persists across tests in the JVM, so each test uses its own
 * phone numbers and task names, and order checks look only at the leading items.
 */
package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.activity.ClassificationActivity;
import com.fenbevex.admireworld.activity.ManyTaskDetailsActivity;
import com.fenbevex.admireworld.activity.MessageActivity;
import com.fenbevex.admireworld.activity.MyInfoActivity;
import com.fenbevex.admireworld.activity.MyWalletActivity;
import com.fenbevex.admireworld.activity.WebViewActivity;
import com.fenbevex.admireworld.activity.NoticeActivity;
import com.fenbevex.admireworld.activity.NoticeDetailActivity;
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.activity.PublishTaskPrevious;
import com.fenbevex.admireworld.activity.ScreenActivity;
import com.fenbevex.admireworld.activity.SearchActivity;
import com.fenbevex.admireworld.activity.SearchResultActivity;
import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.Singletask2DetailActivity;
import com.fenbevex.admireworld.activity.SortTaskActivity;
import com.fenbevex.admireworld.activity.WelcomeActivity;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.fragment.SortTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * This is the very object the app's server reads, so records changed here show up on the app's
	 * next request.
	 */
	private static final State STATE = AppDriver.SERVER.state;

	/** 首页：会员发布的任务在列表里，点开到详情，下拉刷新；滚动公告进公告列表，看过的记为已读 */
	@Test
	public void homePageListsPublishedTasksAndNotices() {
		STATE.addTask("13800007010", 0, 1, categoryId("晒一晒"), "晒晒我的书房", "书房一角", 1, 3);
		// Differs from the task above in two numeric arguments, and the test expects it to be
		// missing from the home list.
		STATE.addTask("13800007010", 0, 0, categoryId("晒一晒"), "未付款的草稿", "", 0, 3);
		AppDriver app = new AppDriver().signIn("13800007010", "secret1");
		AbPullListView home = (AbPullListView) app.current.findViewById(R.id.ablv_homepage);
		assertEquals("晒晒我的书房", names(home).get(0));
		assertFalse(names(home).contains("未付款的草稿"));
		// `open` reports the started class without settling, so `app.current` stays on the main
		// screen.
		assertEquals(Singletask2DetailActivity.class, open(home, "晒晒我的书房"));
		// 下拉刷新：刚发布的到最前
		STATE.addTask("13800007011", 0, 0, categoryId("晒一晒"), "晒晒我的阳台", "", 1, 3);
		// Triggers the same reload a pull-down does; the list is looked up again from `current`
		// after settling.
		home.startRefresh();
		app.settle();
		home = (AbPullListView) app.current.findViewById(R.id.ablv_homepage);
		// The task added just before the refresh must now be first, ahead of the earlier one.
		assertEquals(Arrays.asList("晒晒我的阳台", "晒晒我的书房"), names(home).subList(0, 2));

		// `first` returns the first shown view with this id in depth-first order, whereas
		// `findViewById` could return a hidden one.
		first(app.current.getWindow().getDecorView(), R.id.notice_tv).performClick();
		app.settle();
		assertEquals(NoticeActivity.class, app.current.getClass());
		AbPullListView list = (AbPullListView) app.current.findViewById(R.id.my_notice_list);
		list.performItemClick(null, 1, 0);
		app.settle();
		assertEquals(NoticeDetailActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("提现说明"));
		Map<String, Object> notice = STATE.find("home_dynamic", "title", "提现说明");
		// Viewing the detail must record this member's username in the notice's `readers` list on
		// the server.
		assertTrue(((java.util.List<?>) notice.get("readers")).contains("13800007010"));
	}

	/** 分享出去的任务链接：由欢迎页的链接入口打开，已登录的会员到主界面再到该任务的详情 */
	@Test
	public void shareLinkOpensTaskDetail() {
		STATE.addTask("13800007050", 0, 0, categoryId("创新"), "分享出去的任务", "", 1, 3);
		AppDriver app = new AppDriver().signIn("13800007050", "secret1");
		AbPullListView home = (AbPullListView) app.current.findViewById(R.id.ablv_homepage);
		// Adapter positions include header views, so the task's index among names is shifted by
		// the header count. Example: one header and index 2 give position 3.
		HomeTaskBean task = (HomeTaskBean) home.getAdapter().getItem(names(home).indexOf("分享出去的任务") + home.getHeaderViewsCount());
		Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(task.getShare_url()))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		// Checks that the manifest routes a browsable VIEW intent for the share URL to
		// `WelcomeActivity`.
		assertEquals(WelcomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		// Built outside the driver's `opened` list, so `recreate` would not find it; `settle`
		// still follows what it starts.
		app.current = org.robolectric.Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
		app.settle();
		assertEquals(Singletask1DetailActivity.class, app.current.getClass());
		assertEquals(task.getTask_sn(), app.current.getIntent().getStringExtra("task_sn"));
	}

	/** 首页分类图标进该类任务，默认即将截止的在前；筛选页展开、收起、再展开下级选一类（含它的下级）；发现页全部分类，最新的在前；标签切换页面 */
	@Test
	public void browseByCategoryAndFilter() {
		STATE.addTask("13800007020", 1, 0, categoryId("回忆"), "老照片征集", "", 1, 9);
		STATE.addTask("13800007020", 0, 0, categoryId("回忆"), "童年游戏", "", 1, 2);
		STATE.addTask("13800007020", 0, 0, categoryId("字体标志"), "字体征集", "", 1, 1);
		STATE.addTask("13800007020", 0, 0, categoryId("海报设计"), "海报征集", "", 1, 1);
		AppDriver app = new AppDriver().signIn("13800007020", "secret1");
		Activity main = app.current;
		main.findViewById(R.id.iv_Remember).performClick();
		app.settle();
		assertEquals(SortTaskActivity.class, app.current.getClass());
		Activity sort = app.current;
		AbPullListView list = visibleList(((FragmentActivity) sort).getSupportFragmentManager().getFragments());
		// Only the two 回忆 tasks appear, in the default order, and the task added second comes
		// first.
		assertEquals(Arrays.asList("童年游戏", "老照片征集"), names(list));
		assertEquals(ManyTaskDetailsActivity.class, open(list, "老照片征集"));

		app.click(R.id.tv_head_right);
		assertEquals(ScreenActivity.class, app.current.getClass());
		View screen = app.current.getWindow().getDecorView();
		// The three clicks expand 创意设计, collapse it (so 标志设计 disappears), then expand it again.
		clickRow(app, screen, "创意设计", R.id.ll_right);
		clickRow(app, screen, "创意设计", R.id.ll_right);
		assertFalse(app.texts().contains("标志设计"));
		clickRow(app, screen, "创意设计", R.id.ll_right);
		// Choosing 标志设计 finishes the filter screen. The list held by the sort activity then shows
		// only 字体征集, whose category 字体标志 sits under 标志设计.
		clickRow(app, screen, "标志设计", R.id.rl_item);
		assertTrue(app.current.isFinishing());
		assertEquals(Arrays.asList("字体征集"), names(visibleList(((FragmentActivity) sort).getSupportFragmentManager().getFragments())));

		// Returns to the main screen without finishing the sort activity.
		app.current = main;
		app.click(R.id.rl_radio_four);
		assertEquals(View.GONE, main.findViewById(R.id.fragement_one).getVisibility());
		main.findViewById(R.id.tv_sort1).performClick();
		app.settle();
		assertEquals(Arrays.asList("海报征集", "字体征集", "童年游戏", "老照片征集"),
				names(visibleList(((FragmentActivity) main).getSupportFragmentManager().getFragments())).subList(0, 4));
		app.click(R.id.rl_radio_two);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragement_two).getVisibility());
		app.click(R.id.rl_radio_one);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragement_one).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.fragement_four).getVisibility());
	}

	/** 搜索：关键词进结果页并记入历史；每页十条，再往后提示没有更多；搜不到时显示无数据 */
	@Test
	public void searchPagesAndRemembersKeywords() {
		// Eleven matches fill one page of ten and leave exactly one for the second page.
		for (int i = 1; i <= 11; i++) {
			STATE.addTask("13800007030", 0, 0, categoryId("创新"), "节能灯具方案" + i, "", 1, 5);
		}
		AppDriver app = new AppDriver().signIn("13800007030", "secret1");
		app.click(R.id.tv_search);
		assertEquals(SearchActivity.class, app.current.getClass());
		app.type(R.id.et_search, "节能灯具").click(R.id.tv_head_right);
		assertEquals(SearchResultActivity.class, app.current.getClass());
		AbPullListView list = (AbPullListView) app.current.findViewById(R.id.my_notice_list);
		assertEquals(10, names(list).size());
		assertEquals("节能灯具方案11", names(list).get(0));
		assertEquals(Singletask1DetailActivity.class, open(list, "节能灯具方案11"));
		list.startLoadMore();
		app.settle();
		// The first load-more adds the single remaining task. The second finds nothing and shows
		// the toast.
		assertEquals(11, names(list).size());
		list.startLoadMore();
		app.settle();
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

		app.current.findViewById(R.id.iv_back).performClick();
		// A fresh `SearchActivity` is built directly, so its history comes from what the earlier
		// search saved.
		app.current = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertTrue(app.texts().contains("节能灯具"));
		app.type(R.id.et_search, "没有这样的任务").click(R.id.tv_head_right);
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.view_null).getVisibility());
	}

	/** 我的：资料和投票、方案、中标次数来自 member_index，各项打开各自的页面 */
	@Test
	public void mineTabShowsMemberIndex() {
		AppDriver app = new AppDriver().signIn("13800007040", "secret1");
		Map<String, Object> me = STATE.find("member", "username", "13800007040");
		Map<String, Object> task = STATE.addTask("13800007041", 0, 1, categoryId("模特"), "投票任务", "", 1, 3);
		// One vote, one plan and one winning plan are seeded, so each of the three counters below
		// is expected to read "1".
		STATE.insert("vote", "task_sn", task.get("task_sn"), "plan_id", "1", "username", "13800007040");
		Map<String, Object> won = STATE.addTask("13800007041", 0, 0, categoryId("模特"), "中标任务", "", 3, 0);
		STATE.insert("plan", "plan_id", "P7040", "task_sn", won.get("task_sn"), "username", "13800007040");
		STATE.find("task_item", "task_sn", won.get("task_sn")).put("win_plan_id", "P7040");
		app.click(R.id.rl_radio_five);
		assertTrue(app.texts().containsAll(Arrays.asList("会员7040", "注册序列号：" + me.get("id"))));
		for (int id : new int[] { R.id.tv_times1, R.id.tv_times2, R.id.tv_times3 }) {
			assertEquals("1", ((TextView) app.current.findViewById(id)).getText().toString());
		}
		Object[][] entries = { { R.id.rl_my_wallet, MyWalletActivity.class }, { R.id.rl_my_message, MessageActivity.class },
				{ R.id.iv_head_img, MyInfoActivity.class }, { R.id.tv_shares, WebViewActivity.class } };
		for (Object[] entry : entries) {
			sleep(1000); // 一秒内的第二下算连点，不理
			app.current.findViewById((Integer) entry[0]).performClick();
			// `startedClass` takes the next started intent without settling, so `current` stays on
			// the mine tab for the next entry.
			assertEquals(entry[1], startedClass());
		}
	}

	/** 分类标签：分类列表，点一类进发布；第一类展开下级，没有下级时提示，再下一级在对话框里选，选方案模式到发布第一步 */
	@Test
	public void classificationLeadsToPublish() {
		AppDriver app = new AppDriver().signIn("13800007001", "secret1");
		app.click(R.id.rl_radio_three);
		assertEquals(ClassificationActivity.class, app.current.getClass());
		Activity classification = app.current;
		assertTrue(app.texts().containsAll(Arrays.asList("创意设计", "晒一晒", "正能量")));
		View decor = classification.getWindow().getDecorView();
		clickRow(app, decor, "晒一晒", R.id.rl_item);
		assertEquals(PublishActivity.class, app.current.getClass());
		assertEquals("晒一晒", app.current.getIntent().getStringExtra("taskCategoryName"));

		app.current = classification;
		// `ll_right` expands a category. On a category without children it shows the toast checked
		// two lines down.
		clickRow(app, decor, "创意设计", R.id.ll_right);
		assertTrue(app.texts().contains("海报设计"));
		clickRow(app, decor, "海报设计", R.id.ll_right);
		assertEquals("没有下级了", ShadowToast.getTextOfLatestToast());
		clickRow(app, decor, "标志设计", R.id.ll_right);
		// The third level is offered in a dialog's list, and its first item is expected to be
		// 字体标志.
		ListView third = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_res);
		third.performItemClick(third.getChildAt(0), 0, 0);
		app.settle();
		assertEquals(PublishActivity.class, app.current.getClass());
		app.click(R.id.rl_programme_pattern);
		assertEquals(PublishTaskPrevious.class, app.current.getClass());
		assertEquals("字体标志", app.current.getIntent().getStringExtra("title"));
		assertEquals(categoryId("字体标志"), app.current.getIntent().getStringExtra("taskCategoryId"));
	}

	private static String categoryId(String name) {
		// `String.valueOf` makes the id comparable with string intent extras. An unknown name
		// makes `find` return null and this line throw.
		return String.valueOf(STATE.find("task_category", "name", name).get("task_category_id"));
	}

	/** 当前那一页（翻页给了可见提示的 SortTaskFragment）的任务列表 */
	private static AbPullListView visibleList(java.util.List<Fragment> fragments) {
		for (Fragment f : fragments) {
			// Returns the first `SortTaskFragment` marked user-visible by its pager, searching
			// depth-first. Child fragments are searched only for added fragments, and the result
			// is null when none match.
			if (f instanceof SortTaskFragment && f.getUserVisibleHint()) {
				return (AbPullListView) f.getView().findViewById(R.id.task_list);
			}
			AbPullListView inner = f.isAdded() ? visibleList(f.getChildFragmentManager().getFragments()) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	private static View first(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = first(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 列表里任务的名称，依次 */
	private static java.util.List<String> names(AbPullListView list) {
		// Walks every adapter position, headers included, and keeps only `HomeTaskBean` items.
		// Indexes in the result are therefore offset from adapter positions by the header count.
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof HomeTaskBean) {
				names.add(((HomeTaskBean) list.getAdapter().getItem(i)).getName());
			}
		}
		return names;
	}

	/** 点列表里名为 name 的任务，返回它打开的界面 */
	private static Class<?> open(AbPullListView list, String name) {
		int i = names(list).indexOf(name) + list.getHeaderViewsCount();
		// Builds a fresh row view with a null convert view and clicks its `ll_item` instead of the
		// list item itself.
		list.getAdapter().getView(i, null, list).findViewById(R.id.ll_item).performClick();
		return startedClass();
	}

	private static Class<?> startedClass() {
		// `getNextStartedActivity` removes the intent from Robolectric's queue and returns null if
		// none is left, which then throws here.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** 点一行里写着 text 的那一项的 id 视图 */
	private static void clickRow(AppDriver app, View root, String text, int id) {
		// Fails with `NullPointerException` when no `TextView` has exactly this text.
		TextView label = find(root, text);
		ViewParent v = label.getParent();
		// Climbs from the label to the nearest ancestor that contains a view with `id`. For a list
		// row this is normally the row itself, so the click lands in the labelled row.
		while (((View) v).findViewById(id) == null) {
			v = v.getParent();
		}
		((View) v).findViewById(id).performClick();
		app.settle();
	}

	private static TextView find(View view, String text) {
		// Exact text match, depth-first, including hidden views, unlike `AppDriver.texts`.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
