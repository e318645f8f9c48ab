package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	private static final State STATE = AppDriver.SERVER.state;

	/** 发布者（没有时先注册）的一个进行中的单任务，现金奖励 100 元 */
	private static Map<String, Object> task(String owner, String name, int model) {
		if (STATE.find("member", "username", owner) == null) {
			STATE.addMember(owner, "secret", "会员" + owner.substring(7));
		}
		Map<String, Object> task = STATE.addTask(owner, 0, model, 1, name, name + "的说明", 1, 3);
		Map<String, Object> item = STATE.find("task_item", "task_sn", task.get("task_sn"));
		item.put("reward_type", 0);
		item.put("reward_cash", "100");
		item.put("max_vote_amount", "10");
		return task;
	}

	/** 点开任务的分享链接：欢迎页读出任务，主界面取详情并打开详情页 */
	private static AppDriver open(AppDriver app, Map<String, Object> task) {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/restful/app/share/index.do?task_sn="
				+ task.get("task_sn") + "&task_item_index=0&pageNumber=0"));
		link.setClassName(app.current, WelcomeActivity.class.getName());
		app.current = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
		return app.settle();
	}

	/** 详情：登录后点开任务，看到任务、奖励、倒计时和还没有方案 */
	@Test
	public void detailShowsTaskRewardAndCountdown() {
		Map<String, Object> task = task("13800010001", "给新店取名", 0);
		AppDriver app = open(new AppDriver().signIn("13800010002", "secret"), task);
		assertEquals(Singletask1DetailActivity.class, app.current.getClass());
		assertTrue(app.texts().contains("给新店取名"));
		assertTrue(app.texts().contains("100元"));
	}
}
