package server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器替身：钱包、银行卡和提现的接口，数据在 AppServer.state。
 * 自有的表：bank（bank_id、bank_name、icon）、member_bank（member_bank_id、username、bank_id、bank_name、bank_num、
 * accountHolder、contactNum）；member 另有 alipay_account、wechat_account。
 * bill 的 type：withdraw 提现、dividend 分红，其余由写入者命名；明细按 type 筛选，空为全部。
 */
class WalletApi {

	/** 每页条数 */
	static final int PAGE_SIZE = 10;

	private final State state;

	WalletApi(AppServer server) {
		state = server.state;
		for (String name : new String[] { "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行",
				"招商银行", "中国邮政储蓄银行", "兴业银行", "浦发银行", "中信银行", "民生银行", "光大银行" }) {
			Map<String, Object> bank = state.insert("bank", "bank_name", name, "icon", "");
			bank.put("bank_id", String.valueOf(bank.get("id")));
		}
		server.on("/member/wallet/get_my_wallet.do", AppServer.signedIn(state, this::getMyWallet));
		server.on("/member/wallet/get_my_biil.do", AppServer.signedIn(state, this::getMyBlanceDetail));
		server.on("/member/wallet/get_bank.do", this::getBankInfo);
		server.on("/member/wallet/bind_bank.do", AppServer.signedIn(state, this::boundBankCard));
		server.on("/member/wallet/bind_wechat.do", this::boundWeChat);
		server.on("/member/wallet/bind_alipay.do", this::boundAlPay);
		server.on("/member/wallet/get_my_bank.do", AppServer.signedIn(state, this::getBoundCard));
		server.on("/member/wallet/del_my_bank.do", AppServer.signedIn(state, this::delBankCard));
		server.on("/member/wallet/applyfor_withdrawals.do", AppServer.signedIn(state, this::sumitApply));
	}

	/** 我的钱包：余额、累计分红、银行卡数、支付宝和微信账号 */
	private Map<String, Object> getMyWallet(Map<String, String> p, Map<String, Object> member) {
		BigDecimal dividend = BigDecimal.ZERO;
		for (Map<String, Object> bill : state.where("bill", "username", member.get("username"))) {
			if ("dividend".equals(bill.get("type"))) {
				dividend = dividend.add(new BigDecimal(String.valueOf(bill.get("amount"))));
			}
		}
		Map<String, Object> wallet = new LinkedHashMap<>();
		wallet.put("balance", member.get("balance"));
		wallet.put("count_dividend", dividend.setScale(2).toPlainString());
		wallet.put("bank_count", state.where("member_bank", "username", member.get("username")).size());
		wallet.put("alipay_account", member.getOrDefault("alipay_account", ""));
		wallet.put("wechat_account", member.getOrDefault("wechat_account", ""));
		Map<String, Object> r = AppServer.ok();
		r.put("memberMap", wallet);
		return r;
	}

	/** 余额明细：type 为空时全部，否则只列该类，最新在前，按页 */
	private Map<String, Object> getMyBlanceDetail(Map<String, String> p, Map<String, Object> member) {
		String type = p.getOrDefault("type", "");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<Map<String, Object>> rows = new ArrayList<>();
		List<Map<String, Object>> bills = state.where("bill", "username", member.get("username"));
		for (int i = bills.size() - 1; i >= 0; i--) {
			Map<String, Object> bill = bills.get(i);
			if (type.isEmpty() || type.equals(bill.get("type"))) {
				String amount = String.valueOf(bill.get("amount"));
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("reason", bill.get("memo"));
				row.put("create_date", format.format(new Date(((Number) bill.get("createDate")).longValue())));
				row.put("amount", amount.replaceFirst("^[+-]", ""));
				row.put("billType", amount.startsWith("-") ? 1 : 0);
				rows.add(row);
			}
		}
		Map<String, Object> r = AppServer.ok();
		r.put("billFundMaps", page(rows, p));
		return r;
	}

	/** 可绑定的银行，按关键字筛选 */
	private Map<String, Object> getBankInfo(Map<String, String> p) {
		String keyword = p.getOrDefault("keyword", "");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> bank : state.table("bank")) {
			if (String.valueOf(bank.get("bank_name")).contains(keyword)) {
				rows.add(bank);
			}
		}
		Map<String, Object> r = AppServer.ok();
		r.put("bankMaps", page(rows, p));
		return r;
	}

	/** 绑定银行卡：验证码对了才记下这张卡 */
	private Map<String, Object> boundBankCard(Map<String, String> p, Map<String, Object> member) {
		String error = checkCode(p, "bing_bank");
		if (error != null) {
			return AppServer.fail(error);
		}
		for (Map<String, Object> card : state.where("member_bank", "username", member.get("username"))) {
			if (p.get("bankNum").equals(card.get("bank_num"))) {
				return AppServer.fail("该银行卡已绑定");
			}
		}
		Map<String, Object> card = state.insert("member_bank", "username", member.get("username"),
				"bank_id", p.get("bankId"), "bank_name", p.get("bankName"), "bank_num", p.get("bankNum"),
				"accountHolder", p.get("accountHolder"), "contactNum", p.get("contactNum"));
		card.put("member_bank_id", String.valueOf(card.get("id")));
		return AppServer.ok();
	}

	private Map<String, Object> boundWeChat(Map<String, String> p) {
		return bindAccount(p, "bing_wechat", "wechat_account", p.get("wechatAccount"));
	}

	private Map<String, Object> boundAlPay(Map<String, String> p) {
		return bindAccount(p, "bing_alipay", "alipay_account", p.get("aliplayAccount"));
	}

	/** 绑定支付宝或微信账号：验证码对了才记到会员上 */
	private Map<String, Object> bindAccount(Map<String, String> p, String codeType, String key, String account) {
		Map<String, Object> member = state.member(p);
		if (member == null) {
			return AppServer.expired();
		}
		if (account == null || account.isEmpty()) {
			return AppServer.fail("请输入账号");
		}
		String error = checkCode(p, codeType);
		if (error != null) {
			return AppServer.fail(error);
		}
		member.put(key, account);
		return AppServer.ok();
	}

	/** 我绑定的银行卡 */
	private Map<String, Object> getBoundCard(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> r = AppServer.ok();
		r.put("memberBankMaps", page(state.where("member_bank", "username", member.get("username")), p));
		return r;
	}

	/** 删除自己的一张银行卡 */
	private Map<String, Object> delBankCard(Map<String, String> p, Map<String, Object> member) {
		Map<String, Object> card = state.find("member_bank", "member_bank_id", p.get("memberBankId"));
		if (card == null || !card.get("username").equals(member.get("username"))) {
			return AppServer.fail("银行卡不存在");
		}
		synchronized (state) {
			state.table("member_bank").remove(card);
		}
		return AppServer.ok();
	}

	/** 提现：核对支付密码、账户和余额，扣余额并记一笔 withdraw 账单。accountType 0 支付宝 1 微信 2 银行卡 */
	private Map<String, Object> sumitApply(Map<String, String> p, Map<String, Object> member) {
		String payPassword = String.valueOf(member.getOrDefault("payPassword", ""));
		if (payPassword.isEmpty()) {
			return AppServer.fail("请先设置支付密码");
		}
		if (!payPassword.equals(State.decrypt(p.get("payPassword")))) {
			return AppServer.fail("支付密码错误");
		}
		String memo;
		switch (p.getOrDefault("accountType", "")) {
		case "0":
			memo = to(member.get("alipay_account"), p.get("account"), "提现到支付宝");
			break;
		case "1":
			memo = to(member.get("wechat_account"), p.get("account"), "提现到微信");
			break;
		case "2":
			Map<String, Object> card = state.find("member_bank", "member_bank_id", p.get("memberBankId"));
			memo = card == null || !card.get("username").equals(member.get("username")) ? null
					: "提现到" + card.get("bank_name");
			break;
		default:
			memo = null;
		}
		if (memo == null) {
			return AppServer.fail("请选择提现方式");
		}
		BigDecimal amount = new BigDecimal(p.get("amount")).setScale(2);
		synchronized (state) {
			BigDecimal balance = new BigDecimal(String.valueOf(member.get("balance")));
			if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
				return AppServer.fail("余额不足");
			}
			member.put("balance", balance.subtract(amount).setScale(2).toPlainString());
			state.insert("bill", "username", member.get("username"), "amount", "-" + amount.toPlainString(),
					"type", "withdraw", "memo", memo, "createDate", System.currentTimeMillis());
		}
		return AppServer.ok();
	}

	/** 提现账户须是会员绑定的那个，是时给出账单说明，否则 null */
	private static String to(Object bound, String account, String memo) {
		return bound != null && !String.valueOf(bound).isEmpty() && bound.equals(account) ? memo : null;
	}

	/** 核对并作废发给该手机的验证码，错时给出错误 */
	private String checkCode(Map<String, String> p, String codeType) {
		return AccountApi.useCode(state, p.get("phone"), codeType, p.get("code")) ? null : "验证码错误";
	}

	/** 第 pageNumber 页（从 1 起） */
	private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> p) {
		int from = (Integer.parseInt(p.getOrDefault("pageNumber", "1")) - 1) * PAGE_SIZE;
		return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
	}
}
