package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：发布任务、任务图片和草稿的接口，数据在 AppServer.state。
 * 子任务另有 reward_type（"0" 现金 "1" 实物 "2" 其他）、reward_cash（金额）、reward_material（{name, introduction,
 * image_keys}）、max_vote_amount、max_vote_member_num、released_hour（天）、is_free（"0"/"1"，isFree 同义）；任务另有
 * isSpecial（分类的 isSpecial 为真时须设参与人兴趣和行业）、interestIds、tradeIds。标签表 tag: tag_id、name、username。
 */
class PublishApi {

	/** 草稿的结束时间先按这么多天算 */
	static final int DAYS = 7;

	private final State state;

	PublishApi(AppServer server) {
		state = server.state;
		server.on("/member/task/add_task_item.do", AppServer.signedIn(state, this::addTaskItem));
		server.on("/member/task/add_many.do", AppServer.signedIn(state, this::addManyTask));
		server.on("/member/task/update_many.do", this::updateMany);
		server.on("/member/task/update_task_item.do", this::updateTaskItem);
		server.on("/member/task/view.do", this::taskView);
		server.on("/member/task/view_task_item.do", this::viewTaskItem);
		server.on("/member/task/delete_task_item.do", this::deleteTaskItem);
		server.on("/member/tag/list.do", AppServer.signedIn(state, this::tagList));
		server.on("/member/tag/add.do", AppServer.signedIn(state, this::addTag));
		server.on("/member/tag/delete.do", AppServer.signedIn(state, this::deleteTag));
		server.on("/member/task/add_task_item_tag.do", this::addTaskItemTag);
		server.on("/member/task/add_task_item_reward_cash.do", this::rewardCash);
		server.on("/member/task/add_task_item_reward_material.do", this::rewardMaterial);
		server.on("/member/task/add_task_item_amount.do", this::taskAmount);
		server.on("/member/task/add_task_item_plan.do", this::addPlan);
		server.on("/member/task/update_task_item_plan.do", this::updatePlan);
		server.on("/member/task/delete_task_item_plan.do", this::deletePlan);
		server.on("/member/task/add_task_interest.do", p -> taskChoice(p, "interestIds"));
		server.on("/member/task/add_task_trade.do", p -> taskChoice(p, "tradeIds"));
		server.on("/member/task/update_free.do", this::setTaskFree);
		server.on("/member/task/view_image_intro.do", AppServer.signedIn(state, (q, member) -> taskInfo(q)));
		server.on("/member/task/get_my_drafts.do", AppServer.signedIn(state, this::myDrafts));
		server.on("/member/task/del_task.do", this::delTask);
	}

	/**
	 * 发布单任务（或给多任务 task_sn 加一个子任务）：任务先是草稿（task_status 0），付款后才进行。
	 * 图片由上传读取放在 image_keys。
	 */
	private Map<String, Object> addTaskItem(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> task = state.find("task", "task_sn", p.get("task_sn"));
		Map<String, Object> item;
		if (p.get("task_sn") == null) {
			task = newTask(member, p, 0);
			task.put("image_keys", p.get("image_keys"));
			item = items(task).get(0);
		} else if (task == null || !mine(member, task)) {
			return AppServer.fail("任务不存在");
		} else {
			int index = 0;
			for (Map<String, Object> row : items(task)) {
				index = Math.max(index, (Integer) row.get("task_item_index"));
			}
			item = state.insert("task_item", "task_sn", task.get("task_sn"), "task_item_index", index + 1,
					"title", p.get("name"), "introduction", p.get("introduction"), "tags", new ArrayList<Object>());
			item.put("task_item_sn", "I" + item.get("id"));
		}
		item.put("image_keys", p.get("image_keys"));
		Map<String, Object> r = AppServer.ok();
		r.put("task_sn", task.get("task_sn"));
		r.put("task_item_sn", item.get("task_item_sn"));
		return r;
	}

	/** 多任务：只建任务，子任务之后一个个加 */
	private Map<String, Object> addManyTask(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> task = newTask(member, p, 1);
		state.table("task_item").removeAll(items(task));
		Map<String, Object> r = AppServer.ok();
		r.put("task_sn", task.get("task_sn"));
		return r;
	}

	/** 按分类定是否须设参与人兴趣和行业 */
	private Map<String, Object> newTask(Map<String, Object> member, Map<String, String> p, int type) {
		Map<String, Object> task = state.addTask(member.get("username"), type, "vote".equals(p.get("model")) ? 1 : 0,
				p.get("taskCategoryId"), p.get("name"), p.get("introduction"), 0, DAYS);
		Map<String, Object> category = state.find("task_category", "task_category_id", p.get("taskCategoryId"));
		task.put("isSpecial", category != null && Boolean.TRUE.equals(category.get("isSpecial")) ? 1 : 0);
		return task;
	}

	/** 改多任务的标题和内容 */
	private Map<String, Object> updateMany(Map<String, String> p) {
		Map<String, Object> task = myTask(p, p.get("task_sn"));
		if (task == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		task.put("name", p.get("name"));
		task.put("introduction", p.get("introduction"));
		return AppServer.ok();
	}

	/** 改子任务的标题、内容和图片（图片每次整组重传）；单任务的子任务也是任务本身 */
	private Map<String, Object> updateTaskItem(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		item.put("title", p.get("name"));
		item.put("introduction", p.get("introduction"));
		item.put("image_keys", p.get("image_keys"));
		Map<String, Object> task = state.find("task", "task_sn", item.get("task_sn"));
		if (Integer.valueOf(0).equals(task.get("type"))) {
			task.put("name", p.get("name"));
			task.put("introduction", p.get("introduction"));
			task.put("image_keys", p.get("image_keys"));
		}
		return AppServer.ok();
	}

	/** 发布中的任务和它的子任务 */
	private Map<String, Object> taskView(Map<String, String> p) {
		Map<String, Object> task = myTask(p, p.get("task_sn"));
		if (task == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		Map<String, Object> r = AppServer.ok();
		for (String key : new String[] { "task_sn", "name", "introduction", "type", "model", "isSpecial" }) {
			r.put(key, task.get(key));
		}
		r.put("task_category_id", String.valueOf(task.get("task_category_id")));
		Map<String, Object> category = state.find("task_category", "task_category_id", task.get("task_category_id"));
		r.put("task_category_name", category == null ? "" : category.get("name"));
		r.put("interestMaps", choices(task, "interestIds", "interest"));
		r.put("tradeMaps", choices(task, "tradeIds", "trade"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> item : items(task)) {
			list.add(itemMap(task, item));
		}
		r.put("task_items", list);
		return r;
	}

	/** 一个子任务 */
	private Map<String, Object> viewTaskItem(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		Map<String, Object> r = AppServer.ok();
		r.putAll(itemMap(state.find("task", "task_sn", item.get("task_sn")), item));
		return r;
	}

	/** TaskBean / TaskItemDetailEntity 的字段 */
	private Map<String, Object> itemMap(Map<String, Object> task, Map<String, Object> item) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String key : new String[] { "task_item_sn", "title", "introduction", "image_keys", "reward_type",
				"reward_material", "max_vote_amount", "max_vote_member_num", "released_hour" }) {
			m.put(key, item.get(key));
		}
		// reward_cash 是金额；也读其他测试数据里的 {amount}
		Object cash = item.get("reward_cash");
		m.put("reward_cash", cash == null || cash instanceof Map ? cash : map("amount", cash));
		m.put("name", item.get("title"));
		m.put("is_free", item.getOrDefault("is_free", "0"));
		m.put("task_status", task.get("task_status"));
		List<Map<String, Object>> tags = new ArrayList<>();
		for (Object id : (List<?>) item.get("tags")) {
			Map<String, Object> tag = state.find("tag", "tag_id", id);
			tags.add(map("tag_id", id, "name", tag == null ? "" : tag.get("name")));
		}
		m.put("tags", tags);
		List<Map<String, Object>> plans = new ArrayList<>();
		for (Map<String, Object> plan : state.where("plan", "task_item_sn", item.get("task_item_sn"))) {
			plans.add(map("plan_id", plan.get("plan_id"), "title", plan.get("title"), "introduction",
					plan.get("introduction"), "image_keys", plan.get("image_keys"), "voteNum", plan.get("voteNum")));
		}
		m.put("planMaps", plans);
		return m;
	}

	/** 删多任务的一个子任务和它的方案 */
	private Map<String, Object> deleteTaskItem(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		state.table("plan").removeAll(state.where("plan", "task_item_sn", item.get("task_item_sn")));
		state.table("task_item").remove(item);
		return AppServer.ok();
	}

	/** 会员用过的标签 */
	private Map<String, Object> tagList(Map<String, String> p, Map<String, Object> member) {
		List<Map<String, Object>> tags = new ArrayList<>();
		for (Map<String, Object> tag : state.where("tag", "username", member.get("username"))) {
			tags.add(map("tag_id", tag.get("tag_id"), "name", tag.get("name")));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("tags", tags);
		return r;
	}

	/** 新标签，名字重复时给回原有的 */
	private Map<String, Object> addTag(Map<String, String> p, Map<String, Object> member) {
		String name = p.getOrDefault("name", "").trim();
		if (name.isEmpty() || name.length() > 4) {
			return AppServer.fail("标签为1到4个字");
		}
		Map<String, Object> tag = null;
		for (Map<String, Object> row : state.where("tag", "username", member.get("username"))) {
			tag = name.equals(row.get("name")) ? row : tag;
		}
		if (tag == null) {
			tag = state.insert("tag", "name", name, "username", member.get("username"));
			tag.put("tag_id", String.valueOf(tag.get("id")));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("tag_id", tag.get("tag_id"));
		r.put("name", name);
		return r;
	}

	/** 从会员的标签里删去一个 */
	private Map<String, Object> deleteTag(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> tag = state.find("tag", "tag_id", p.get("tag_id"));
		if (tag == null || !member.get("username").equals(tag.get("username"))) {
			return AppServer.fail("标签不存在");
		}
		state.table("tag").remove(tag);
		return AppServer.ok();
	}

	/** 子任务的标签换成 tagIds（最多 10 个） */
	private Map<String, Object> addTaskItemTag(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		List<String> ids = ids(p.get("tagIds"));
		if (ids.isEmpty() || ids.size() > 10) {
			return AppServer.fail("请选择1到10个标签");
		}
		item.put("tags", new ArrayList<Object>(ids));
		return AppServer.ok();
	}

	/** 现金悬赏 */
	private Map<String, Object> rewardCash(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		if (amount(p.get("amount")) <= 0) {
			return AppServer.fail("请输入正确的金额");
		}
		item.put("reward_type", "0");
		item.put("reward_cash", p.get("amount"));
		item.remove("reward_material");
		return AppServer.ok();
	}

	/** 实物（material）或其他（other）悬赏，图片随上传 */
	private Map<String, Object> rewardMaterial(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		item.put("reward_type", "other".equals(p.get("rewardType")) ? "2" : "1");
		item.put("reward_material", map("name", p.get("name"), "introduction", p.get("introduction"), "image_keys",
				p.get("image_keys")));
		item.remove("reward_cash");
		return AppServer.ok();
	}

	/** 最多票数将获金额：按 PayApi.calculate 定下公示天数和可投票人数 */
	private Map<String, Object> taskAmount(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		double amount = amount(p.get("max_vote_amount"));
		if (amount < 1) {
			return AppServer.fail("最多票数将获金额不能小于1元");
		}
		Map<String, Object> reward = PayApi.calculate(new BigDecimal(p.get("max_vote_amount")));
		item.put("max_vote_amount", p.get("max_vote_amount"));
		item.put("max_vote_member_num", reward.get("max_vote_member_num"));
		// 发布页按天显示子任务的 released_hour
		item.put("released_hour", String.valueOf(Integer.parseInt((String) reward.get("released_hour")) / 24));
		Map<String, Object> r = AppServer.ok();
		r.put("max_vote_member_num", item.get("max_vote_member_num"));
		r.put("released_hour", item.get("released_hour"));
		return r;
	}

	/** 发布人给投票任务加方案：方案一、方案二…… */
	private Map<String, Object> addPlan(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		int n = state.where("plan", "task_item_sn", item.get("task_item_sn")).size();
		String[] numbers = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
		Map<String, Object> plan = state.insert("plan", "task_sn", item.get("task_sn"), "task_item_sn",
				item.get("task_item_sn"), "username", state.member(p).get("username"), "title",
				"方案" + (n < 10 ? numbers[n] : String.valueOf(n + 1)), "introduction", p.get("introduction"),
				"image_keys", p.get("image_keys"), "voteNum", 0L, "createDate", System.currentTimeMillis());
		plan.put("plan_id", String.valueOf(plan.get("id")));
		return AppServer.ok();
	}

	/** 改方案的内容和图片 */
	private Map<String, Object> updatePlan(Map<String, String> p) {
		Map<String, Object> plan = myPlan(p);
		if (plan == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("方案不存在");
		}
		plan.put("introduction", p.get("introduction"));
		plan.put("image_keys", p.get("image_keys"));
		return AppServer.ok();
	}

	private Map<String, Object> deletePlan(Map<String, String> p) {
		Map<String, Object> plan = myPlan(p);
		if (plan == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("方案不存在");
		}
		state.table("plan").remove(plan);
		return AppServer.ok();
	}

	/** 参与人兴趣（interestIds）或行业（tradeIds） */
	private Map<String, Object> taskChoice(Map<String, String> p, String key) {
		Map<String, Object> task = myTask(p, p.get("task_sn"));
		if (task == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		task.put(key, ids(p.get(key)));
		return AppServer.ok();
	}

	/** 系统会员把子任务设为免费：自定发布天数（可带“天”）和投票人数（可带“人”） */
	private Map<String, Object> setTaskFree(Map<String, String> p) {
		Map<String, Object> item = myItem(p);
		if (item == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		if (!Boolean.TRUE.equals(state.member(p).get("is_system"))) {
			return AppServer.fail("只有系统会员可以免费发布");
		}
		String days = p.getOrDefault("day", "").replaceAll("\\D", "");
		String members = p.getOrDefault("vote_member_num", "").replaceAll("\\D", "");
		if (days.isEmpty() || members.isEmpty()) {
			return AppServer.fail("请输入发布时长和投票人数");
		}
		item.put("is_free", "1");
		item.put("isFree", true);
		item.put("released_hour", days);
		item.put("max_vote_member_num", members);
		Map<String, Object> task = state.find("task", "task_sn", item.get("task_sn"));
		if (Integer.valueOf(0).equals(task.get("type"))) {
			// 单任务免费即发布；多任务在生成订单时全部子任务免费才发布
			task.put("task_status", 1);
			task.put("end_time", System.currentTimeMillis() + Long.parseLong(days) * 86400000L);
		}
		return AppServer.ok();
	}

	/** 图片浏览时的任务标题和内容（应用把 task_sn 放在 task_item_sn 里送来） */
	private Map<String, Object> taskInfo(Map<String, String> p) {
		Map<String, Object> task = state.find("task", "task_sn", p.get("task_item_sn"));
		if (task == null) {
			return AppServer.fail("任务不存在");
		}
		Map<String, Object> r = AppServer.ok();
		r.put("taskItemMap", map("name", task.get("name"), "introduction", task.get("introduction")));
		return r;
	}

	/** 草稿箱：会员未付款的单任务（taskType 0）或多任务（1），新的在前，每页 10 个 */
	private Map<String, Object> myDrafts(Map<String, String> p, Map<String, Object> member) {
		List<Map<String, Object>> drafts = new ArrayList<>();
		for (Map<String, Object> task : state.where("task", "username", member.get("username"))) {
			if (Integer.valueOf(0).equals(task.get("task_status"))
					&& String.valueOf(task.get("type")).equals(p.get("taskType"))) {
				drafts.add(0, map("task_sn", task.get("task_sn"), "name", task.get("name"), "introduction",
						task.get("introduction"), "image_keys", task.get("image_keys")));
			}
		}
		int from = Math.min(drafts.size(), Integer.parseInt(p.getOrDefault("pageNumber", "1")) * 10 - 10);
		Map<String, Object> r = AppServer.ok();
		r.put("taskDraftMaps", drafts.subList(Math.max(from, 0), Math.min(drafts.size(), Math.max(from, 0) + 10)));
		return r;
	}

	/** 删草稿：任务、子任务和方案 */
	private Map<String, Object> delTask(Map<String, String> p) {
		Map<String, Object> task = myTask(p, p.get("task_sn"));
		if (task == null) {
			return state.member(p) == null ? AppServer.expired() : AppServer.fail("任务不存在");
		}
		if (!Integer.valueOf(0).equals(task.get("task_status"))) {
			return AppServer.fail("已发布的任务不能删除");
		}
		state.table("plan").removeAll(state.where("plan", "task_sn", task.get("task_sn")));
		state.table("task_item").removeAll(items(task));
		state.table("task").remove(task);
		return AppServer.ok();
	}

	private boolean mine(Map<String, Object> member, Map<String, Object> task) {
		return member.get("username").equals(task.get("username"));
	}

	/** 令牌的会员自己的任务，没有时为 null */
	private Map<String, Object> myTask(Map<String, String> p, Object taskSn) {
		Map<String, Object> member = state.member(p);
		Map<String, Object> task = state.find("task", "task_sn", taskSn);
		return member == null || task == null || !mine(member, task) ? null : task;
	}

	/** 参数 task_item_sn 的子任务，须是会员自己的任务 */
	private Map<String, Object> myItem(Map<String, String> p) {
		Map<String, Object> item = state.find("task_item", "task_item_sn", p.get("task_item_sn"));
		return item == null || myTask(p, item.get("task_sn")) == null ? null : item;
	}

	/** 参数 plan_id 的方案，须在会员自己的任务上 */
	private Map<String, Object> myPlan(Map<String, String> p) {
		Map<String, Object> plan = state.find("plan", "plan_id", p.get("plan_id"));
		return plan == null || myTask(p, plan.get("task_sn")) == null ? null : plan;
	}

	private List<Map<String, Object>> items(Map<String, Object> task) {
		return state.where("task_item", "task_sn", task.get("task_sn"));
	}

	/** 任务选的兴趣或行业，带名字：{interest_id, interest_name} / {trade_id, trade_name} */
	private List<Map<String, Object>> choices(Map<String, Object> task, String key, String table) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object id : (List<?>) task.getOrDefault(key, new ArrayList<Object>())) {
			Map<String, Object> row = state.find(table, table + "_id", id);
			list.add(map(table + "_id", id, table + "_name", row == null ? "" : row.get("name")));
		}
		return list;
	}

	private static List<String> ids(String joined) {
		List<String> ids = new ArrayList<>();
		for (String id : Arrays.asList(joined == null ? new String[0] : joined.split(","))) {
			if (!id.trim().isEmpty()) {
				ids.add(id.trim());
			}
		}
		return ids;
	}

	private static double amount(String text) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}
}
