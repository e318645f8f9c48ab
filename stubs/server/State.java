package server;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务器替身的数据：一个模型供所有接口共用。每张表（member、task、order、message……）是一串行，
 * 每行一个 Map，键与应用的实体字段同名；id 由 nextId 统一编号。
 * <ul>
 * <li>member: username（即手机号）、phone、password、payPassword（明文，"" 为未设）、nickname、gender、birth、
 * headPortrait、balance（"0.00"）、point、access_token、isMustInterest、isMustTrade、is_system、is_shareholder、
 * interestIds、tradeIds（List&lt;String&gt;）</li>
 * <li>task: task_sn、username（发布者）、type（0 单个 1 多个）、model（0 直评 1 打分）、task_category_id、name、
 * introduction、image_keys（逗号分隔）、task_status（0 草稿未付款 1 进行中 3 已出结果）、createDate、end_time（毫秒）</li>
 * <li>task_item: task_sn、task_item_sn、task_item_index（从 1 起）、title、introduction、image_keys、reward_type、
 * reward_cash（金额）、reward_material（Map）、tags（标签 id 的 List）、win_plan_id（中标的方案）</li>
 * <li>plan: plan_id、task_sn、task_item_sn、username、title、introduction、image_keys、voteNum、createDate</li>
 * <li>vote: task_sn、plan_id、username；order: order_sn、task_sn、username、amount、fee、status（0 未付 1 已付）</li>
 * <li>bill（余额变动）: username、amount（带正负号）、type、memo、createDate；point: username、point、memo、createDate；
 * message: username、title、content、createDate</li>
 * </ul>
 */
public class State {

	/** 与 HttpResult 相同的密码密钥和验证码签名密钥 */
	static final String AES_KEY = "YOUR_AES_KEY_16B";
	static final String SIGN_KEY = "YOUR_SIGN_KEY";

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	private long nextId = 1;

	public synchronized List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public synchronized long nextId() {
		return nextId++;
	}

	/** 加一行：键值成对给出，自动加 id */
	public synchronized Map<String, Object> insert(String table, Object... keyValues) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", nextId());
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			row.put((String) keyValues[i], keyValues[i + 1]);
		}
		table(table).add(row);
		return row;
	}

	/** 某列等于 value 的第一行，没有时为 null（比较字符串形式） */
	public synchronized Map<String, Object> find(String table, String key, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** 某列等于 value 的所有行 */
	public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** 令牌 access_token 对应的会员，令牌无效时为 null */
	public Map<String, Object> member(Map<String, String> params) {
		String token = params.get("access_token");
		return token == null || token.isEmpty() ? null : find("member", "access_token", token);
	}

	/** 加一个会员：username 即手机号，密码存明文，余额 0 */
	public Map<String, Object> addMember(String phone, String password, String nickname) {
		return insert("member", "username", phone, "phone", phone, "password", password,
				"nickname", nickname, "balance", "0.00", "point", 0L, "gender", "0",
				"headPortrait", "", "isMustInterest", true, "isMustTrade", true,
				"is_system", false, "is_shareholder", false, "access_token", "");
	}

	/** 加一个任务和它的第一个子任务，状态 task_status，结束时间在 days 天后 */
	public Map<String, Object> addTask(Object username, int type, int model, Object categoryId, String name,
			String introduction, int taskStatus, int days) {
		long now = System.currentTimeMillis();
		Map<String, Object> task = insert("task", "username", username, "type", type, "model", model,
				"task_category_id", categoryId, "name", name, "introduction", introduction, "image_keys", "",
				"task_status", taskStatus, "createDate", now, "end_time", now + days * 86400000L);
		task.put("task_sn", "T" + task.get("id"));
		Map<String, Object> item = insert("task_item", "task_sn", task.get("task_sn"), "task_item_index", 1,
				"title", name, "introduction", introduction, "image_keys", "", "tags", new ArrayList<Object>());
		item.put("task_item_sn", "I" + item.get("id"));
		return task;
	}

	/** 给会员留一条消息 */
	public Map<String, Object> message(Object username, String title, String content) {
		return insert("message", "username", username, "title", title, "content", content,
				"createDate", System.currentTimeMillis());
	}

	/** 给会员记积分 */
	public synchronized void point(Object username, long point, String memo) {
		Map<String, Object> member = find("member", "username", username);
		member.put("point", ((Number) member.get("point")).longValue() + point);
		insert("point", "username", username, "point", point, "memo", memo, "createDate", System.currentTimeMillis());
	}

	/** 解开应用用 AES 加密的密码 */
	static String decrypt(String content) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
			return new String(cipher.doFinal(Base64.getDecoder().decode(content)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** 32 位小写 MD5，用于核对签名 */
	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
