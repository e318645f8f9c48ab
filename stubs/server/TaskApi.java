package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：参与任务（详情、方案、投票、结果、评论、举报、他人空间）的接口，数据在 AppServer.state。
 * 自有的表：review（plan_id、username、content、createDate）、impeach_reason（reason）、
 * impeach（username、relationId、type、reason、memo、createDate）、concern（username 关注 concern_username）；
 * plan 另有 isHideReview（"1" 时评论只给方案人和发布者看），vote 另有 task_item_sn。
 */
class TaskApi {

	/** 每页条数，同 HttpConstant.PAGE_SIZE */
	private static final int PAGE_SIZE = 10;

	private final State state;

	TaskApi(AppServer server) {
		state = server.state;
		for (String reason : new String[] { "色情低俗", "广告骚扰", "政治敏感", "欺诈违法", "其他" }) {
			state.insert("impeach_reason", "reason", reason);
		}
		server.on("/member/task/view_task_detail.do", AppServer.signedIn(state, this::viewTaskDetail));
		server.on("/member/plan/add.do", AppServer.signedIn(state, this::addPlan));
		server.on("/member/task/vote.do", AppServer.signedIn(state, (p, me) -> vote(p, me, false)));
		server.on("/member/task/member_vote.do", AppServer.signedIn(state, (p, me) -> vote(p, me, true)));
		server.on("/member/task/get_vote_result.do", AppServer.signedIn(state, this::voteResult));
		server.on("/member/review/add.do", AppServer.signedIn(state, this::addReview));
		server.on("/member/review/list.do", AppServer.signedIn(state, this::reviews));
		server.on("/get_impeach_reason.do", this::reportReasons);
		server.on("/member/impeach/add.do", AppServer.signedIn(state, this::addReport));
		server.on("/member/view_space.do", AppServer.signedIn(state, this::viewSpace));
		server.on("/member/concern_member.do", AppServer.signedIn(state, this::concern));
		server.on("/member/cancel_concern_member.do", AppServer.signedIn(state, this::cancelConcern));
	}

	/** 任务详情：task_item_index 为第几个子任务（从 0 起），方案按 pageNumber 分页 */
	private Map<String, Object> viewTaskDetail(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> task = state.find("task", "task_sn", p.get("task_sn"));
		if (task == null) {
			return AppServer.fail("任务不存在");
		}
		List<Map<String, Object>> items = items(task);
		String index = p.get("task_item_index");
		Map<String, Object> item = items.get(index == null || index.isEmpty() ? 0 : Integer.parseInt(index));
		Map<String, Object> owner = state.find("member", "username", task.get("username"));

		Map<String, Object> d = new LinkedHashMap<>();
		d.put("task_id", task.get("id"));
		d.put("task_sn", task.get("task_sn"));
		d.put("name", task.get("name"));
		d.put("introduction", task.get("introduction"));
		d.put("task_status", task.get("task_status"));
		d.put("type", task.get("type"));
		d.put("model", task.get("model"));
		d.put("task_category_name", categoryName(task.get("task_category_id")));
		d.put("share_url", "http://share.example/restful/app/share/index.do?task_sn=" + task.get("task_sn")
				+ "&task_item_index=0&pageNumber=0");
		d.put("oneSelf", me.get("username").equals(task.get("username")));
		d.put("task_item_sn", item.get("task_item_sn"));
		List<Map<String, Object>> titles = new ArrayList<>();
		for (Map<String, Object> i : items) {
			titles.add(map("task_item_title", i.get("title"), "task_item_index", String.valueOf(i.get("task_item_index"))));
		}
		d.put("task_item_titles", titles);
		d.put("memberMap", map("username", owner.get("username"), "nickname", owner.get("nickname"),
				"headPortrait", owner.get("headPortrait"), "gender", owner.get("gender"),
				"is_shareholder", owner.get("is_shareholder"), "memberTitleMaps", titles(owner)));
		if ("3".equals(status(task))) {
			d.put("voteResultMaps", results(item, 1));
			d.put("planResultMap", planResult(item));
		}
		d.put("task_item", taskItem(task, item, owner, me, page(p)));
		Map<String, Object> r = AppServer.ok();
		r.put("taskDetailMap", d);
		return r;
	}

	/** HomeTaskBean 的字段：当前子任务、它的奖励、标签、统计和这一页的方案 */
	private Map<String, Object> taskItem(Map<String, Object> task, Map<String, Object> item, Map<String, Object> owner,
			Map<String, Object> me, int page) {
		Object itemSn = item.get("task_item_sn");
		List<Map<String, Object>> plans = state.where("plan", "task_item_sn", itemSn);
		Map<String, Object> t = map("task_sn", task.get("task_sn"), "task_item_sn", itemSn, "name", item.get("title"),
				"introduction", item.get("introduction"), "image_keys", item.get("image_keys"),
				"username", owner.get("username"), "nickname", owner.get("nickname"),
				"task_type", task.get("type"), "task_model", task.get("model"), "task_status", task.get("task_status"),
				"task_item_status", item.getOrDefault("task_item_status", task.get("task_status")),
				"task_item_num", items(task).size(), "reward_type", item.get("reward_type"),
				"reward_cash", map("amount", item.get("reward_cash")), "reward_material", item.get("reward_material"),
				"max_vote_amount", item.get("max_vote_amount"), "isFree", "1".equals(item.get("is_free")),
				"end_time", task.get("end_time"), "current_time", System.currentTimeMillis(),
				"plan_num", plans.size(), "vote_member_num", state.where("vote", "task_item_sn", itemSn).size(),
				"is_vote", myVote(itemSn, me) != null, "is_votePlan", mine(plans, me) != null);
		List<Map<String, Object>> tags = new ArrayList<>();
		for (Object id : (List<?>) item.getOrDefault("tags", new ArrayList<Object>())) {
			Map<String, Object> tag = state.find("tag", "tag_id", id);
			if (tag != null) {
				tags.add(map("tag_id", id, "name", tag.get("name")));
			}
		}
		t.put("tags", tags);
		Map<String, Object> voted = myVote(itemSn, me);
		List<Map<String, Object>> planMaps = new ArrayList<>();
		for (Map<String, Object> plan : page(plans, page)) {
			Map<String, Object> author = state.find("member", "username", plan.get("username"));
			Map<String, Object> bean = map("plan_id", plan.get("plan_id"), "username", plan.get("username"),
					"nickname", author.get("nickname"), "headPortrait", author.get("headPortrait"),
					"title", plan.get("title"), "introduction", plan.get("introduction"),
					"image_keys", plan.get("image_keys"), "voteNum", plan.get("voteNum"),
					"createDate", String.valueOf(plan.get("createDate")),
					"is_voted", voted != null && voted.get("plan_id").equals(plan.get("plan_id")));
			List<Map<String, Object>> reviews = new ArrayList<>();
			if (canSeeReviews(plan, me)) {
				for (Map<String, Object> review : reviewsOf(plan)) {
					reviews.add(reviewMap(review));
				}
			}
			bean.put("reviewMaps", reviews);
			planMaps.add(bean);
		}
		t.put("planMaps", planMaps);
		return t;
	}

	/** 提供方案：每人每个子任务一份，图片由上传带来 */
	private Map<String, Object> addPlan(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> item = state.find("task_item", "task_item_sn", p.get("taskItem_sn"));
		if (item == null) {
			return AppServer.fail("任务不存在");
		}
		String introduction = p.getOrDefault("introduction", "").trim();
		if (introduction.isEmpty()) {
			return AppServer.fail("请输入方案内容");
		}
		if (!"1".equals(status(state.find("task", "task_sn", item.get("task_sn"))))) {
			return AppServer.fail("任务不在进行中");
		}
		if (mine(state.where("plan", "task_item_sn", item.get("task_item_sn")), me) != null) {
			return AppServer.fail("您已提供过方案");
		}
		Map<String, Object> plan = state.insert("plan", "task_sn", item.get("task_sn"), "task_item_sn",
				item.get("task_item_sn"), "username", me.get("username"), "title", "", "introduction", introduction,
				"image_keys", p.getOrDefault("image_keys", ""), "voteNum", 0L, "isHideReview", p.get("isHideReview"),
				"createDate", System.currentTimeMillis());
		plan.put("plan_id", "P" + plan.get("id"));
		state.point(me.get("username"), 1, "提供方案");
		return AppServer.ok();
	}

	/** 投票：进行中的任务，每个子任务每人一票；ownerOnly 时（member_vote）只有发布者可以 */
	private Map<String, Object> vote(Map<String, String> p, Map<String, Object> me, boolean ownerOnly) {
		Map<String, Object> plan = state.find("plan", "plan_id", p.get("planId"));
		if (plan == null) {
			return AppServer.fail("方案不存在");
		}
		Map<String, Object> task = state.find("task", "task_sn", plan.get("task_sn"));
		if (ownerOnly && !me.get("username").equals(task.get("username"))) {
			return AppServer.fail("只有发布者可以支持方案");
		}
		if (!"1".equals(status(task))) {
			return AppServer.fail("任务不在投票期");
		}
		synchronized (state) {
			if (myVote(plan.get("task_item_sn"), me) != null) {
				return AppServer.fail("您已投过票");
			}
			state.insert("vote", "task_sn", plan.get("task_sn"), "task_item_sn", plan.get("task_item_sn"),
					"plan_id", plan.get("plan_id"), "username", me.get("username"));
			plan.put("voteNum", votes(plan) + 1);
		}
		state.point(me.get("username"), 1, "投票");
		state.message(plan.get("username"), "方案得票", me.get("nickname") + "给您的方案“" + name(plan) + "”投了一票");
		return AppServer.ok();
	}

	/** 投票结果：投中标方案而分得投票奖金的人 */
	private Map<String, Object> voteResult(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> item = state.find("task_item", "task_item_sn", p.get("task_item_sn"));
		if (item == null) {
			return AppServer.fail("任务不存在");
		}
		Map<String, Object> r = AppServer.ok();
		r.put("voteResultMaps", results(item, page(p)));
		return r;
	}

	/**
	 * 到了结束时间的进行中任务出结果：各子任务票最多的方案中标，方案人得全部现金奖励；
	 * 投票奖金 max_vote_amount 由投中标方案的前 max_vote_member_num 人平分（分红）。都记入余额、账单和消息
	 */
	void endDueTasks() {
		synchronized (state) {
			for (Map<String, Object> task : state.where("task", "task_status", 1)) {
				if (((Number) task.get("end_time")).longValue() > System.currentTimeMillis()) {
					continue;
				}
				task.put("task_status", 3);
				for (Map<String, Object> item : items(task)) {
					List<Map<String, Object>> plans = ranked(item);
					if (plans.isEmpty() || votes(plans.get(0)) == 0) {
						continue;
					}
					Map<String, Object> plan = plans.get(0);
					item.put("win_plan_id", plan.get("plan_id"));
					pay(plan.get("username"), free(item) ? BigDecimal.ZERO : money(item.get("reward_cash")), "reward",
							"任务“" + task.get("name") + "”奖金", "获得奖金", "您的方案“" + name(plan) + "”获得奖金");
					List<Map<String, Object>> voters = voters(item);
					BigDecimal dividend = dividend(item, voters.size());
					for (Map<String, Object> vote : voters) {
						pay(vote.get("username"), dividend, "dividend",
								"任务“" + task.get("name") + "”分红", "获得分红", "您投票的方案“" + name(plan) + "”中标，分得");
					}
				}
			}
		}
	}

	/** 记入会员余额，记一笔账单，留一条消息（text 之后接金额）；金额为 0 时不记 */
	private void pay(Object username, BigDecimal amount, String type, String memo, String title, String text) {
		if (amount.signum() > 0) {
			Map<String, Object> member = state.find("member", "username", username);
			member.put("balance", new BigDecimal((String) member.get("balance")).add(amount).toPlainString());
			state.insert("bill", "username", username, "amount", amount.toPlainString(), "type", type, "memo", memo,
					"createDate", System.currentTimeMillis());
			state.message(username, title, text + amount + "元");
		}
	}

	/** 投中标方案的票，按投票先后，至多 max_vote_member_num 张 */
	private List<Map<String, Object>> voters(Map<String, Object> item) {
		List<Map<String, Object>> votes = item.get("win_plan_id") == null ? new ArrayList<>()
				: state.where("vote", "plan_id", item.get("win_plan_id"));
		Object max = item.get("max_vote_member_num");
		return max == null ? votes : votes.subList(0, Math.min(votes.size(), Integer.parseInt(String.valueOf(max))));
	}

	/** 每个分红投票人分得的投票奖金；免费的子任务没有 */
	private static BigDecimal dividend(Map<String, Object> item, int voters) {
		return free(item) || voters == 0 ? money(null)
				: money(item.get("max_vote_amount")).divide(BigDecimal.valueOf(voters), 2, RoundingMode.DOWN);
	}

	/** 投票结果（ResultBean）：分红投票人的昵称和分得的金额 */
	private List<Map<String, Object>> results(Map<String, Object> item, int page) {
		List<Map<String, Object>> voters = voters(item);
		String dividend = dividend(item, voters.size()).toPlainString();
		List<Map<String, Object>> results = new ArrayList<>();
		for (Map<String, Object> vote : page(voters, page)) {
			results.add(map("nickname", state.find("member", "username", vote.get("username")).get("nickname"),
					"amount", dividend, "type", 2));
		}
		return results;
	}

	/** 中标方案（ResultBean）：方案人，type 2 现金奖励的金额、3 实物奖励的名称、4 免费；没有中标时为 null */
	@SuppressWarnings("unchecked")
	private Map<String, Object> planResult(Map<String, Object> item) {
		Map<String, Object> plan = state.find("plan", "plan_id", item.get("win_plan_id"));
		if (plan == null) {
			return null;
		}
		Map<String, Object> material = (Map<String, Object>) item.get("reward_material");
		return map("nickname", state.find("member", "username", plan.get("username")).get("nickname"),
				"type", free(item) ? 4 : material != null ? 3 : 2, "amount", money(item.get("reward_cash")).toPlainString(),
				"remark", material == null ? null : material.get("name"));
	}

	private static boolean free(Map<String, Object> item) {
		return "1".equals(item.get("is_free"));
	}

	private static BigDecimal money(Object value) {
		return new BigDecimal(value == null || "".equals(value) ? "0" : String.valueOf(value)).setScale(2, RoundingMode.DOWN);
	}

	/** 方案的名字：标题，没有标题时为内容 */
	private static Object name(Map<String, Object> plan) {
		return "".equals(plan.get("title")) || plan.get("title") == null ? plan.get("introduction") : plan.get("title");
	}

	/** 子任务的方案，票多的在前 */
	private List<Map<String, Object>> ranked(Map<String, Object> item) {
		List<Map<String, Object>> plans = state.where("plan", "task_item_sn", item.get("task_item_sn"));
		plans.sort(Comparator.comparing(TaskApi::votes).reversed());
		return plans;
	}

	private static long votes(Map<String, Object> plan) {
		return plan.get("voteNum") == null ? 0 : ((Number) plan.get("voteNum")).longValue();
	}

	/** 任务状态的字符串形式 */
	private static String status(Map<String, Object> task) {
		return String.valueOf(task.get("task_status"));
	}

	/** 评论方案 */
	private Map<String, Object> addReview(Map<String, String> p, Map<String, Object> me) {
		if (state.find("plan", "plan_id", p.get("plan_id")) == null) {
			return AppServer.fail("方案不存在");
		}
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			return AppServer.fail("请填写评论");
		}
		Map<String, Object> review = state.insert("review", "plan_id", p.get("plan_id"), "username", me.get("username"),
				"content", content, "createDate", System.currentTimeMillis());
		review.put("review_id", review.get("id"));
		Map<String, Object> plan = state.find("plan", "plan_id", p.get("plan_id"));
		state.message(plan.get("username"), "方案评论", me.get("nickname") + "评论了您的方案：" + content);
		return AppServer.ok();
	}

	/** 方案的评论，新的在前，分页 */
	private Map<String, Object> reviews(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> plan = state.find("plan", "plan_id", p.get("planId"));
		if (plan == null) {
			return AppServer.fail("方案不存在");
		}
		List<Map<String, Object>> reviews = new ArrayList<>();
		if (canSeeReviews(plan, me)) {
			for (Map<String, Object> review : page(reviewsOf(plan), page(p))) {
				reviews.add(reviewMap(review));
			}
		}
		Map<String, Object> r = AppServer.ok();
		r.put("reviewMaps", reviews);
		return r;
	}

	private List<Map<String, Object>> reviewsOf(Map<String, Object> plan) {
		List<Map<String, Object>> reviews = state.where("review", "plan_id", plan.get("plan_id"));
		Collections.reverse(reviews);
		return reviews;
	}

	private Map<String, Object> reviewMap(Map<String, Object> review) {
		return map("review_id", review.get("review_id"), "content", review.get("content"),
				"nickname", state.find("member", "username", review.get("username")).get("nickname"));
	}

	/** 隐藏评论的方案只有方案人和任务发布者看得到评论 */
	private boolean canSeeReviews(Map<String, Object> plan, Map<String, Object> me) {
		Object username = me.get("username");
		return !"1".equals(plan.get("isHideReview")) || username.equals(plan.get("username"))
				|| username.equals(state.find("task", "task_sn", plan.get("task_sn")).get("username"));
	}

	/** 举报原因 */
	private Map<String, Object> reportReasons(Map<String, String> p) {
		List<Map<String, Object>> reasons = new ArrayList<>();
		for (Map<String, Object> row : state.table("impeach_reason")) {
			reasons.add(map("reason", row.get("reason")));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("impeachReasonmaps", reasons);
		return r;
	}

	/** 举报：type 0 任务 1 方案，relationId 为其 ID */
	private Map<String, Object> addReport(Map<String, String> p, Map<String, Object> me) {
		if (p.getOrDefault("reason", "").isEmpty()) {
			return AppServer.fail("请先选择举报原因");
		}
		state.insert("impeach", "username", me.get("username"), "relationId", p.get("relationId"), "type",
				p.get("type"), "reason", p.get("reason"), "memo", p.get("memo"), "createDate", System.currentTimeMillis());
		return AppServer.ok();
	}

	/** 会员空间：资料、是否已关注、投票/方案/中标（子任务的 win_plan_id）次数，同 member_index；头衔、兴趣和行业 */
	private Map<String, Object> viewSpace(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> m = state.find("member", "username", p.get("username"));
		if (m == null) {
			return AppServer.fail("会员不存在");
		}
		Object username = m.get("username");
		List<Map<String, Object>> plans = state.where("plan", "username", username);
		int bids = 0;
		for (Map<String, Object> plan : plans) {
			bids += state.where("task_item", "win_plan_id", plan.get("plan_id")).size();
		}
		Map<String, Object> space = map("username", username, "nickname", m.get("nickname"),
				"head_portrait", m.get("headPortrait"), "gender", m.get("gender"), "birth", m.get("birth"),
				"sn", m.get("id"), "recommend_code", AccountApi.recommendCode(state, m), "is_stockholder", m.get("is_shareholder"),
				"is_oneself", username.equals(me.get("username")), "is_concern", concernOf(me, username) != null,
				"vote_num", state.where("vote", "username", username).size(), "plan_num", plans.size(), "bid_num", bids,
				"titles", titles(m),
				"interests", chosen(m, "interest"), "trades", chosen(m, "trade"));
		Map<String, Object> r = AppServer.ok();
		r.put("memberSpace", space);
		return r;
	}

	/** 会员佩戴的称号：MemberTitleBean 的 name、icon */
	private List<Map<String, Object>> titles(Map<String, Object> m) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : state.where("member_title", "username", m.get("username"))) {
			Map<String, Object> title = state.find("title", "id", row.get("title_id"));
			list.add(map("name", title.get("name"), "icon", title.get("icon")));
		}
		return list;
	}

	/** 会员选的兴趣或行业（table 为 interest 或 trade）：{table_id, name} */
	private List<Map<String, Object>> chosen(Map<String, Object> m, String table) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Object id : (List<?>) m.getOrDefault(table + "Ids", new ArrayList<Object>())) {
			Map<String, Object> row = state.find(table, table + "_id", id);
			list.add(map(table + "_id", id, "name", row == null ? "" : row.get("name")));
		}
		return list;
	}

	/** 关注会员 */
	private Map<String, Object> concern(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> m = state.find("member", "username", p.get("username"));
		if (m == null) {
			return AppServer.fail("会员不存在");
		}
		if (m == me) {
			return AppServer.fail("不能关注自己");
		}
		if (concernOf(me, m.get("username")) != null) {
			return AppServer.fail("已关注");
		}
		state.insert("concern", "username", me.get("username"), "concern_username", m.get("username"),
				"createDate", System.currentTimeMillis());
		return AppServer.ok();
	}

	/** 取消关注 */
	private Map<String, Object> cancelConcern(Map<String, String> p, Map<String, Object> me) {
		Map<String, Object> row = concernOf(me, p.get("username"));
		if (row == null) {
			return AppServer.fail("未关注");
		}
		synchronized (state) {
			state.table("concern").remove(row);
		}
		return AppServer.ok();
	}

	private Map<String, Object> concernOf(Map<String, Object> me, Object username) {
		for (Map<String, Object> row : state.where("concern", "username", me.get("username"))) {
			if (row.get("concern_username").equals(username)) {
				return row;
			}
		}
		return null;
	}

	/** 任务的子任务，按 task_item_index 排 */
	private List<Map<String, Object>> items(Map<String, Object> task) {
		List<Map<String, Object>> items = state.where("task_item", "task_sn", task.get("task_sn"));
		items.sort(Comparator.comparing(i -> ((Number) i.get("task_item_index")).intValue()));
		return items;
	}

	/** 会员在子任务上投的票 */
	private Map<String, Object> myVote(Object itemSn, Map<String, Object> me) {
		for (Map<String, Object> vote : state.where("vote", "task_item_sn", itemSn)) {
			if (vote.get("username").equals(me.get("username"))) {
				return vote;
			}
		}
		return null;
	}

	/** 会员自己的方案 */
	private static Map<String, Object> mine(List<Map<String, Object>> plans, Map<String, Object> me) {
		for (Map<String, Object> plan : plans) {
			if (plan.get("username").equals(me.get("username"))) {
				return plan;
			}
		}
		return null;
	}

	private Object categoryName(Object id) {
		Map<String, Object> category = state.find("task_category", "id", id);
		return category == null ? "" : category.get("name");
	}

	private static int page(Map<String, String> p) {
		return Math.max(1, Integer.parseInt(p.getOrDefault("pageNumber", "1")));
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page) {
		int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}
}
