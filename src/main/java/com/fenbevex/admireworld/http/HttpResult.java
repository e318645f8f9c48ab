/*
 * Wraps each server call of the app as a method that fills an AbRequestParams with that call's
 * fields and passes it, with an endpoint constant and a fresh response entity, to httpGet or
 * httpPost. Those two add the API key, check connectivity, and start the request through
 * AbHttpUtil with a BinaryHttpResponseListener, or report failure to the Handler at once when
 * offline. The listener shows and hides the optional progress dialog, parses the reply through the
 * entity, and posts the parsed entity to the caller's Handler with the endpoint constant as the
 * message's what, so one Handler can sort the replies of many calls. Most calls also read the
 * shared static MyConstant.token at the moment they run, and a reply whose state is "40001" is
 * diverted into logout handling instead of reaching the Handler.
 */
package com.fenbevex.admireworld.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.ab.http.AbBinaryHttpResponseListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.AppOrderPaymentEntity;
import com.fenbevex.admireworld.entity.AppVersionEntity;
import com.fenbevex.admireworld.entity.BalanceEntity;
import com.fenbevex.admireworld.entity.BankEntity;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.DividendMapEntity;
import com.fenbevex.admireworld.entity.FaceBackDetailEntity;
import com.fenbevex.admireworld.entity.FaceBackEntity;
import com.fenbevex.admireworld.entity.HomeDynamicsEntity;
import com.fenbevex.admireworld.entity.HomeEntity;
import com.fenbevex.admireworld.entity.InterestsEntity;
import com.fenbevex.admireworld.entity.MapStatisticsEntity;
import com.fenbevex.admireworld.entity.MemberApplyTitleEntity;
import com.fenbevex.admireworld.entity.MemberEntity;
import com.fenbevex.admireworld.entity.MemberIndexEntity;
import com.fenbevex.admireworld.entity.MemberSpaceEntity;
import com.fenbevex.admireworld.entity.MemberTitleEntity;
import com.fenbevex.admireworld.entity.MessagesEntity;
import com.fenbevex.admireworld.entity.MyBankEntity;
import com.fenbevex.admireworld.entity.MyPlansEntity;
import com.fenbevex.admireworld.entity.MyWalletEntity;
import com.fenbevex.admireworld.entity.OrderEntity;
import com.fenbevex.admireworld.entity.PayTaskEntity;
import com.fenbevex.admireworld.entity.PaymentMethodsEntity;
import com.fenbevex.admireworld.entity.PointBillsEntity;
import com.fenbevex.admireworld.entity.PublicTaskEntity;
import com.fenbevex.admireworld.entity.RecommendMapEntity;
import com.fenbevex.admireworld.entity.RegisterEntity;
import com.fenbevex.admireworld.entity.RepReasonEntity;
import com.fenbevex.admireworld.entity.ReplysEntity;
import com.fenbevex.admireworld.entity.ResultTasksEntity;
import com.fenbevex.admireworld.entity.ResultsEntity;
import com.fenbevex.admireworld.entity.RewardEntity;
import com.fenbevex.admireworld.entity.TagEntity;
import com.fenbevex.admireworld.entity.TagsEntity;
import com.fenbevex.admireworld.entity.TaskCategoryEntity;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.entity.TaskDraftEntity;
import com.fenbevex.admireworld.entity.TaskInfoEntity;
import com.fenbevex.admireworld.entity.TaskItemDetailEntity;
import com.fenbevex.admireworld.entity.TasksEntity;
import com.fenbevex.admireworld.entity.TitlePayEntity;
import com.fenbevex.admireworld.entity.TradesEntity;
import com.fenbevex.admireworld.entity.WinBidMapEntity;
import com.fenbevex.admireworld.utils.AESUtil;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.MD5Util;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.SafeProgressDialog;

/**
 * An instance is bound to one Context, one Handler and at most one dialog. Every request made
 * through it reports to that same Handler and shows that same dialog, so callers usually keep one
 * instance per screen and switch on the message's what.
 */
public class HttpResult {

	/**
	 * Used both for the connectivity check and for toasts. If it is null, isNetworkConnected
	 * returns false and every request takes the offline branch without reaching the network.
	 */
	private Context context;
	private AbHttpUtil mAbHttpUtil;
	/**
	 * Receives every message the requests produce: HTTP_START, HTTP_FINISH, HTTP_FAIL,
	 * NET_CONN_ERROR, and each parsed entity under its endpoint constant.
	 */
	private Handler handler;
	/**
	 * Stays null when the constructor gets an empty message. The listener checks for null before
	 * showing or dismissing it, so requests without a dialog run silently.
	 */
	private ProgressDialog progressDialog;
	private static final String TAG = "ADMIREWORKD_TAG";
	/** 密码加密密钥 **/
	private static final String AES_KEY = "YOUR_AES_KEY_16B";
	/** 验证码签名密钥 **/
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";
	/** 接口密钥 **/
	private static final String API_KEY = "YOUR_API_KEY";

	/**
	 * The dialog is built here but not shown; BinaryHttpResponseListener.onStart shows it. Because
	 * one dialog serves every request of this instance, with two requests in flight the first
	 * onFinish hides it while the second is still running.
	 */
	public HttpResult(final Context context, Handler handler, String dialogMsg) {
		this.context = context;
		this.handler = handler;
		mAbHttpUtil = AbHttpUtil.getInstance(context);
		if (!StringUtil.isEmpty(dialogMsg)) {//显示等待
			progressDialog = new SafeProgressDialog(context, dialogMsg);
			// Cancelling is turned off for both the back key and outside touches, so the dialog
			// stays up until onFinish dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

	}

	/**
	 * 注册 params name phone 手机号 code 验证码 enPassword 密码 recommdCode 推荐人手机号或者推荐码
	 * nickname 昵称
	 * */
	public void register(String phone, String code, String enPassword,
			String recommdCode, String nickname) {
		// Only the password is AES-encrypted. Phone, code, referral code and nickname are sent as
		// given, and the reply is parsed into a RegisterEntity rather than the plain BaseEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("phone", phone);
		params.put("code", code);
		// If encryptECB throws, the stack trace is printed and enPassword is never put. The
		// request is still posted without that field; the other password-encrypting methods below
		// follow the same pattern.
		try {
			params.put("enPassword",
					AESUtil.encryptECB(AES_KEY, enPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("recommdCode", recommdCode);
		params.put("nickname", nickname);
		httpPost(HttpConstant.USER_REGISTER, params, new RegisterEntity());
	}

	/***
	 * 验证登录手机号是否存在 params name phone 用户手机号 code 手机验证码
	 * */
	public void check_phone_exist(String phone, String code, String codeType) {
		// Sent by GET with the phone, code and code type, and no token. The reply is parsed into a
		// plain BaseEntity, so the caller reads only its common fields.
		AbRequestParams params = new AbRequestParams();
		params.put("phone", phone);
		params.put("code", code);
		params.put("codeType", codeType);
		httpGet(HttpConstant.CHECK_PHONEN_NUMBER, params, new BaseEntity());
	}

	/**
	 * 向手机发送验证码 params name phone 用户手机号 codeType 验证码类型 access_token 令牌(可为空)
	 * */
	public void send_code(String phone, String codeType, String access_token) {
		AbRequestParams params = new AbRequestParams();
		params.put("phone", phone);
		params.put("codeType", codeType);
		// The signed text joins codeType, then phone, then the signing key. For example, codeType
		// "1" and phone "123" give "codeType=1&phone=123&key=" followed by SIGN_KEY. MD5Util.md532
		// hashes that text and the digest is sent as sign, so any change to the field order or
		// separators changes the digest.
		String md5 = "codeType=" + codeType + "&phone=" + phone
				+ "&key=" + SIGN_KEY;
		String sign = MD5Util.md532(md5);
		params.put("sign", sign);
		// The token is optional here. It is added only when StringUtil.isNull does not report it
		// as absent, so callers without a token can still ask for a code.
		if (!StringUtil.isNull(access_token)) {
			params.put("access_token", access_token);
		}
		httpPost(HttpConstant.SEND_CODE, params, new BaseEntity());
	}

	/**
	 * 会员登录 params name username 用户名 enPassword 密码
	 **/
	public void login(String username, String enPassword) {
		AbRequestParams params = new AbRequestParams();
		params.put("username", username);
		try {
			params.put("enPassword",
					AESUtil.encryptECB(AES_KEY, enPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Besides the encrypted password, login sends MyConstant.cid, the device name and system
		// name from AppUtils, and the platform fixed to "android". The reply is parsed into a
		// MemberEntity and arrives under HttpConstant.USER_LOGIN.
		params.put("cid", MyConstant.cid);
		params.put("platform", "android");
		params.put("name", AppUtils.phoneDevicename());
		params.put("systemName", AppUtils.systemName());
		httpPost(HttpConstant.USER_LOGIN, params, new MemberEntity());
	}

	/** 忘记密码 **/
	public void forget_password(String phone, String code, String enPassword) {
		// Uses the same AES key and the same skip-on-exception handling as register and login.
		AbRequestParams params = new AbRequestParams();
		params.put("phone", phone);
		params.put("code", code);
		try {
			params.put("enPassword",
					AESUtil.encryptECB(AES_KEY, enPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpPost(HttpConstant.FORGET_PASSWORD, params, new BaseEntity());
	}

	/** 退出登录 **/
	public void logout() {
		AbRequestParams params = new AbRequestParams();
		// Sends whatever MyConstant.token holds at call time. Nothing in this method clears or
		// changes that token.
		params.put("access_token", MyConstant.token);
		httpGet(HttpConstant.USER_LOGOUT, params, new BaseEntity());
	}

	/** 兴趣列表 **/
	public void interest_list() {
		// Sends no fields of its own and no token. httpGet then adds only the API key, and the
		// reply is parsed into an InterestsEntity.
		AbRequestParams params = new AbRequestParams();
		httpGet(HttpConstant.INTEREST_LIST, params, new InterestsEntity());
	}

	/** 行业列表 **/
	public void trade_list() {
		AbRequestParams params = new AbRequestParams();
		httpGet(HttpConstant.TRADE_LIST, params, new TradesEntity());
	}

	/** 更新兴趣列表 params interestIds 关联ID(逗号隔开) **/
	public void update_interest(String interestIds) {
		AbRequestParams params = new AbRequestParams();
		// Like most calls below, this reads MyConstant.token when the method runs, not when the
		// object is built. A token stored after construction is therefore still used.
		params.put("access_token", MyConstant.token);
		params.put("interestIds", interestIds);
		httpPost(HttpConstant.UPDATE_INTEREST, params, new BaseEntity());
	}

	/** 更新行业列表 params tradeIds 关联ID(逗号隔开) **/
	public void update_trade(String tradeIds) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("tradeIds", tradeIds);
		httpPost(HttpConstant.UPDATE_TRADE, params, new BaseEntity());
	}

	/** 获取个人主页 token 会员令牌 **/
	public void member_index() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		httpGet(HttpConstant.MEMBER_INDEX, params, new MemberIndexEntity());
	}

	/** 修改昵称 nickname 用户昵称 **/
	public void change_nickname(String nickname) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("nickname", nickname);
		httpPost(HttpConstant.CHANGE_NICKNAME, params, new BaseEntity());
	}

	/** 修改性别 gender 0 未知 1 男 2 女 **/
	public void update_gender(String gender) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("gender", gender);
		httpPost(HttpConstant.UPDATE_GENDER, params, new BaseEntity());
	}

	/** 修改生日 birth yyyy-MM-dd **/
	public void update_birth(String birth) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("birth", birth);
		httpPost(HttpConstant.UPDATE_BIRTH, params, new BaseEntity());
	}

	/** 修改密码 enPassword 旧密码 enNewPassword 新密码 **/
	public void change_password(String enPassword, String enNewPassword) {
		AbRequestParams params = new AbRequestParams();
		// The old and new passwords are encrypted in separate try blocks. If one encryption
		// throws, only that field is left out and the other is still sent.
		params.put("access_token", MyConstant.token);
		try {
			params.put("enPassword",
					AESUtil.encryptECB(AES_KEY, enPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("enNewPassword",
					AESUtil.encryptECB(AES_KEY, enNewPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpPost(HttpConstant.CHANGE_PASSWORD, params, new BaseEntity());
	}

	/**
	 * 咨询列表 pageNumber 页数
	 */
	public void consultation_list(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// The int page becomes text by concatenation; for example, page 2 is sent as "2". The same
		// conversion is used by the other int-paged calls.
		params.put("pageNumber", pageNumber + "");
		httpGet(HttpConstant.FACDBACK_LIST, params, new FaceBackEntity());
	}

	/** 增加回馈 content 内容 **/
	public void add_faceback(String content) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("content", content);
		httpPost(HttpConstant.ADD_FACEBACK, params, new BaseEntity());
	}

	/** 关注会员 username 会员ID **/
	public void concern_member(String username) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("username", username);
		httpPost(HttpConstant.CONCERN_MEMBER, params, new BaseEntity());
	}

	/** 取消关注会员 username 会员ID **/
	public void cancel_concern_member(String username) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("username", username);
		httpPost(HttpConstant.CANCEL_CONCERN, params, new BaseEntity());
	}

	/** 会员空间浏览 username 会员ID access_token令牌 **/
	public void view_space(String username) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("username", username);
		httpPost(HttpConstant.VIEW_SPACE, params, new MemberSpaceEntity());
	}

	/** 我的积分账单 **/
	public void point_bill() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		httpGet(HttpConstant.POINT_BILL, params, new PointBillsEntity());
	}

	/**
	 * 咨询内容 consultationId 咨询ID
	 * */
	public void consultation_content(String consultationId) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("consultationId", consultationId);
		httpGet(HttpConstant.CONSULTATION_DETAIL, params,
				new FaceBackDetailEntity());
	}

	/**
	 * Fetches one page of messages for the current token. The reply is parsed into a
	 * MessagesEntity and posted under HttpConstant.MESSAGE_LIST.
	 */
	public void message_list(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber + "");
		httpGet(HttpConstant.MESSAGE_LIST, params, new MessagesEntity());
	}

	/**
	 * 任务分类
	 */
	public void task_category() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// Sent by GET. find_child uses the same entity type, so the Handler tells the two replies
		// apart only by TASK_CATEGORY versus FIND_CHILD.
		httpGet(HttpConstant.TASK_CATEGORY, params, new TaskCategoryEntity());
	}

	/**
	 * 添加被投对象 task_sn 要添加的任务ID taskCategoryId 任务分类ID type 被投选项目类型 model 模式
	 * name 被投对象的名称 introduction 被投对象的简介
	 */
	public void add_task_item(String task_sn, String taskCategoryId,
			String type, String model, String name, String introduction) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		params.put("taskCategoryId", taskCategoryId);
		params.put("type", type);
		params.put("model", model);
		params.put("name", name);
		params.put("introduction", introduction);
		httpPost(HttpConstant.ADD_TASK_ITEM, params, new BaseEntity());
	}

	/**
	 * 标签列表 access_token 用户令牌
	 */
	public void tag_list() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		httpPost(HttpConstant.TAG_LIST, params, new TagsEntity());
	}

	/** 添加一个标签 name 标签名称 **/
	public void add_tag(String name) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("name", name);
		// The reply is parsed into a TagEntity instead of a BaseEntity, unlike delete_tag, which
		// only reads the common fields.
		httpPost(HttpConstant.ADD_TAG, params, new TagEntity());
	}

	/**
	 * 删除标签
	 * 
	 * @param tag_id
	 *            tag_id 标签ID
	 */
	public void delete_tag(String tag_id) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("tag_id", tag_id);
		httpPost(HttpConstant.DELETE_TAG, params, new BaseEntity());
	}

	/**
	 * 添加投选对象标签 task_item_sn 投选对象编号 tagIds ids逗号隔开 newTagNames 未提交
	 */
	public void add_taskitem_tag(String task_item_sn, String tagIds,
			String newTagNames) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		params.put("tagIds", tagIds);
		httpPost(HttpConstant.ADD_TASK_TAG, params, new BaseEntity());
	}

	/**
	 * 现金 task_item_sn 投选对象编号 amount 奖励金额
	 */
	public void reward_cash(String task_item_sn, String amount) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		params.put("amount", amount);
		httpPost(HttpConstant.ADD_TASK_REWARD, params, new BaseEntity());
	}

	/**
	 * 积分 task_item_sn 投选对象编号 max_vote_amount 最大投票次数 amount 每一票金额
	 */
	public void task_amount(String task_item_sn, String max_vote_amount,
			String amount) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		params.put("max_vote_amount", max_vote_amount);
		params.put("amount", amount);
		// The reply is parsed into a RewardEntity, the same type calculate uses. The Handler can
		// only tell the two apart by ADD_TASK_MOSTVOTE_AMOUNT versus CALCULATE.
		httpPost(HttpConstant.ADD_TASK_MOSTVOTE_AMOUNT, params, new RewardEntity());
	}

	/**
	 * 删除任务计划 plan_id 任务计划编号
	 */
	public void delete_task_plan(String plan_id) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("plan_id", plan_id);
		httpPost(HttpConstant.DELETE_TASK_PLAN, params, new BaseEntity());
	}

	/**
	 * 添加一个项目
	 */
	public void add_many_task(String taskCategoryId, String model, String name,
			String introduction) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("taskCategoryId", taskCategoryId);
		params.put("model", model);
		params.put("name", name);
		params.put("introduction", introduction);
		// Creates a task from category, model, name and introduction. No task_sn is sent, and the
		// reply comes back as a PublicTaskEntity.
		httpPost(HttpConstant.ADD_MANY_TASK, params, new PublicTaskEntity());
	}

	/** 任务详情 task_sn 任务ID access_token 会员令牌 **/
	public void task_view(String task_sn) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		// Sent by GET with the task number. The reply is parsed into a TasksEntity.
		httpGet(HttpConstant.TASK_VIEW, params, new TasksEntity());
	}

	/** 删除投选项目 task_item_sn 投选项目ID **/
	public void delete_task_item(String task_item_sn) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		httpPost(HttpConstant.DELETE_TASK_ITEM, params, new BaseEntity());
	}

	/**
	 * 被投对象详情 access_token 令牌 task_item_sn 任务ID model 模式 1 直评
	 * 2 打分
	 */
	public void view_task_item(String task_item_sn, String model) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		params.put("model", model);
		httpPost(HttpConstant.VIEW_TASK_ITEM, params, new TaskItemDetailEntity());
	}

	/** 领投统计 date 日期-月 **/
	public void rankStatistics(String date) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("date", date);
		// The date is passed through as given. Its month format is whatever the caller supplies.
		httpPost(HttpConstant.RANK_STATISTICS, params, new MapStatisticsEntity());
	}

	/** 重置支付密码 phone 手机号 code 手机验证码 payPassword 支付密码 **/
	public void reset_pay_password(String phone, String code, String payPassword) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("phone", phone);
		params.put("code", code);
		try {
			// The pay password is encrypted with the same AES key used for login passwords. An
			// exception leaves it out while the request still goes out.
			params.put("payPassword",
					AESUtil.encryptECB(AES_KEY, payPassword));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpPost(HttpConstant.RESET_PAY_PWD, params, new BaseEntity());
	}

	public void build_orde(String task_sn) {
		// Posts the task number to BUILD_ORDER and parses the reply into a PayTaskEntity, posted
		// under that constant.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		httpPost(HttpConstant.BUILD_ORDER, params, new PayTaskEntity());
	}

	/** 获取推荐排行 pageNumber 页面 **/
	public void rank_recommend_rank(String pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber);
		// The page number is already text here, so no conversion is done; the same holds for the
		// other ranking calls below.
		httpPost(HttpConstant.RANK_RECOMMEND_RANK, params,
				new RecommendMapEntity());
	}

	/** 获取中标排行 pageNumber 页面 task_category 任务分类 type 排行类型 **/
	public void rank_win_bid_rank(String pageNumber, String task_category,
			String type) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber);
		params.put("task_category", task_category);
		params.put("type", type);
		httpPost(HttpConstant.RANK_WIN_BID_RANK, params, new WinBidMapEntity());
	}

	/** 获取分红排列 pageNumber 页面 **/
	public void rank_dividend_rank(String pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber);
		httpPost(HttpConstant.RANK_DIVIDEND_RANK, params, new DividendMapEntity());
	}

	/** 生成订单 task_sn 任务id （totalPrice、fee 不提交） **/
	 public void create_order(String task_sn,String totalPrice, String fee) {
	 AbRequestParams params = new AbRequestParams();
	 params.put("access_token", MyConstant.token);
	 params.put("task_sn", task_sn);
	 httpPost(HttpConstant.CREATE_ORDER, params, new OrderEntity());
	 }

	/** 支付方式列表 **/
	public void payment_method_list() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// Sent by GET with only the token. The list is parsed into a PaymentMethodsEntity.
		httpGet(HttpConstant.PAYMENT_MOTHOD_LIST, params,
				new PaymentMethodsEntity());
	}

	/**
	 * 支付订单 paymentMethodId 支付方式id orderSn 订单号 payPassword 支付密码
	 */
	public void payment_order(String paymentMethodId, String order_sn,
			String payPassword) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("paymentMethodId", paymentMethodId);
		params.put("order_sn", order_sn);
		// The pay password is added only when StringUtil.isEmpty is false, so calls with an empty
		// password send no payPassword field at all. When present, it is encrypted like the other
		// passwords.
		if (!StringUtil.isEmpty(payPassword)) {
			try {
				params.put("payPassword",
						AESUtil.encryptECB(AES_KEY, payPassword));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		httpPost(HttpConstant.PAYMENT_ORDER, params,
				new AppOrderPaymentEntity());
		
	}

	/**
	 * 添加任务兴趣关系 params task_sn 任务ID interestIds 关联ID(逗号隔开)
	 */
	public void add_task_interest(String task_sn, String interestIds) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		params.put("interestIds", interestIds);
		httpPost(HttpConstant.ADD_TASK_INTEREST, params, new BaseEntity());
	}

	/**
	 * 添加任务行业关系 params task_sn 任务ID tradeIds 行业ID(逗号隔开)
	 */
	public void add_task_trade(String task_sn, String tradeIds) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		params.put("tradeIds", tradeIds);
		httpPost(HttpConstant.ADD_TASK_TRADE, params, new BaseEntity());
	}

	/** 主页动态 pageNumber 页码 **/
	public void home_dynamic(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber + "");
		// The int page is converted to text, and the reply is parsed into a HomeDynamicsEntity.
		httpPost(HttpConstant.HOME_DYNAMIC, params, new HomeDynamicsEntity());
	}

	public void homepage(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		httpPost(HttpConstant.HOMEPAGE, params, new HomeEntity());
	}

	/** 签到提醒 **/
	public void sign_notice(String id) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("id", id);
		httpPost(HttpConstant.SIGN_NOTICE, params, new BaseEntity());
	}

	/** 搜索任务 **/
	public void search_task(String keyword, int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("keyword", keyword);
		params.put("pageNumber", pageNumber + "");
		// ResultTasksEntity is shared with screen_task and get_my_task. Each reply arrives under
		// its own endpoint constant, which is the only way the Handler can tell them apart.
		httpPost(HttpConstant.SEARCH_TASK, params, new ResultTasksEntity());
	}

	/** 筛选任务 task_category_id 任务分类ID screenType 筛选类型 pageNumber 页码 **/
	public void screen_task(String task_category_id, String screenType,
			int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_category_id", task_category_id);
		params.put("screenType", screenType);
		params.put("pageNumber", pageNumber + "");
		httpPost(HttpConstant.SCREEN_TASK, params, new ResultTasksEntity());
	}

	/** 我的草稿箱 taskType 任务类型 **/
	public void get_my_drafts(int taskType, int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// Both ints are turned into text before being put; for example, taskType 1 and page 3
		// become "1" and "3".
		params.put("taskType", taskType + "");
		params.put("pageNumber", pageNumber + "");
		httpPost(HttpConstant.GET_MY_DRAFTS, params, new TaskDraftEntity());
	}

	/** 查看任务详情 access_token 令牌 task_sn 任务ID task_item_index 三级任务ID **/
	public void view_task_detail(String task_sn, String task_item_index,
			String pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		params.put("task_item_index", task_item_index);
		params.put("pageNumber", pageNumber);
		// The page number is text here and is passed together with the task number and item index.
		// The reply is parsed into a TaskDetailMapEntity.
		httpPost(HttpConstant.VIEW_TASK_DETAIL, params, new TaskDetailMapEntity());
	}

	/** planId 投票计划ID **/
	public void task_vote(String planId) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("planId", planId);
		httpPost(HttpConstant.TASK_PLAN_VOTE, params, new BaseEntity());
	}

	/** 获取举报原因 **/
	public void getReportReason() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// Sent by GET with only the token. The reasons are parsed into a RepReasonEntity.
		httpGet(HttpConstant.GET_REPORT_REASON, params, new RepReasonEntity());
	}

	/** type 举报类型 1足迹视频 2目标电文 3评论 relationId 举报关联ID reason 举报原因 memo 其他原因 **/
	public void submit_report(String relationId, String type, String reason,
			String memo) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("relationId", relationId);
		params.put("type", type);
		params.put("reason", reason);
		params.put("memo", memo);
		httpPost(HttpConstant.SUMBMIT_REPORT, params, new BaseEntity());
	}

	/** 增加评论（不需要回复人ID）评论参数 content 评论内容 plan_id 计划编号（TARGET_ID） **/
	public void submit_comment(String content, String plan_id) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("content", content);
		params.put("plan_id", plan_id);
		httpPost(HttpConstant.SUMBMIT_COMMENT, params, new BaseEntity());
	}

	/** 获取评论列表 planId 目标Id pageNumber 页数 **/
	public void getReviews(String planId, int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("planId", planId);
		params.put("pageNumber", pageNumber + "");
		// Pages the comments of one plan. The int page is converted to text, and the list is
		// parsed into a ReplysEntity.
		httpPost(HttpConstant.VIEW_MORE_REVIEW, params, new ReplysEntity());
	}

	/** 我的钱包 **/
	public void getMyWallet() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// Sends only the token, and the reply is parsed into a MyWalletEntity.
		httpPost(HttpConstant.GETMYWALLET, params, new MyWalletEntity());
	}

	/** 帐户明细 type 1提现明细，2佣金明细 pageNumber 页数 **/
	public void getMyBlanceDetail(String type, int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("type", type);
		params.put("pageNumber", pageNumber + "");
		// The type text is passed through unchanged, and the page is converted from int. Rows come
		// back as a BalanceEntity.
		httpPost(HttpConstant.GETMYBALANCEDETAIL, params, new BalanceEntity());

	}


	/** 绑定支付宝 **/
	public void boundAlPay(String phone, String code, String aliplayAccount) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("phone", phone);
		params.put("code", code);
		// The phone and verification code are sent in the same request as the account name, and
		// the reply is read only as a BaseEntity.
		params.put("aliplayAccount", aliplayAccount);
		httpPost(HttpConstant.BOUNDALIPAY, params, new BaseEntity());
	}

	/** 绑定微信支付 **/
	public void boundWeChat(String phone, String code, String wechatAccount) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("phone", phone);
		params.put("code", code);
		params.put("wechatAccount", wechatAccount);
		httpPost(HttpConstant.BOUNDWECHAT, params, new BaseEntity());
	}

	/**
	 * 绑定银行卡 phone 手机号 code 验证码 accountHolder 持卡人 bankId 银行ID bankName 银行名称
	 * bankNum 卡号 lanhanghao 联行号（以contactNum提交）
	 */
	public void boundBankCard(String phone, String code,
			String accountHolder, String bankId, String bankName,
			String bankNum, String lanhanghao) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("phone", phone);
		params.put("code", code);
		params.put("accountHolder", accountHolder);
		params.put("bankId", bankId);
		params.put("bankName", bankName);
		params.put("bankNum", bankNum);
		params.put("contactNum", lanhanghao);
		httpPost(HttpConstant.BOUNDBANKCARD, params, new BaseEntity());
	}

	/** 获取银行信息 pageNumber 页码 keyword 关键字 **/
	public void getBankInfo(int pageNumber,String keyword) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber",pageNumber +"");
		params.put("keyword",keyword);
		// The keyword is put even when it is empty or null. How such a value is handled is left to
		// AbRequestParams.
		httpPost(HttpConstant.GETBANKINFO, params, new BankEntity());
	}

	/** 获取已绑定的银行卡 pageNumber 页码 **/
	public void getBoundCard(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber",pageNumber +"");
		httpPost(HttpConstant.GETBOUNDCARD, params, new MyBankEntity());
	}

	/**
	 * Deletes one bound card by memberBankId, the same id field that sumitApply sends.
	 */
	public void delBankCard(String memberBankId) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("memberBankId",memberBankId);
		httpPost(HttpConstant.DELBOUNDCARD, params, new BaseEntity());
	}

	/** 提交提现申请 amount 提现金额 accountType 提现账户类型 account 提现账户
	 * memberBankId 提现银行ID payPassword 支付密码 **/
	public void sumitApply(String amount, String accountType, String account,
			String memberBankId, String payPassword) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("amount", amount);
		params.put("accountType", accountType);
		params.put("account", account);
		params.put("memberBankId", memberBankId);
		params.put("payPassword", payPassword);
		httpPost(HttpConstant.SUMITAPPLY, params, new BaseEntity());
	}

	/** 开放免费投票 task_item_sn 投选对象编号 day 所选日期 vote_member_num 参与投票会员数 **/
	public void setTaskFree(String task_item_sn, String day,
			String vote_member_num) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		params.put("day", day);
		params.put("vote_member_num", vote_member_num);
		httpPost(HttpConstant.SET_TASK_FREE, params, new BaseEntity());
	}

	/** 设置免打扰 1开启免打扰；0关闭免打扰 **/
	public void no_disturbing(int isNoDisturbing) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// The flag is sent as text, so 1 becomes "1" and 0 becomes "0".
		params.put("isNoDisturbing", isNoDisturbing + "");
		httpPost(HttpConstant.NO_DISTURBING, params, new BaseEntity());
	}

	/** 发起的任务 pageNumber 页面 **/
	public void get_my_task(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber + "");
		httpPost(HttpConstant.GET_MY_TASK, params, new ResultTasksEntity());
	}

	/** 发起的计划 pageNumber 页面 **/
	public void get_my_plan(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber + "");
		// get_my_plan and get_my_vote both parse into MyPlansEntity. Their replies differ only by
		// the GET_MY_PLAN and GET_MY_VOTE constants.
		httpPost(HttpConstant.GET_MY_PLAN, params, new MyPlansEntity());
	}

	/** 我的投票 pageNumber 页面 **/
	public void get_my_vote(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber + "");
		httpPost(HttpConstant.GET_MY_VOTE, params, new MyPlansEntity());
	}

	public void del_task(String task_sn) {
		// Posts to DELETE_MY_DRAFTS, so the Handler receives this reply under that constant, not a
		// task-specific one.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_sn", task_sn);
		httpPost(HttpConstant.DELETE_MY_DRAFTS, params, new BaseEntity());
	}

	/** 获取我的头衔 memberTitleType 会员头衔类型；titleType 头衔类型 **/
	public void get_my_title(int memberTitleType, int titleType) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		// Both int types are converted to text before sending.
		params.put("memberTitleType", memberTitleType + "");
		params.put("titleType", titleType + "");
		httpPost(HttpConstant.GET_MY_TITLES, params, new MemberTitleEntity());
	}

	/** 我的头衔申请记录 pageNumber 页码 **/
	public void my_title_history(int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("pageNumber", pageNumber + "");
		httpPost(HttpConstant.MY_TITLE_HISTORY, params,
				new MemberApplyTitleEntity());
	}

	/** 新增我的头衔 titleId 头衔ID amount 金额 **/
	public void add_my_title(String titleId, String amount) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("titleId", titleId);
		params.put("amount", amount);
		// The reply is parsed into a TitlePayEntity instead of a BaseEntity.
		httpPost(HttpConstant.ADD_MY_TITLE, params, new TitlePayEntity());
	}

	/** 领投评估奖励 amount 评估金额 **/
	public void calculate(String amount) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("amount", amount);
		httpPost(HttpConstant.CALCULATE, params, new RewardEntity());
	}

	/** 查看投选结果 task_item_sn 任务投选对象ID pageNumber 页码 **/
	public void get_vote_result(String task_item_sn, int pageNumber) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_item_sn);
		params.put("pageNumber", pageNumber + "");
		// The page is converted to text, and the result rows are parsed into a ResultsEntity.
		httpPost(HttpConstant.VIEW_MORE_RESULT, params, new ResultsEntity());
	}

	/**
	 * 给某个人投票
	 */
	public void member_vote(String planId) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("planId", planId);
		httpPost(HttpConstant.MEMBER_VOTE, params, new BaseEntity());
	}

	/** 获取子类 task_category_id 父任务ID **/
	public void find_child(String task_category_id) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_category_id", task_category_id);
		// Sent by GET with the parent category id. It reuses TaskCategoryEntity, so the reply
		// shape matches task_category.
		httpGet(HttpConstant.FIND_CHILD, params, new TaskCategoryEntity());
	}

	/** 删除消息 messageId 消息ID **/
	public void delete_message(String messageId) {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("messageId", messageId);
		httpPost(HttpConstant.DELETE_MESSAGE, params, new BaseEntity());
	}

	/**
	 * 清空消息
	 * */
	public void clear_messages() {
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		httpPost(HttpConstant.CLEAR_MESSAGES, params, new BaseEntity());
	}

	/** 检查版本 version 当前版本 **/
	public void check_version(String version) {
		AbRequestParams params = new AbRequestParams();
		// Sends no token, only a fixed appId and the version text. Version checks therefore work
		// without a logged-in member.
		params.put("appId", "android_zstx");
		params.put("version", version);
		httpPost(HttpConstant.CHECK_VERSION, params, new AppVersionEntity());
	}
	/**
	 * 获取任务信息 task_sn 以task_item_sn提交
	 */
	public void getTaskInfo(String task_sn) {
		// Sent by GET, and the reply is parsed into a TaskInfoEntity.
		AbRequestParams params = new AbRequestParams();
		params.put("access_token", MyConstant.token);
		params.put("task_item_sn", task_sn);
		httpGet(HttpConstant.TASK_INFO, params, new TaskInfoEntity());
	}

	/**
	 * 通用请求
	 * */
	private void httpGet(int type, AbRequestParams params, BaseEntity baseEntity) {
		// The API key is added here for every GET, so no public method puts it itself. The type
		// constant picks the URL through HttpConstant.getURL and also becomes the listener's flag.
		params.put("key", API_KEY);
		Log.i(TAG,
				HttpConstant.getURL(type));
		// When offline, a GET posts NET_CONN_ERROR while httpPost posts HTTP_FAIL in the same
		// case. A Handler that watches only one of them will not see the other.
		if (isNetworkConnected(context)) {
			// The timeout of 20000 and the debug flag are reapplied before each request. Every
			// call therefore uses them, whatever else was set on the instance from
			// AbHttpUtil.getInstance.
			mAbHttpUtil.setTimeout(20000);
			mAbHttpUtil.setDebug(true);
			// The GET URL gets a trailing "?" before the params are handed to AbHttpUtil.get,
			// unlike the POST URL in httpPost.
			mAbHttpUtil.get(HttpConstant.getURL(type) + "?", params,
					new BinaryHttpResponseListener(handler, type, baseEntity));
		} else {
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
			showToast("网络连接异常");
		}
	}

	/**
	 * 检测网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		// Static and reads only its argument, so other classes can call it without an instance. A
		// null context gives false.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, which also gives false.
			// Otherwise, the active network's isAvailable decides.
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 通用请求
	 * */
	private void httpPost(int type, AbRequestParams params, BaseEntity baseEntity) {
		// Adds the API key to every POST, mirroring httpGet. The type constant is logged with a
		// marker suffix before the connectivity check.
		params.put("key", API_KEY);
		Log.i(TAG,
				HttpConstant.getURL(type)
						+ "++++++++++++");
		if (isNetworkConnected(context)) {
			mAbHttpUtil.setTimeout(20000);
			mAbHttpUtil.setDebug(true);
			mAbHttpUtil.post(HttpConstant.getURL(type), params,
					new BinaryHttpResponseListener(handler, type, baseEntity));
		} else {
			// Offline POSTs post HTTP_FAIL, which carries no endpoint constant. The toast shows
			// the entity's getError text when it is non-empty, else the generic network message;
			// the entity has not parsed any reply at this point.
			handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
			if (StringUtil.isEmpty(baseEntity.getError())) {
				showToast("网络连接异常");
			} else {
				showToast(baseEntity.getError());
			}
		}
	}

	/**
	 * Routes every toast in this class through AppUtils with the stored context.
	 */
	private void showToast(String content) {
		AppUtils.showToast(context, content);
	}

	/**
	 * One listener is created per request. It holds that request's Handler, flag and entity, and
	 * reads the outer progressDialog, so each request touches the shared dialog.
	 */
	private class BinaryHttpResponseListener extends
			AbBinaryHttpResponseListener {
		private Handler responseHandler;
		private int flag;
		private BaseEntity baseEntity;

		public BinaryHttpResponseListener(Handler handler, int flag,
				BaseEntity baseEntity) {
			responseHandler = handler;
			this.flag = flag;
			this.baseEntity = baseEntity;
		}

		@Override
		public void onSuccess(int statusCode, byte[] content) {
			// The whole body is logged as text before parsing.
			Log.i(TAG,
					new String(content)
							+ "++++++onSuccess++++++");
			// getResult parses the body text, and its return value replaces the stored entity. If
			// it returns null, no message with this request's flag is posted. new String(content)
			// decodes the bytes with the platform default charset.
			baseEntity = baseEntity.getResult(new String(content));
			if (baseEntity != null) {
				// 40001: 登录失效
				if ("40001".equals(baseEntity.getState())) {
					// The 40001 handling is skipped only when flag equals HttpConstant.URL_LOGIN.
					// In every 40001 case, the caller's Handler receives no result message.
					// Otherwise the app calls BaseApplication closeAll, shows a toast and calls
					// AppUtils.userLoginOut.
					if (flag != HttpConstant.URL_LOGIN) {
						BaseApplication.getInstance().closeAll();
						AppUtils.showToast(context, "登录超时");
						AppUtils.userLoginOut(context);
					}
				} else {
					// The message carries what = flag, arg1 = the HTTP status and obj = the parsed
					// entity. For example, a login reply arrives with what HttpConstant.USER_LOGIN
					// and a MemberEntity as obj.
					responseHandler.obtainMessage(flag, statusCode, 0,
							baseEntity).sendToTarget();
				}
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable e) {
			Log.i(TAG,
					statusCode + "+++++++onFailure+++++" + content);
			// A toast is shown only when the status code equals 900; every other failure is silent
			// on screen.
			if (statusCode == 900) {
				showToast("网络连接异常");
			}
			// HTTP_FAIL is posted for every failure without the request's flag, so the Handler
			// cannot tell from this message which request failed.
			responseHandler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
		}

		@Override
		public void onStart() {
			// Shows the shared dialog if one was built, then posts HTTP_START. Callers can use
			// that to mark the request as running.
			if (progressDialog != null) {
				progressDialog.show();
			}
			responseHandler.sendEmptyMessage(HttpConstant.HTTP_START);
		}

		@Override
		public void onFinish() {
			// Dismisses the dialog and posts HTTP_FINISH. The paired start and finish messages let
			// callers reset any busy state they set on HTTP_START.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			responseHandler.sendEmptyMessage(HttpConstant.HTTP_FINISH);
		}

	}
}
