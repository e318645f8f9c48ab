package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：平台统计和排行的接口，数据在 AppServer.state。用到的数据：
 * <ul>
 * <li>推荐：member 的 recommender（推荐人的 username，注册时记下）</li>
 * <li>中标：task_status 为 3 的任务中子任务的 win_plan_id 所指的 plan；中标金额为方案所在子任务的 reward_cash</li>
 * <li>分红：bill 中 type 为 "dividend" 的行（amount 为分得的金额）</li>
 * <li>收益：已付订单（status 1）的 amount（含 fee），日期为订单的 createDate，没有时取任务的 createDate；
 * 支出：中标方案的奖金，日期为任务的 end_time；盈利 = 收益 - 支出</li>
 * </ul>
 */
class PlatformApi {

	/** 排行每页条数 */
	static final int PAGE_SIZE = 10;

	private final State state;

	PlatformApi(AppServer server) {
		state = server.state;
		server.on("/member/rank/statistics.do", AppServer.signedIn(state, (q, member) -> statistics(q)));
		server.on("/member/rank/recommend_rank.do", this::recommendRank);
		server.on("/member/rank/win_bid_rank.do", this::winBidRank);
		server.on("/member/rank/dividend_rank.do", this::dividendRank);
	}

	/** 平台统计：date（年-月-日，可不补零）当天、当月和历史累计的收益、支出、分红、盈利 */
	private Map<String, Object> statistics(Map<String, String> p) {
		String[] date = p.get("date").split("-");
		int[] day = { Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]) };
		// [当天, 当月, 历史][收益, 支出, 分红]
		double[][] sums = new double[3][3];
		for (Map<String, Object> order : state.where("order", "status", 1)) {
			Object time = order.get("createDate");
			if (time == null) {
				time = state.find("task", "task_sn", order.get("task_sn")).get("createDate");
			}
			add(sums, day, time, 0, number(order.get("amount")));
		}
		for (Map<String, Object> plan : wonPlans("")) {
			add(sums, day, state.find("task", "task_sn", plan.get("task_sn")).get("end_time"), 1, reward(plan));
		}
		for (Map<String, Object> bill : state.where("bill", "type", "dividend")) {
			add(sums, day, bill.get("createDate"), 2, number(bill.get("amount")));
		}
		Map<String, Object> bean = new LinkedHashMap<>();
		String[] names = { "map_date", "map_month", "map_history" };
		for (int i = 0; i < 3; i++) {
			Map<String, Object> sum = new LinkedHashMap<>();
			sum.put("incomeSum", money(sums[i][0]));
			sum.put("expendSum", money(sums[i][1]));
			sum.put("dividendSum", money(sums[i][2]));
			sum.put("profit", money(sums[i][0] - sums[i][1]));
			bean.put(names[i], sum);
		}
		Map<String, Object> r = AppServer.ok();
		r.put("map_statistics", bean);
		return r;
	}

	/** 把一笔金额记入历史，同月时记入当月，同一天时记入当天 */
	private static void add(double[][] sums, int[] day, Object time, int kind, double amount) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(((Number) time).longValue());
		sums[2][kind] += amount;
		if (c.get(Calendar.YEAR) == day[0] && c.get(Calendar.MONTH) + 1 == day[1]) {
			sums[1][kind] += amount;
			if (c.get(Calendar.DAY_OF_MONTH) == day[2]) {
				sums[0][kind] += amount;
			}
		}
	}

	/** 推荐排行：按推荐的人数 */
	private Map<String, Object> recommendRank(Map<String, String> p) {
		Map<Object, Double> counts = new LinkedHashMap<>();
		for (Map<String, Object> member : state.table("member")) {
			if (member.get("recommender") != null) {
				counts.merge(member.get("recommender"), 1.0, Double::sum);
			}
		}
		return rank(p, "recommendMap", counts, false);
	}

	/** 中标排行：type 为 time 时按中标次数，money 时按中标金额；task_category 不空时只算该分类的任务 */
	private Map<String, Object> winBidRank(Map<String, String> p) {
		boolean byMoney = "money".equals(p.get("type"));
		Map<Object, Double> values = new LinkedHashMap<>();
		for (Map<String, Object> plan : wonPlans(p.getOrDefault("task_category", ""))) {
			values.merge(plan.get("username"), byMoney ? reward(plan) : 1.0, Double::sum);
		}
		return rank(p, "winBidMap", values, byMoney);
	}

	/** 分红排行：按分得的分红总额 */
	private Map<String, Object> dividendRank(Map<String, String> p) {
		Map<Object, Double> sums = new LinkedHashMap<>();
		for (Map<String, Object> bill : state.where("bill", "type", "dividend")) {
			sums.merge(bill.get("username"), number(bill.get("amount")), Double::sum);
		}
		return rank(p, "dividendMap", sums, true);
	}

	/** 已出结果（task_status 3）的任务中中标的方案，categoryId 不空时只取该分类的任务 */
	private List<Map<String, Object>> wonPlans(String categoryId) {
		List<Map<String, Object>> plans = new ArrayList<>();
		for (Map<String, Object> task : state.where("task", "task_status", 3)) {
			if (categoryId.isEmpty() || categoryId.equals(String.valueOf(task.get("task_category_id")))) {
				for (Map<String, Object> item : state.where("task_item", "task_sn", task.get("task_sn"))) {
					Map<String, Object> plan = state.find("plan", "plan_id", item.get("win_plan_id"));
					if (plan != null) {
						plans.add(plan);
					}
				}
			}
		}
		return plans;
	}

	/** 方案中标的子任务的现金奖励 */
	private double reward(Map<String, Object> plan) {
		return number(state.find("task_item", "win_plan_id", plan.get("plan_id")).get("reward_cash"));
	}

	/**
	 * 排行结果放在 name 下，是 RecommendMapBean：memberMap 为我的一行，memberMaps 为第 pageNumber 页。
	 * 值大于 0 的非系统会员按值从大到小排名，同值时先注册的在前；不在榜上的名次为“未上榜”
	 */
	private Map<String, Object> rank(Map<String, String> p, String name, Map<Object, Double> values,
			boolean money) {
		Map<String, Object> me = state.member(p);
		if (me == null) {
			return AppServer.expired();
		}
		List<Map<String, Object>> ranked = new ArrayList<>();
		for (Map<String, Object> member : state.table("member")) {
			if (values.getOrDefault(member.get("username"), 0.0) > 0 && !Boolean.TRUE.equals(member.get("is_system"))) {
				ranked.add(member);
			}
		}
		ranked.sort((a, b) -> Double.compare(values.get(b.get("username")), values.get(a.get("username"))));
		List<Map<String, Object>> rows = new ArrayList<>();
		int from = (Integer.parseInt(p.get("pageNumber")) - 1) * PAGE_SIZE;
		for (int i = from; i < ranked.size() && i < from + PAGE_SIZE; i++) {
			rows.add(row(ranked.get(i), String.valueOf(i + 1), values, money));
		}
		int mine = ranked.indexOf(me);
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("memberMap", row(me, mine < 0 ? "未上榜" : String.valueOf(mine + 1), values, money));
		map.put("memberMaps", rows);
		Map<String, Object> r = AppServer.ok();
		r.put(name, map);
		return r;
	}

	/** MemberMapBean 的字段：次数或人数在 count，金额在 price */
	private static Map<String, Object> row(Map<String, Object> member, String rank, Map<Object, Double> values,
			boolean money) {
		double value = values.getOrDefault(member.get("username"), 0.0);
		Map<String, Object> row = new LinkedHashMap<>();
		for (String key : new String[] { "username", "nickname", "headPortrait", "gender" }) {
			row.put(key, member.get(key));
		}
		row.put("rank", rank);
		row.put("count", money ? "0" : String.valueOf((long) value));
		row.put("price", money ? money(value) : "0.00");
		return row;
	}

	private static double number(Object value) {
		return value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value));
	}

	private static String money(double value) {
		return String.format("%.2f", value);
	}
}
