package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：我的资料、设置、我的任务、消息、反馈和积分的接口，数据在 AppServer.state。
 * 会员另有 birth、no_disturbing（Boolean）；反馈在表 consultation（username、content、createDate），
 * 消息读过后 isReaded 为真。
 */
class MineApi {

	/** 每页条数，与 HttpConstant.PAGE_SIZE 相同 */
	static final int PAGE_SIZE = 10;

	private final State state;

	MineApi(AppServer server) {
		state = server.state;
		server.on("/member/change_nickname.do", AppServer.signedIn(state, (p, m) -> update(p, m, "nickname", p.get("nickname"))));
		server.on("/member/update_gender.do", AppServer.signedIn(state, (p, m) -> update(p, m, "gender", p.get("gender"))));
		server.on("/member/update_birth.do", AppServer.signedIn(state, (p, m) -> update(p, m, "birth", p.get("birth"))));
		server.on("/member/update_head_portrait.do", AppServer.signedIn(state, (p, m) -> update(p, m, "headPortrait", p.get("image_keys"))));
		server.on("/member/update_no_disturbing.do", AppServer.signedIn(state, (p, m) -> update(p, m, "no_disturbing", "1".equals(p.get("isNoDisturbing")))));
		server.on("/member/change_password.do", AppServer.signedIn(state, this::changePassword));
		server.on("/member/mytask/get_my_task.do", AppServer.signedIn(state, this::myTasks));
		server.on("/member/mytask/get_my_plan.do", AppServer.signedIn(state, (p, m) -> myPlans(p, m, "planMaps")));
		server.on("/member/mytask/get_my_vote.do", AppServer.signedIn(state, (p, m) -> myPlans(p, m, "votePlanMaps")));
		server.on("/member/message/list.do", AppServer.signedIn(state, this::messages));
		server.on("/member/message/delete.do", AppServer.signedIn(state, this::deleteMessage));
		server.on("/member/message/clear.do", AppServer.signedIn(state, this::clearMessages));
		server.on("/member/consultation/list.do", AppServer.signedIn(state, this::consultations));
		server.on("/member/consultation/add.do", AppServer.signedIn(state, this::addConsultation));
		server.on("/member/consultation/content.do", AppServer.signedIn(state, this::consultation));
		server.on("/member/point_bill/list.do", AppServer.signedIn(state, this::pointBills));
	}

	/** 改会员的一项资料；空值不收 */
	private Map<String, Object> update(Map<String, String> p, Map<String, Object> m, String key, Object value) {
		if (value == null || "".equals(value)) {
			return AppServer.fail("参数错误");
		}
		m.put(key, value);
		return AppServer.ok();
	}

	/** 修改密码：旧密码须对 */
	private Map<String, Object> changePassword(Map<String, String> p, Map<String, Object> m) {
		if (!m.get("password").equals(State.decrypt(p.get("enPassword")))) {
			return AppServer.fail("原密码错误");
		}
		m.put("password", State.decrypt(p.get("enNewPassword")));
		return AppServer.ok();
	}

	/** 我发起的任务（不含草稿），新的在前 */
	private Map<String, Object> myTasks(Map<String, String> p, Map<String, Object> m) {
		List<Map<String, Object>> tasks = new ArrayList<>();
		for (Map<String, Object> task : state.where("task", "username", m.get("username"))) {
			if (!"0".equals(String.valueOf(task.get("task_status")))) {
				tasks.add(0, task);
			}
		}
		List<Map<String, Object>> maps = new ArrayList<>();
		for (Map<String, Object> task : page(tasks, p)) {
			maps.add(taskMap(task, m));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("taskMaps", maps);
		return r;
	}

	/** HomeTaskBean 的字段：任务和它的第一个子任务 */
	private Map<String, Object> taskMap(Map<String, Object> task, Map<String, Object> m) {
		Map<String, Object> item = state.find("task_item", "task_sn", task.get("task_sn"));
		Map<String, Object> category = state.find("task_category", "task_category_id", task.get("task_category_id"));
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("task_sn", task.get("task_sn"));
		t.put("task_item_sn", item.get("task_item_sn"));
		t.put("task_type", task.get("type"));
		t.put("task_model", task.get("model"));
		t.put("task_status", task.get("task_status"));
		t.put("task_category_name", category == null ? "" : category.get("name"));
		t.put("name", task.get("name"));
		t.put("task_item_name", item.get("title"));
		t.put("task_item_introduction", item.get("introduction"));
		t.put("image_keys", item.get("image_keys"));
		t.put("reward_type", item.getOrDefault("reward_type", 0));
		t.put("amount", item.getOrDefault("reward_cash", "0"));
		t.put("vote_amount", item.getOrDefault("max_vote_amount", "0.00"));
		t.put("end_time", task.get("end_time"));
		t.put("username", m.get("username"));
		t.put("nickname", m.get("nickname"));
		t.put("headPortrait", m.get("headPortrait"));
		t.put("gender", m.get("gender"));
		t.put("is_shareholder", m.get("is_shareholder"));
		t.put("isFree", task.getOrDefault("isFree", false));
		t.put("vote_member_num", state.where("vote", "task_sn", task.get("task_sn")).size());
		t.put("plan_num", state.where("plan", "task_sn", task.get("task_sn")).size());
		return t;
	}

	/** 我提交的方案（planMaps）或我投过票的方案（votePlanMaps），新的在前 */
	private Map<String, Object> myPlans(Map<String, String> p, Map<String, Object> m, String key) {
		List<Map<String, Object>> plans = new ArrayList<>();
		if ("planMaps".equals(key)) {
			plans.addAll(state.where("plan", "username", m.get("username")));
		} else {
			for (Map<String, Object> vote : state.where("vote", "username", m.get("username"))) {
				Map<String, Object> plan = state.find("plan", "plan_id", vote.get("plan_id"));
				if (plan != null && !plans.contains(plan)) {
					plans.add(plan);
				}
			}
		}
		Collections.reverse(plans);
		List<Map<String, Object>> maps = new ArrayList<>();
		for (Map<String, Object> plan : page(plans, p)) {
			Map<String, Object> author = state.find("member", "username", plan.get("username"));
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("plan_id", plan.get("plan_id"));
			b.put("taskSn", plan.get("task_sn"));
			b.put("title", plan.get("title"));
			b.put("introduction", plan.get("introduction"));
			b.put("imageKeys", plan.get("image_keys"));
			b.put("voteNum", plan.get("voteNum"));
			b.put("createDate", date(plan.get("createDate")));
			b.put("username", plan.get("username"));
			b.put("nickname", author == null ? "" : author.get("nickname"));
			b.put("headPortrait", author == null ? "" : author.get("headPortrait"));
			maps.add(b);
		}
		Map<String, Object> r = AppServer.ok();
		r.put(key, maps);
		return r;
	}

	/** 站内信，新的在前；列出即为已读 */
	private Map<String, Object> messages(Map<String, String> p, Map<String, Object> m) {
		List<Map<String, Object>> rows = state.where("message", "username", m.get("username"));
		Collections.reverse(rows);
		List<Map<String, Object>> messages = new ArrayList<>();
		for (Map<String, Object> row : page(rows, p)) {
			row.put("isReaded", true);
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("message_id", row.get("id"));
			b.put("title", row.get("title"));
			b.put("content", row.get("content"));
			b.put("create_date", date(row.get("createDate")));
			messages.add(b);
		}
		Map<String, Object> r = AppServer.ok();
		r.put("messages", messages);
		return r;
	}

	/** 删除自己的一条消息 */
	private Map<String, Object> deleteMessage(Map<String, String> p, Map<String, Object> m) {
		Map<String, Object> row = state.find("message", "id", p.get("messageId"));
		if (row == null || !row.get("username").equals(m.get("username"))) {
			return AppServer.fail("消息不存在");
		}
		state.table("message").remove(row);
		return AppServer.ok();
	}

	/** 清空自己的消息 */
	private Map<String, Object> clearMessages(Map<String, String> p, Map<String, Object> m) {
		state.table("message").removeAll(state.where("message", "username", m.get("username")));
		return AppServer.ok();
	}

	/** 我的反馈，新的在前，带分页 */
	private Map<String, Object> consultations(Map<String, String> p, Map<String, Object> m) {
		List<Map<String, Object>> rows = state.where("consultation", "username", m.get("username"));
		Collections.reverse(rows);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : page(rows, p)) {
			list.add(consultationBean(row));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("consultations", list);
		r.put("page", Map.of("lastPage", pageNumber(p) * PAGE_SIZE >= rows.size()));
		return r;
	}

	/** 提交反馈 */
	private Map<String, Object> addConsultation(Map<String, String> p, Map<String, Object> m) {
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			return AppServer.fail("反馈信息不能为空");
		}
		state.insert("consultation", "username", m.get("username"), "content", content,
				"createDate", System.currentTimeMillis());
		return AppServer.ok();
	}

	/** 一条反馈和它的回复（客服回复不在替身中，故为空） */
	private Map<String, Object> consultation(Map<String, String> p, Map<String, Object> m) {
		Map<String, Object> row = state.find("consultation", "id", p.get("consultationId"));
		if (row == null || !row.get("username").equals(m.get("username"))) {
			return AppServer.fail("反馈不存在");
		}
		Map<String, Object> b = consultationBean(row);
		b.put("replyConsultations", new ArrayList<Object>());
		Map<String, Object> r = AppServer.ok();
		r.put("consultation", b);
		return r;
	}

	/** FaceBackBean 的字段 */
	private Map<String, Object> consultationBean(Map<String, Object> row) {
		Map<String, Object> b = new LinkedHashMap<>();
		b.put("consultation_id", row.get("id"));
		b.put("content", row.get("content"));
		b.put("create_date", date(row.get("createDate")));
		return b;
	}

	/** 积分账单：point 表中会员的记录，新的在前，带记录后的余额 */
	private Map<String, Object> pointBills(Map<String, String> p, Map<String, Object> m) {
		List<Map<String, Object>> bills = new ArrayList<>();
		long balance = 0;
		for (Map<String, Object> row : state.where("point", "username", m.get("username"))) {
			balance += ((Number) row.get("point")).longValue();
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("point", String.valueOf(row.get("point")));
			b.put("reason", row.get("memo"));
			b.put("create_date", date(row.get("createDate")));
			b.put("balance_point", String.valueOf(balance));
			bills.add(0, b);
		}
		Map<String, Object> r = AppServer.ok();
		r.put("memberPointBills", bills);
		r.put("page", Map.of("lastPage", true));
		return r;
	}

	private static int pageNumber(Map<String, String> p) {
		return Integer.parseInt(p.getOrDefault("pageNumber", "1"));
	}

	/** 第 pageNumber 页 */
	private static <T> List<T> page(List<T> rows, Map<String, String> p) {
		int from = Math.min((pageNumber(p) - 1) * PAGE_SIZE, rows.size());
		return rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
	}

	/** 毫秒时间写成 yyyy-MM-dd HH:mm */
	private static String date(Object millis) {
		return millis == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(((Number) millis).longValue()));
	}
}
