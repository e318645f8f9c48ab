package server;

import java.util.ArrayList;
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
		String[] names = { "创意设计", "晒一晒", "模特", "开心一刻", "回忆", "伯乐", "智囊团", "创新", "正能量" };
		for (int i = 0; i < names.length; i++) {
			category(names[i], "0", i == 0 ? "作品须为原创，不得抄袭" : "");
		}
		String design = String.valueOf(state.find("task_category", "name", "创意设计").get("task_category_id"));
		String logo = category("标志设计", design, "");
		category("海报设计", design, "");
		category("字体标志", logo, "");
		server.on("/task_category/list.do", this::taskCategory);
		server.on("/task_category/find_child.do", this::findChild);
		server.on("/member/index.do", this::memberIndex);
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
		if (state.member(p) == null) {
			return AppServer.expired();
		}
		Map<String, Object> r = AppServer.ok();
		r.put("task_categories", categories("0"));
		return r;
	}

	/** 下级分类；没有下级时不给列表，应用提示“没有下级了” */
	private Map<String, Object> findChild(Map<String, String> p) {
		if (state.member(p) == null) {
			return AppServer.expired();
		}
		List<Map<String, Object>> list = categories(p.get("task_category_id"));
		Map<String, Object> r = AppServer.ok();
		if (!list.isEmpty()) {
			r.put("task_categories", list);
		}
		return r;
	}

	/** 个人主页：会员资料和参与、方案、中标次数 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> memberIndex(Map<String, String> p) {
		Map<String, Object> m = state.member(p);
		if (m == null) {
			return AppServer.expired();
		}
		Object username = m.get("username");
		int bids = 0;
		for (Map<String, Object> plan : state.where("plan", "username", username)) {
			if (Boolean.TRUE.equals(plan.get("is_win"))) {
				bids++;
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
		b.put("recommend_code", m.getOrDefault("recommend_code", m.get("username")));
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
		b.put("titles", state.where("member_title", "username", username));
		b.put("interests", interests);
		b.put("trades", trades);
		Map<String, Object> r = AppServer.ok();
		r.put("memberIndex", b);
		return r;
	}
}
