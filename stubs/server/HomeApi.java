package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：主界面、首页和找任务的接口，数据在 AppServer.state。
 * 任务分类在表 task_category（task_category_id、name、notice、icon、parent_id，顶级为 "0"），启动时建一次；
 * 首页的公告在表 home_dynamic（title、content、create_date、readers），广告在表 ad（position top/middle）。
 */
class HomeApi {

	private final State state;

	HomeApi(AppServer server) {
		state = server.state;
		// 首页九个分类图标依次对应九个顶级分类
		String design = category("创意设计", "0", "作品须为原创，不得抄袭");
		for (String name : new String[] { "晒一晒", "模特", "开心一刻", "回忆", "伯乐", "智囊团", "创新", "正能量" }) {
			category(name, "0", "");
		}
		String logo = category("标志设计", design, "");
		category("海报设计", design, "");
		category("字体标志", logo, "");
		String[][] notices = { { "欢迎来到赞赏世界", "发布任务、提交方案、参与投票，都能得到奖励。" },
				{ "发布规则", "任务须写明要求和奖励，结束后按投票结果发放奖励。" },
				{ "提现说明", "余额可提现到绑定的银行卡，一般一个工作日内到账。" } };
		for (String[] n : notices) {
			state.insert("home_dynamic", "title", n[0], "content", n[1],
					"create_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "readers", new ArrayList<Object>());
		}
		state.insert("ad", "position", "top", "type", "0", "icon", "", "url", "http://resources.example/staticHtml/notice/1.html");
		server.on("/task_category/list.do", AppServer.signedIn(state, (q, member) -> taskCategory(q)));
		server.on("/task_category/find_child.do", AppServer.signedIn(state, (q, member) -> findChild(q)));
		server.on("/member/index.do", AppServer.signedIn(state, this::memberIndex));
		server.on("/home.do", AppServer.signedIn(state, this::homepage));
		server.on("/member/home_dynamic/list.do", AppServer.signedIn(state, this::homeDynamic));
		server.on("/member/home_dynamic/view.do", AppServer.signedIn(state, this::signNotice));
		server.on("/member/task/search_task.do", AppServer.signedIn(state, (q, member) -> searchTask(q)));
		server.on("/member/task/screen_task.do", AppServer.signedIn(state, (q, member) -> screenTask(q)));
	}

	private String category(String name, String parentId, String notice) {
		Map<String, Object> row = state.insert("task_category", "name", name, "parent_id", parentId,
				"notice", notice, "icon", "");
		row.put("task_category_id", String.valueOf(row.get("id")));
		return String.valueOf(row.get("id"));
	}

	/** 某分类的下级分类，顶级为 "0" */
	private List<Map<String, Object>> categories(String parentId) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : state.where("task_category", "parent_id", parentId)) {
			Map<String, Object> c = new LinkedHashMap<>();
			for (String key : new String[] { "task_category_id", "name", "notice", "icon" }) {
				c.put(key, row.get(key));
			}
			list.add(c);
		}
		return list;
	}

	/** 顶级任务分类 */
	private Map<String, Object> taskCategory(Map<String, String> p) {
		Map<String, Object> r = AppServer.ok();
		r.put("task_categories", categories("0"));
		return r;
	}

	/** 下级分类；没有下级时不给列表，应用提示“没有下级了” */
	private Map<String, Object> findChild(Map<String, String> p) {
		List<Map<String, Object>> list = categories(p.get("task_category_id"));
		Map<String, Object> r = AppServer.ok();
		if (!list.isEmpty()) {
			r.put("task_categories", list);
		}
		return r;
	}

	/** 个人主页：会员资料和参与、方案、中标次数 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> memberIndex(Map<String, String> p, Map<String, Object> m) {
		Object username = m.get("username");
		// 中标：子任务的 win_plan_id 是他的方案
		int bids = 0;
		for (Map<String, Object> plan : state.where("plan", "username", username)) {
			bids += state.where("task_item", "win_plan_id", plan.get("plan_id")).size();
		}
		List<Map<String, Object>> titles = new ArrayList<>();
		for (Map<String, Object> mt : state.where("member_title", "username", username)) {
			Map<String, Object> title = state.find("title", "id", mt.get("title_id"));
			if (title != null) {
				titles.add(Map.of("id", String.valueOf(title.get("id")), "name", title.get("name"), "icon", title.get("icon")));
			}
		}
		int unread = 0;
		for (Map<String, Object> msg : state.where("message", "username", username)) {
			if (!Boolean.TRUE.equals(msg.get("isReaded"))) {
				unread++;
			}
		}
		Map<String, Object> rank = new LinkedHashMap<>();
		rank.put("member_rank_id", "1");
		rank.put("name", "普通会员");
		List<Map<String, Object>> interests = new ArrayList<>();
		for (Object id : (List<Object>) m.getOrDefault("interestIds", new ArrayList<>())) {
			Map<String, Object> row = state.find("interest", "interest_id", id);
			interests.add(Map.of("interest_id", String.valueOf(id), "name", row == null ? "" : row.get("name")));
		}
		List<Map<String, Object>> trades = new ArrayList<>();
		for (Object id : (List<Object>) m.getOrDefault("tradeIds", new ArrayList<>())) {
			Map<String, Object> row = state.find("trade", "trade_id", id);
			trades.add(Map.of("trade_id", String.valueOf(id), "name", row == null ? "" : row.get("name")));
		}
		Map<String, Object> b = new LinkedHashMap<>();
		b.put("nickname", m.get("nickname"));
		b.put("head_portrait", m.get("headPortrait"));
		b.put("gender", m.get("gender"));
		b.put("birth", m.getOrDefault("birth", ""));
		b.put("sn", m.get("id"));
		b.put("recommend_code", AccountApi.recommendCode(state, m));
		b.put("balance", m.get("balance"));
		b.put("point", m.get("point"));
		b.put("stock", m.getOrDefault("stock", "0"));
		b.put("is_stockholder", m.get("is_shareholder"));
		b.put("no_disturbing", m.getOrDefault("no_disturbing", false));
		b.put("is_set_paypassword", !"".equals(m.getOrDefault("payPassword", "")));
		b.put("isMustInterest", Boolean.TRUE.equals(m.get("isMustInterest")) ? 1 : 0);
		b.put("isMustTrade", Boolean.TRUE.equals(m.get("isMustTrade")) ? 1 : 0);
		b.put("vote_num", state.where("vote", "username", username).size());
		b.put("plan_num", state.where("plan", "username", username).size());
		b.put("bid_num", bids);
		b.put("un_read_message_num", unread);
		b.put("member_rank", rank);
		b.put("titles", titles);
		b.put("interests", interests);
		b.put("trades", trades);
		Map<String, Object> r = AppServer.ok();
		r.put("memberIndex", b);
		return r;
	}

	/** 每页条数 */
	private static final int PAGE_SIZE = 10;
	/** 新加的在前（id 按加入的先后编号） */
	private static final Comparator<Map<String, Object>> NEWEST = Comparator
			.comparing((Map<String, Object> t) -> -((Number) t.get("id")).longValue());

	/** 首页：分类、顶部和中部广告（都给）、最新公告、已发布的任务（新的在前） */
	private Map<String, Object> homepage(Map<String, String> p, Map<String, Object> m) {
		List<Map<String, Object>> published = published();
		published.sort(NEWEST);
		List<Map<String, Object>> middle = new ArrayList<>();
		if (!published.isEmpty()) {
			// 中部广告推最新发布的任务
			Map<String, Object> ad = new LinkedHashMap<>();
			ad.put("type", "2");
			ad.put("icon", "");
			ad.put("taskSn", published.get(0).get("task_sn"));
			middle.add(ad);
		}
		Map<String, Object> r = AppServer.ok();
		r.put("task_categories", categories("0"));
		r.put("home_dynamics", dynamics(m, 1, 5));
		r.put("ad_position_top", Map.of("ads", state.where("ad", "position", "top")));
		r.put("ad_position_middle", Map.of("ads", middle));
		r.put("tasks", taskMaps(published, 1, published.size()));
		return r;
	}

	/** 公告列表，分页 */
	private Map<String, Object> homeDynamic(Map<String, String> p, Map<String, Object> m) {
		int page = Integer.parseInt(p.getOrDefault("pageNumber", "1"));
		Map<String, Object> r = AppServer.ok();
		r.put("homeDynamics", dynamics(m, page, PAGE_SIZE));
		r.put("page", Map.of("lastPage", page * PAGE_SIZE >= state.table("home_dynamic").size()));
		return r;
	}

	/** 看过一条公告：记为已读 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> signNotice(Map<String, String> p, Map<String, Object> m) {
		Map<String, Object> n = state.find("home_dynamic", "id", p.get("id"));
		if (n == null) {
			return AppServer.fail("公告不存在");
		}
		List<Object> readers = (List<Object>) n.get("readers");
		if (!readers.contains(m.get("username"))) {
			readers.add(m.get("username"));
		}
		return AppServer.ok();
	}

	/** 搜索任务：任务或子任务的名称、简介含关键词，新的在前，分页 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> searchTask(Map<String, String> p) {
		String keyword = p.getOrDefault("keyword", "");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> t : published()) {
			StringBuilder text = new StringBuilder(t.get("name") + " " + t.get("introduction"));
			for (Map<String, Object> item : state.where("task_item", "task_sn", t.get("task_sn"))) {
				text.append(' ').append(item.get("title")).append(' ').append(item.get("introduction"));
			}
			if (text.toString().contains(keyword)) {
				found.add(t);
			}
		}
		found.sort(NEWEST);
		Map<String, Object> r = AppServer.ok();
		r.put("taskMaps", taskMaps(found, Integer.parseInt(p.getOrDefault("pageNumber", "1")), PAGE_SIZE));
		return r;
	}

	/** 筛选任务：分类（含下级，空为全部），screenType 0 最新、1 最热（投票和方案多的在前）、2 即将截止（进行中的），分页 */
	private Map<String, Object> screenTask(Map<String, String> p) {
		String categoryId = p.getOrDefault("task_category_id", "");
		String screenType = p.getOrDefault("screenType", "0");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> t : published()) {
			if ((categoryId.isEmpty() || within(String.valueOf(t.get("task_category_id")), categoryId))
					&& (!"2".equals(screenType) || Integer.valueOf(1).equals(t.get("task_status")))) {
				found.add(t);
			}
		}
		if ("1".equals(screenType)) {
			found.sort(Comparator.comparing(t -> -(state.where("vote", "task_sn", t.get("task_sn")).size()
					+ state.where("plan", "task_sn", t.get("task_sn")).size())));
		} else if ("2".equals(screenType)) {
			found.sort(Comparator.comparing(t -> ((Number) t.get("end_time")).longValue()));
		} else {
			found.sort(NEWEST);
		}
		Map<String, Object> r = AppServer.ok();
		r.put("taskMaps", taskMaps(found, Integer.parseInt(p.getOrDefault("pageNumber", "1")), PAGE_SIZE));
		return r;
	}

	/** 分类 id 是 ancestor 或它的下级 */
	private boolean within(String id, String ancestor) {
		while (id != null && !"0".equals(id)) {
			if (id.equals(ancestor)) {
				return true;
			}
			Map<String, Object> c = state.find("task_category", "task_category_id", id);
			id = c == null ? null : String.valueOf(c.get("parent_id"));
		}
		return false;
	}

	/** 已发布（不是草稿）的任务 */
	private List<Map<String, Object>> published() {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> t : state.table("task")) {
			if (!Integer.valueOf(0).equals(t.get("task_status"))) {
				list.add(t);
			}
		}
		return list;
	}

	/** 一页公告，新的在前，带该会员是否已读 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> dynamics(Map<String, Object> m, int page, int size) {
		List<Map<String, Object>> all = new ArrayList<>(state.table("home_dynamic"));
		all.sort(NEWEST);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> n : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
			Map<String, Object> d = new LinkedHashMap<>();
			for (String key : new String[] { "id", "title", "content", "create_date" }) {
				d.put(key, n.get(key));
			}
			d.put("isReaded", ((List<Object>) n.get("readers")).contains(m.get("username")));
			list.add(d);
		}
		return list;
	}

	/** 一页任务，写成 HomeTaskBean 的字段 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> taskMaps(List<Map<String, Object>> tasks, int page, int size) {
		List<Map<String, Object>> list = new ArrayList<>();
		long now = System.currentTimeMillis();
		for (Map<String, Object> t : tasks.subList(Math.min(tasks.size(), (page - 1) * size), Math.min(tasks.size(), page * size))) {
			Object sn = t.get("task_sn");
			List<Map<String, Object>> items = state.where("task_item", "task_sn", sn);
			Map<String, Object> item = items.isEmpty() ? new LinkedHashMap<>() : items.get(0);
			Map<String, Object> owner = state.find("member", "username", t.get("username"));
			Map<String, Object> category = state.find("task_category", "task_category_id", t.get("task_category_id"));
			Map<String, Object> h = new LinkedHashMap<>();
			h.put("task_sn", sn);
			h.put("name", t.get("name"));
			h.put("introduction", t.get("introduction"));
			h.put("username", t.get("username"));
			if (owner != null) {
				h.put("nickname", owner.get("nickname"));
				h.put("headPortrait", owner.get("headPortrait"));
				h.put("gender", owner.get("gender"));
			}
			h.put("is_shareholder", owner != null && Boolean.TRUE.equals(owner.get("is_shareholder")));
			h.put("task_type", t.get("type"));
			h.put("task_model", t.get("model"));
			h.put("task_status", t.get("task_status"));
			h.put("task_category_name", category == null ? "" : category.get("name"));
			h.put("end_time", t.get("end_time"));
			h.put("current_time", now);
			h.put("share_url", "http://share.example/restful/app/share/index.do?task_sn=" + sn
					+ "&task_item_index=0&pageNumber=1");
			h.put("isFree", t.getOrDefault("isFree", false));
			h.put("vote_amount", item.getOrDefault("max_vote_amount", "0.00"));
			h.put("task_item_num", items.size());
			h.put("task_item_sn", item.get("task_item_sn"));
			h.put("task_item_name", item.get("title"));
			h.put("task_item_introduction", item.get("introduction"));
			h.put("image_keys", item.get("image_keys"));
			if (item.get("reward_type") != null) {
				h.put("reward_type", item.get("reward_type"));
				h.put("amount", item.get("reward_cash"));
				h.put("rewardMaterialMap", item.get("reward_material"));
			}
			List<Map<String, Object>> tags = new ArrayList<>();
			for (Object id : (List<Object>) item.getOrDefault("tags", new ArrayList<>())) {
				Map<String, Object> tag = state.find("tag", "tag_id", id);
				if (tag != null) {
					tags.add(Map.of("tag_id", String.valueOf(id), "tag_name", String.valueOf(tag.get("name"))));
				}
			}
			h.put("tagMaps", tags);
			List<Object> voters = new ArrayList<>();
			for (Map<String, Object> v : state.where("vote", "task_sn", sn)) {
				if (!voters.contains(v.get("username"))) {
					voters.add(v.get("username"));
				}
			}
			h.put("vote_member_num", voters.size());
			List<Map<String, Object>> plans = new ArrayList<>();
			for (Map<String, Object> plan : state.where("plan", "task_sn", sn)) {
				Map<String, Object> pm = new LinkedHashMap<>();
				for (String key : new String[] { "plan_id", "username", "title", "introduction", "image_keys", "voteNum" }) {
					pm.put(key, plan.get(key));
				}
				plans.add(pm);
			}
			h.put("plan_num", plans.size());
			h.put("planMaps", plans);
			list.add(h);
		}
		return list;
	}
}
