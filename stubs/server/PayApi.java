package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：支付任务、支付密码和称号的接口，数据在 AppServer.state。
 * 订单金额 = 悬赏金额（各子任务的现金悬赏 reward_cash 与投票奖金 max_vote_amount 之和）+ 平台服务费（悬赏金额的 10%）。
 * 表 title（可领取的称号）: name、icon、titleType（0 荣誉 1 股东）；member_title: username、title_id；
 * title_apply（称号申请）: username、title_id、name、memo（出价）、task_sn、status（-1 未支付 1 成功）、createDate。
 */
class PayApi {

	/** 平台服务费率 */
	static final BigDecimal FEE_RATE = new BigDecimal("0.10");
	/** 支付方式：payment_method_id、名称、method（0 支付宝 1 微信 2 余额） */
	private static final String[][] METHODS = { { "1", "支付宝支付", "0" }, { "2", "微信支付", "1" }, { "3", "余额支付", "2" } };

	private final State state;

	PayApi(AppServer server) {
		state = server.state;
		state.insert("title", "name", "点子王", "icon", "", "titleType", 0);
		state.insert("title", "name", "投票达人", "icon", "", "titleType", 0);
		state.insert("title", "name", "原始股东", "icon", "", "titleType", 1);
		server.on("/member/order/build_order.do", AppServer.signedIn(state, this::buildOrder));
		server.on("/member/order/create_order.do", AppServer.signedIn(state, this::createOrder));
		server.on("/payment_method/list.do", this::paymentMethodList);
		server.on("/member/order/payment_order.do", AppServer.signedIn(state, this::paymentOrder));
		server.on("/member/reset_pay_password.do", AppServer.signedIn(state, this::resetPayPassword));
		server.on("/member/title/get_my_title.do", AppServer.signedIn(state, this::getMyTitle));
		server.on("/member/title/get_my_title_history.do", AppServer.signedIn(state, this::myTitleHistory));
		server.on("/member/title/add_my_title.do", AppServer.signedIn(state, this::addMyTitle));
		server.on("/member/title/calculate.do", AppServer.signedIn(state, (q, member) -> calculate(q)));
	}

	/** 待支付的任务：内容、份数、悬赏金额和服务费；免费任务直接发布 */
	private Map<String, Object> buildOrder(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> task = myTask(member, p.get("task_sn"));
		if (task == null) {
			return AppServer.fail("任务不存在");
		}
		Map<String, Object> r = AppServer.ok();
		r.putAll(taskMap(task));
		r.put("image_keys", task.get("image_keys"));
		List<Map<String, Object>> items = state.where("task_item", "task_sn", task.get("task_sn"));
		boolean free = !items.isEmpty();
		for (Map<String, Object> item : items) {
			free &= "1".equals(String.valueOf(item.get("is_free")));
		}
		if (free) {
			task.put("task_status", 1);
		}
		r.put("is_free", free);
		return r;
	}

	/** 生成订单：金额由任务的悬赏算出 */
	private Map<String, Object> createOrder(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> task = myTask(member, p.get("task_sn"));
		if (task == null) {
			return AppServer.fail("任务不存在");
		}
		if (!"0".equals(String.valueOf(task.get("task_status")))) {
			return AppServer.fail("任务已支付");
		}
		BigDecimal price = price(task);
		BigDecimal fee = fee(price);
		Map<String, Object> order = state.insert("order", "task_sn", task.get("task_sn"), "username",
				member.get("username"), "amount", price.add(fee).toPlainString(), "fee", fee.toPlainString(), "status", 0);
		order.put("order_sn", "O" + order.get("id"));
		Map<String, Object> r = AppServer.ok();
		r.put("order_sn", order.get("order_sn"));
		r.put("amount", new BigDecimal((String) order.get("amount")));
		return r;
	}

	private Map<String, Object> paymentMethodList(Map<String, String> p) {
		List<Map<String, Object>> methods = new ArrayList<>();
		for (String[] m : METHODS) {
			methods.add(Map.of("payment_method_id", m[0], "name", m[1], "method", m[2]));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("payment_methods", methods);
		return r;
	}

	/**
	 * 支付订单：余额支付核对支付密码和余额，扣款、记账、订单已付、任务发布、留消息；
	 * 支付宝、微信只给出支付单号，付款结果由它们通知，订单仍未付
	 */
	private Map<String, Object> paymentOrder(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> order = state.find("order", "order_sn", p.get("order_sn"));
		if (order == null || !order.get("username").equals(member.get("username"))) {
			return AppServer.fail("订单不存在");
		}
		if (!"0".equals(String.valueOf(order.get("status")))) {
			return AppServer.fail("订单已支付");
		}
		String method = String.valueOf(p.get("paymentMethodId"));
		Map<String, Object> r = AppServer.ok();
		if ("1".equals(method)) {
			r.put("paymentSn", "P" + state.nextId());
			r.put("notify_url", "");
			return r;
		} else if ("2".equals(method)) {
			r.put("prepay_id", "WX" + state.nextId());
			return r;
		} else if (!"3".equals(method)) {
			return AppServer.fail("不支持的支付方式");
		}
		Object payPassword = member.get("payPassword");
		if (payPassword == null || "".equals(payPassword)) {
			return AppServer.fail("请先设置支付密码");
		}
		String given = p.get("payPassword");
		if (given == null || !payPassword.equals(State.decrypt(given))) {
			return AppServer.fail("支付密码错误");
		}
		BigDecimal amount = new BigDecimal((String) order.get("amount"));
		BigDecimal balance = new BigDecimal((String) member.get("balance"));
		if (balance.compareTo(amount) < 0) {
			return AppServer.fail("余额不足");
		}
		member.put("balance", balance.subtract(amount).toPlainString());
		order.put("status", 1);
		Map<String, Object> task = state.find("task", "task_sn", order.get("task_sn"));
		task.put("task_status", 1);
		state.insert("bill", "username", member.get("username"), "amount", "-" + amount.toPlainString(), "type", 1,
				"memo", "支付任务：" + task.get("name"), "createDate", System.currentTimeMillis());
		List<Map<String, Object>> applies = state.where("title_apply", "task_sn", task.get("task_sn"));
		for (Map<String, Object> apply : applies) {
			apply.put("status", 1);
			state.insert("member_title", "username", member.get("username"), "title_id", apply.get("title_id"));
		}
		state.message(member.get("username"), "支付成功", "您已支付" + amount.toPlainString() + "元，"
				+ (applies.isEmpty() ? "任务“" + task.get("name") + "”已发布" : "称号“" + task.get("name") + "”已领取"));
		return r;
	}

	/** 设置支付密码：手机号须是本人的，验证码须对 */
	private Map<String, Object> resetPayPassword(Map<String, String> p, Map<String, Object> member) {
		if (!member.get("phone").equals(p.get("phone"))) {
			return AppServer.fail("手机号与账号不符");
		}
		String password = State.decrypt(p.get("payPassword"));
		if (!password.matches("\\d{6}")) {
			return AppServer.fail("密码格式为6位数字");
		}
		if (!AccountApi.useCode(state, p.get("phone"), "resetPayPwd", p.get("code"))) {
			return AppServer.fail("验证码错误");
		}
		member.put("payPassword", password);
		return AppServer.ok();
	}

	/** 我的称号：memberTitleType 0 已获得、1 可领取；titleType 0 荣誉、1 股东 */
	private Map<String, Object> getMyTitle(Map<String, String> p, Map<String, Object> member) {
		List<Object> mine = new ArrayList<>();
		for (Map<String, Object> row : state.where("member_title", "username", member.get("username"))) {
			mine.add(row.get("title_id"));
		}
		boolean owned = "0".equals(p.get("memberTitleType"));
		List<Map<String, Object>> titles = new ArrayList<>();
		for (Map<String, Object> title : state.where("title", "titleType", p.get("titleType"))) {
			if (mine.contains(title.get("id")) == owned) {
				titles.add(pick(title, "id", "name", "icon"));
			}
		}
		Map<String, Object> r = AppServer.ok();
		r.put("memberTitleMaps", titles);
		return r;
	}

	/** 称号申请记录，新的在前，每页 10 条 */
	private Map<String, Object> myTitleHistory(Map<String, String> p, Map<String, Object> member) {
		List<Map<String, Object>> rows = state.where("title_apply", "username", member.get("username"));
		List<Map<String, Object>> history = new ArrayList<>();
		int page = Integer.parseInt(p.getOrDefault("pageNumber", "1"));
		for (int i = rows.size() - 1 - (page - 1) * 10; i >= 0 && history.size() < 10; i--) {
			history.add(pick(rows.get(i), "name", "memo", "createDate", "status"));
		}
		Map<String, Object> r = AppServer.ok();
		r.put("memberApplyTitleMaps", history);
		return r;
	}

	/** 领取称号：出价 amount 成为一个待支付的投票任务，记一条未支付的申请 */
	private Map<String, Object> addMyTitle(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> title = state.find("title", "id", p.get("titleId"));
		BigDecimal amount = new BigDecimal(p.get("amount"));
		if (title == null || amount.compareTo(BigDecimal.ONE) < 0) {
			return AppServer.fail("参数错误");
		}
		Map<String, Object> reward = calculate(amount);
		Map<String, Object> task = state.addTask(member.get("username"), 0, 0, "", (String) title.get("name"),
				member.get("nickname") + "申请领取称号“" + title.get("name") + "”", 0,
				Integer.parseInt((String) reward.get("released_hour")) / 24);
		Map<String, Object> item = state.find("task_item", "task_sn", task.get("task_sn"));
		item.put("max_vote_amount", amount.toPlainString());
		item.putAll(reward);
		state.insert("title_apply", "username", member.get("username"), "title_id", title.get("id"), "name",
				title.get("name"), "memo", "出价" + amount.toPlainString() + "元", "task_sn", task.get("task_sn"), "status", -1,
				"createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		Map<String, Object> r = AppServer.ok();
		r.put("taskMap", taskMap(task));
		return r;
	}

	/** 出价对应的公示时长和投票人数 */
	private Map<String, Object> calculate(Map<String, String> p) {
		Map<String, Object> r = AppServer.ok();
		r.putAll(calculate(new BigDecimal(p.get("amount"))));
		return r;
	}

	/** 每 1 元一位投票人，公示 24 小时，每满 100 元多 24 小时 */
	static Map<String, Object> calculate(BigDecimal amount) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("max_vote_member_num", String.valueOf(amount.intValue()));
		r.put("released_hour", String.valueOf(24 + amount.intValue() / 100 * 24));
		return r;
	}

	/** 一行里的几个键 */
	private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> bean = new LinkedHashMap<>();
		for (String key : keys) {
			bean.put(key, row.get(key));
		}
		return bean;
	}

	/** 会员自己的任务 */
	private Map<String, Object> myTask(Map<String, Object> member, String taskSn) {
		Map<String, Object> task = state.find("task", "task_sn", taskSn);
		return task != null && task.get("username").equals(member.get("username")) ? task : null;
	}

	/** TitlePayBean 和 PayTaskEntity 共有的字段 */
	private Map<String, Object> taskMap(Map<String, Object> task) {
		BigDecimal price = price(task);
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("task_sn", task.get("task_sn"));
		r.put("name", task.get("name"));
		r.put("introduction", task.get("introduction"));
		r.put("taskNum", String.valueOf(state.where("task_item", "task_sn", task.get("task_sn")).size()));
		r.put("totalPrice", price.toPlainString());
		r.put("fee", fee(price).toPlainString());
		return r;
	}

	/** 悬赏金额：各子任务的现金悬赏（reward_type "0"）和投票奖金之和 */
	private BigDecimal price(Map<String, Object> task) {
		BigDecimal price = new BigDecimal("0.00");
		for (Map<String, Object> item : state.where("task_item", "task_sn", task.get("task_sn"))) {
			if ("0".equals(String.valueOf(item.get("reward_type"))) && item.get("reward_cash") != null) {
				price = price.add(new BigDecimal(String.valueOf(item.get("reward_cash"))));
			}
			if (item.get("max_vote_amount") != null && !"".equals(item.get("max_vote_amount"))) {
				price = price.add(new BigDecimal(String.valueOf(item.get("max_vote_amount"))));
			}
		}
		return price.setScale(2, RoundingMode.HALF_UP);
	}

	private static BigDecimal fee(BigDecimal price) {
		return price.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
	}
}
