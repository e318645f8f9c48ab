package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** 服务器替身：会员账号的接口（登录……），数据在 AppServer.state */
class AccountApi {

	private final State state;

	AccountApi(AppServer server) {
		state = server.state;
		server.on("/login.do", this::login);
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
}
