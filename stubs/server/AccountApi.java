package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 服务器替身：会员账号的接口（登录、注册、验证码、找回密码、退出、兴趣和行业），数据在 AppServer.state。
 * 验证码表 code: phone、codeType、code；兴趣表 interest: interest_id、name、category；
 * 行业表 trade: trade_id、name、category；会员另有 recommend_code（8 位推荐码）、recommender（推荐人手机号）。
 */
class AccountApi {

	/** 要令牌、且只发给本账号手机的验证码类型（支付密码、绑定提现账户） */
	private static final List<String> MEMBER_CODE_TYPES = Arrays.asList("resetPayPwd", "bing_alipay",
			"bing_wechat", "bing_bank");

	private static final Random RANDOM = new Random();

	private final State state;

	AccountApi(AppServer server) {
		state = server.state;
		if (state.table("interest").isEmpty()) {
			catalog("interest", "生活", "美食", "旅行", "摄影");
			catalog("interest", "科技", "数码", "编程", "汽车");
			catalog("interest", "文化", "阅读", "音乐", "电影");
			catalog("trade", "互联网", "软件", "电商", "游戏");
			catalog("trade", "金融", "银行", "保险");
			catalog("trade", "制造", "机械", "电子");
		}
		server.on("/login.do", this::login);
		server.on("/register.do", this::register);
		server.on("/send_code.do", this::sendCode);
		server.on("/check_phone_exist.do", this::checkPhoneExist);
		server.on("/forget_password.do", this::forgetPassword);
		server.on("/logout.do", AppServer.signedIn(state, this::logout));
		server.on("/interest/list.do", p -> list("interest", "interests"));
		server.on("/trade/list.do", p -> list("trade", "trades"));
		server.on("/member/update_interest.do", AppServer.signedIn(state, (p, member) -> choose(p, member, "interest", "interestIds", "isMustInterest")));
		server.on("/member/update_trade.do", AppServer.signedIn(state, (p, member) -> choose(p, member, "trade", "tradeIds", "isMustTrade")));
	}

	/** 登录：username 为手机号，enPassword 为 AES 密文；成功时发新令牌 */
	private Map<String, Object> login(Map<String, String> p) {
		Map<String, Object> member = state.find("member", "username", p.get("username"));
		if (member == null || !member.get("password").equals(State.decrypt(p.get("enPassword")))) {
			return AppServer.fail("用户名或密码错误");
		}
		member.put("access_token", UUID.randomUUID().toString());
		Map<String, Object> r = AppServer.ok();
		r.put("member", memberBean(member));
		return r;
	}

	/** MemberBean 的字段 */
	static Map<String, Object> memberBean(Map<String, Object> member) {
		Map<String, Object> bean = new LinkedHashMap<>();
		for (String key : new String[] { "access_token", "balance", "isMustTrade", "isMustInterest",
				"is_shareholder", "is_system", "point", "gender", "headPortrait", "nickname", "username" }) {
			bean.put(key, member.get(key));
		}
		return bean;
	}

	/**
	 * 发验证码：sign 为 MD5("codeType=..&phone=..&key=签名密钥")。register 只发给未注册的手机，forgetPwd 只发给已注册的，
	 * resetPayPwd、bing_alipay、bing_wechat、bing_bank 要有效令牌并只发给本账号的手机。验证码打印在控制台（代替短信）。
	 */
	private Map<String, Object> sendCode(Map<String, String> p) {
		String phone = p.get("phone");
		String codeType = p.get("codeType");
		if (!State.md5("codeType=" + codeType + "&phone=" + phone + "&key=" + State.SIGN_KEY).equals(p.get("sign"))) {
			return AppServer.fail("签名错误");
		}
		if (phone == null || !phone.matches("^1\\d{10}$")) {
			return AppServer.fail("手机号格式不对");
		}
		Map<String, Object> owner = state.find("member", "username", phone);
		if ("register".equals(codeType)) {
			if (owner != null) {
				return AppServer.fail("该手机号已注册");
			}
		} else if ("forgetPwd".equals(codeType)) {
			if (owner == null) {
				return AppServer.fail("该手机号未注册");
			}
		} else if (MEMBER_CODE_TYPES.contains(codeType)) {
			Map<String, Object> member = state.member(p);
			if (member == null) {
				return AppServer.expired();
			}
			if (member != owner) {
				return AppServer.fail("请输入本账号的手机号");
			}
		} else {
			return AppServer.fail("验证码类型错误");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		synchronized (state) {
			state.table("code").removeIf(row -> phone.equals(row.get("phone")) && codeType.equals(row.get("codeType")));
		}
		state.insert("code", "phone", phone, "codeType", codeType, "code", code);
		System.out.println("短信 " + phone + "：验证码 " + code + "（" + codeType + "）");
		return AppServer.ok();
	}

	/** 核对验证码：是发给该手机、该类型的最后一个验证码时为真（不作废，供前一步核对） */
	static boolean checkCode(State state, String phone, String codeType, String code) {
		synchronized (state) {
			for (Map<String, Object> row : state.table("code")) {
				if (row.get("phone").equals(phone) && row.get("codeType").equals(codeType)) {
					return row.get("code").equals(code);
				}
			}
		}
		return false;
	}

	/** 核对并作废验证码：最后一步（注册、重置密码、绑定）用，核对通过后同一验证码不能再用 */
	static boolean useCode(State state, String phone, String codeType, String code) {
		synchronized (state) {
			return checkCode(state, phone, codeType, code) && state.table("code")
					.removeIf(row -> row.get("phone").equals(phone) && row.get("codeType").equals(codeType));
		}
	}

	/** 下一步前核对手机号和验证码：codeType 与发码时相同 */
	private Map<String, Object> checkPhoneExist(Map<String, String> p) {
		boolean exists = state.find("member", "username", p.get("phone")) != null;
		if ("register".equals(p.get("codeType")) && exists) {
			return AppServer.fail("该手机号已注册");
		}
		if ("forgetPwd".equals(p.get("codeType")) && !exists) {
			return AppServer.fail("该手机号未注册");
		}
		if (!checkCode(state, p.get("phone"), p.get("codeType"), p.get("code"))) {
			return AppServer.fail("验证码错误");
		}
		return AppServer.ok();
	}

	/** 注册：验证码、推荐码（推荐人的推荐码或手机号）；成功即登录，返回令牌和自己的推荐码，须再选兴趣和行业 */
	private Map<String, Object> register(Map<String, String> p) {
		String phone = p.get("phone");
		if (state.find("member", "username", phone) != null) {
			return AppServer.fail("该手机号已注册");
		}
		if (!useCode(state, phone, "register", p.get("code"))) {
			return AppServer.fail("验证码错误");
		}
		Map<String, Object> referrer = state.find("member", "recommend_code", p.get("recommdCode"));
		if (referrer == null) {
			referrer = state.find("member", "username", p.get("recommdCode"));
		}
		if (referrer == null) {
			return AppServer.fail("推荐码不存在");
		}
		Map<String, Object> member = state.addMember(phone, State.decrypt(p.get("enPassword")), p.get("nickname"));
		member.put("recommender", referrer.get("username"));
		recommendCode(state, member);
		member.put("access_token", UUID.randomUUID().toString());
		Map<String, Object> r = AppServer.ok();
		r.put("access_token", member.get("access_token"));
		r.put("recommend_code", member.get("recommend_code"));
		return r;
	}

	/** 会员的 8 位推荐码，没有时发一个不重复的 */
	static String recommendCode(State state, Map<String, Object> member) {
		synchronized (state) {
			while (member.get("recommend_code") == null) {
				String code = String.format("%08d", RANDOM.nextInt(100000000));
				if (state.find("member", "recommend_code", code) == null) {
					member.put("recommend_code", code);
				}
			}
			return (String) member.get("recommend_code");
		}
	}

	/** 忘记密码：验证码核对通过后改为新密码 */
	private Map<String, Object> forgetPassword(Map<String, String> p) {
		Map<String, Object> member = state.find("member", "username", p.get("phone"));
		if (member == null) {
			return AppServer.fail("该手机号未注册");
		}
		if (!useCode(state, p.get("phone"), "forgetPwd", p.get("code"))) {
			return AppServer.fail("验证码错误");
		}
		member.put("password", State.decrypt(p.get("enPassword")));
		return AppServer.ok();
	}

	/** 退出登录：令牌作废 */
	private Map<String, Object> logout(Map<String, String> p, Map<String, Object> member) {
		member.put("access_token", "");
		return AppServer.ok();
	}

	/** 兴趣或行业目录的一类 */
	private void catalog(String table, String category, String... names) {
		for (String name : names) {
			Map<String, Object> row = state.insert(table, "name", name, "category", category);
			row.put(table + "_id", String.valueOf(row.get("id")));
		}
	}

	/** 兴趣或行业列表：按类分组，每类 {name, interests|trades: [{interest_id|trade_id, name}]} */
	private Map<String, Object> list(String table, String key) {
		Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
		for (Map<String, Object> row : state.table(table)) {
			Map<String, Object> group = groups.computeIfAbsent((String) row.get("category"), name -> {
				Map<String, Object> g = new LinkedHashMap<>();
				g.put("name", name);
				g.put(key, new ArrayList<Map<String, Object>>());
				return g;
			});
			Map<String, Object> item = new LinkedHashMap<>();
			item.put(table + "_id", row.get(table + "_id"));
			item.put("name", row.get("name"));
			((List<Map<String, Object>>) group.get(key)).add(item);
		}
		Map<String, Object> r = AppServer.ok();
		r.put(key, new ArrayList<>(groups.values()));
		return r;
	}

	/** 保存会员的兴趣或行业（逗号隔开的 id），之后登录不再要求选择 */
	private Map<String, Object> choose(Map<String, String> p, Map<String, Object> member, String table, String idsKey, String mustKey) {
		List<String> ids = new ArrayList<>();
		for (String id : p.getOrDefault(idsKey, "").split(",")) {
			if (state.find(table, table + "_id", id) == null) {
				return AppServer.fail("请重新选择");
			}
			ids.add(id);
		}
		member.put(idsKey, ids);
		member.put(mustKey, false);
		return AppServer.ok();
	}
}
