/*
 * Maps numeric request identifiers to full server endpoint addresses, and also holds the shared
 * status codes, timeout, page size and progress-dialog texts used around those requests. Callers
 * pick an identifier constant and pass it to getURL, which joins HOST with a fixed path for that
 * identifier. HOST is read once, when the class is first initialized, from the system property
 * admireworld.host, or else from the built-in default. So the property must be set before any code
 * first touches this class, or the default stays in place for the life of the class.
 */
package com.fenbevex.admireworld.http;

/**
 * Has only static constants and one static method, so there is no instance state and nothing to
 * create or set up before calling getURL.
 */
public class HttpConstant {

	// 服务器地址，可由系统属性 admireworld.host 指定
	public final static String HOST = System.getProperty("admireworld.host", "http://server.example/app-restful");
	// 设置超时时长
	public final static int TIME_OUT = 20000;

	// 返回结果成功，失败，启动，结束，无网络请求
	public final static int HTTP_SUCCESS = -1;
	/**
	 * All status constants are negative (-1 to -6, and -1011 below), while every request
	 * identifier declared further down is positive, so a status value never equals a request
	 * identifier.
	 */
	public final static int HTTP_FAIL = -2;
	public final static int HTTP_START = -3;
	public final static int HTTP_FINISH = -4;

	public final static int NET_CONN_ERROR = -5;
	public final static int NET_CONN_TIMEOUT = -6;

	/**
	 * No case in getURL uses this value, so getURL(URL_LOGIN) falls to the default branch and
	 * returns the empty string.
	 */
	public final static int URL_LOGIN = -1011;

	/**
	 * Fixed at 10; nothing in getURL reads it, so changing it does not change any built address.
	 */
	public static final int PAGE_SIZE = 10;

	// 异常报错提示文字
	public final static String STR_NET_CONN_ERROR = "网络连接异常";

	// 提示框文字
	public final static String STR_UPLOAD_MSG = "上传中...";
	public final static String STR_SAVE_MSG = "提交中...";
	/**
	 * The three dialog texts are only stored here; getURL does not use any of them.
	 */
	public final static String STR_DIALOG_MSG = "加载中...";

	/**
	 * Not built from HOST and has no scheme, unlike the endpoint addresses, so setting
	 * admireworld.host does not change it.
	 */
	public final static String ABOUT_URL = "www.baidu.com";

	// 用户注册
	public final static int USER_REGISTER = 1;
	// 登录
	public final static int USER_LOGIN = 2;
	// 发送验证码
	public final static int SEND_CODE = 3;
	// 验证手机号是否可用
	public final static int CHECK_PHONEN_NUMBER = 4;
	// 忘记密码
	public final static int FORGET_PASSWORD = 5;
	// 登出
	public final static int USER_LOGOUT = 6;

	// 兴趣标签列表
	public final static int INTEREST_LIST = 7;
	// 交易范围列表
	public final static int TRADE_LIST = 8;

	// 修改兴趣
	public final static int UPDATE_INTEREST = 9;
	// 修改交易范围
	public final static int UPDATE_TRADE = 10;
	// 个人首页
	public final static int MEMBER_INDEX = 11;
	// 修改昵称
	public final static int CHANGE_NICKNAME = 12;
	// 修改性别
	public final static int UPDATE_GENDER = 13;
	// 修改生日
	public final static int UPDATE_BIRTH = 14;
	// 修改头像
	public final static int UPDATE_HEAD_PORTRAIT = 15;
	// 修改密码
	public final static int CHANGE_PASSWORD = 16;

	// 咨询列表
	public final static int FACDBACK_LIST = 17;
	// 添加反馈
	public final static int ADD_FACEBACK = 18;

	// 关注好友
	public final static int CONCERN_MEMBER = 19;
	// 取消关注好友
	public final static int CANCEL_CONCERN = 20;
	// 查询他人信息
	public final static int SEARCH_RESULT = 20;
	// 查看他人主页
	public final static int VIEW_SPACE = 21;

	// 积分账单列表
	public final static int POINT_BILL = 22;
	// 查看咨询内容
	public final static int CONSULTATION_DETAIL = 23;

	// 消息列表/我的任务下拉列表
	public final static int MESSAGE_LIST = 24;
	// 重置支付密码
	public final static int RESET_PAY_PWD = 25;

	// 获取任务分类列表
	public final static int TASK_CATEGORY = 50;
	// 增加订单子任务
	public final static int ADD_TASK_ITEM = 51;
	// 增加多个子任务
	public final static int ADD_MANY_TASK = 52;
	// 我的标签列表
	public final static int TAG_LIST = 53;
	// 增加标签
	public final static int ADD_TAG = 54;
	// 删除标签
	public final static int DELETE_TAG = 55;
	// 订单子任务增加标签
	public final static int ADD_TASK_TAG = 56;
	// 子任务增加现金奖励
	public final static int ADD_TASK_REWARD = 57;
	// 子任务增加物品奖励
	public final static int ADD_TASK_REWARD_MATERIAL = 58;
	// 子任务增加最高投票份数
	public final static int ADD_TASK_MOSTVOTE_AMOUNT = 59;
	// 订单子任务接悬赏计划
	public final static int ADD_TASK_PLAN = 60;
	// 订单子任务修改完成条件
	public final static int UPDATE_TASK_PLAN = 61;
	// 删除子任务计划
	public final static int DELETE_TASK_PLAN = 62;
	// 查看订单子任务
	public final static int TASK_VIEW = 63;
	// 生成订单
	public final static int BUILD_ORDER = 64;
	// 创建订单
	public final static int CREATE_ORDER = 65;
	// 修改多次子任务
	public final static int UPDATE_MANY_TASK = 66;
	// 删除子任务
	public final static int DELETE_TASK_ITEM = 67;
	// 查看子任务
	public final static int VIEW_TASK_ITEM = 68;
	// 支付方式列表
	public final static int PAYMENT_MOTHOD_LIST = 69;
	// 订单支付
	public final static int PAYMENT_ORDER = 70;
	// 子任务增加兴趣标签
	public final static int ADD_TASK_INTEREST = 71;
	// 子任务增加交易范围
	public final static int ADD_TASK_TRADE = 72;
	// 首页动态
	public final static int HOME_DYNAMIC = 73;
	// 首页
	public final static int HOMEPAGE = 74;
	// 签到公告
	public final static int SIGN_NOTICE = 75;
	// 根据条件搜索任务
	public final static int SEARCH_TASK = 76;
	// 筛选悬赏列表
	public final static int SCREEN_TASK = 77;
	// 我的草稿箱列表
	public final static int GET_MY_DRAFTS = 78;
	// 任务详情
	public final static int VIEW_TASK_DETAIL = 79;
	// 计划投票
	public final static int TASK_PLAN_VOTE = 80;
	// 提交悬赏计划
	public final static int SUMBMIT_PLAN = 81;
	// 举报原因列表
	public final static int GET_REPORT_REASON = 82;
	// 提交举报
	public final static int SUMBMIT_REPORT = 83;
	// 提交评论
	public final static int SUMBMIT_COMMENT = 84;
	// 查看更多评论
	public final static int VIEW_MORE_REVIEW = 85;
	// 免费领取任务
	public final static int SET_TASK_FREE = 86;
	// 修改免打扰设置
	public final static int NO_DISTURBING = 87;
	// 我的任务列表
	public final static int GET_MY_TASK = 88;
	// 我的计划列表
	public final static int GET_MY_PLAN = 89;
	// 我的投票列表
	public final static int GET_MY_VOTE = 90;
	// 删除我的草稿
	public final static int DELETE_MY_DRAFTS = 91;

	// 我的佩戴头衔列表
	public final static int GET_MY_TITLES = 92;
	// 我的头衔历史列表
	public final static int MY_TITLE_HISTORY = 93;
	// 佩戴头衔
	public final static int ADD_MY_TITLE = 94;
	// 计算头衔信任是否够
	public final static int CALCULATE = 95;
	// 修改子任务
	public final static int UPDATE_TASK_ITEM = 96;
	// 查看更多结果
	public final static int VIEW_MORE_RESULT = 97;
	// 计划投票
	public final static int MEMBER_VOTE = 98;
	// 下级分类列表查询
	public final static int FIND_CHILD = 99;
	// 删除站内信
	public final static int DELETE_MESSAGE = 100;
	// 清空用户站内信
	public final static int CLEAR_MESSAGES = 101;
	// 获取版本信息
	public final static int CHECK_VERSION = 102;
	// 查看详细描述图文
	public final static int TASK_INFO = 103;
	// 提现申请
	public final static int SUMITAPPLY = 192;
	// 解绑提现卡
	public final static int DELBOUNDCARD = 193;
	// 获取可提现银行卡
	public final static int GETBOUNDCARD = 194;
	// 获取提现银行卡信息
	public final static int GETBANKINFO = 195;
	// 绑定银行卡
	public final static int BOUNDBANKCARD = 196;
	// 绑定微信
	public final static int BOUNDWECHAT = 197;
	// 绑定支付宝
	public final static int BOUNDALIPAY = 198;
	// 获取积分余额明细
	public final static int GETMYBALANCEDETAIL = 199;
	// 获取积分余额
	public final static int GETMYWALLET = 200;
	// 首页排行榜统计
	public final static int RANK_STATISTICS = 201;
	// 最品推荐榜排行
	public final static int RANK_RECOMMEND_RANK = 202;
	// 竞标排行榜
	public final static int RANK_WIN_BID_RANK = 203;
	// 分红排行榜
	public final static int RANK_DIVIDEND_RANK = 204;

	// 根据请求标识返回接口地址，未知标识返回空串
	public static String getURL(int method) {
		// Starts as the empty string, so an identifier with no matching case returns "" rather
		// than null; callers must test for an empty result before opening a connection.
		String url = "";
		// Java rejects a switch with two case labels of equal value, so a new identifier must not
		// reuse a value already listed here. The ranges 26 to 49 and 104 to 191 have no constants
		// and no branches.
		switch (method) {

		// Every branch ends in break, so the order of cases has no effect; this case comes first
		// even though its value is 96.
		case UPDATE_TASK_ITEM:
			url = HOST + "/member/task/update_task_item.do";
			break;

		case USER_REGISTER:
			url = HOST + "/register.do";
			break;
		case USER_LOGIN:
			url = HOST + "/login.do";
			break;
		case CHECK_VERSION:
			url = HOST + "/check_version.do";
			break;
		case SEND_CODE:
			url = HOST + "/send_code.do";
			break;
		case CHECK_PHONEN_NUMBER:
			url = HOST + "/check_phone_exist.do";
			break;
		case FORGET_PASSWORD:
			url = HOST + "/forget_password.do";
			break;
		case USER_LOGOUT:
			url = HOST + "/logout.do";
			break;
		case INTEREST_LIST:
			url = HOST + "/interest/list.do";
			break;
		case TRADE_LIST:
			url = HOST + "/trade/list.do";
			break;
		case UPDATE_INTEREST:
			url = HOST + "/member/update_interest.do";
			break;
		case UPDATE_TRADE:
			url = HOST + "/member/update_trade.do";
			break;
		case MEMBER_INDEX:
			url = HOST + "/member/index.do";
			break;
		case CHANGE_NICKNAME:
			url = HOST + "/member/change_nickname.do";
			break;
		case UPDATE_GENDER:
			url = HOST + "/member/update_gender.do";
			break;
		case UPDATE_BIRTH:
			url = HOST + "/member/update_birth.do";
			break;
		case UPDATE_HEAD_PORTRAIT:
			url = HOST + "/member/update_head_portrait.do";
			break;
		case CHANGE_PASSWORD:
			url = HOST + "/member/change_password.do";
			break;
		// Both the list constant and ADD_FACEBACK below resolve to paths under
		// /member/consultation, not under a feedback path.
		case FACDBACK_LIST:
			url = HOST + "/member/consultation/list.do";
			break;
		case ADD_FACEBACK:
			url = HOST + "/member/consultation/add.do";
			break;
		case CONCERN_MEMBER:
			url = HOST + "/member/concern_member.do";
			break;
		case CANCEL_CONCERN:
			url = HOST + "/member/cancel_concern_member.do";
			break;
		case VIEW_SPACE:
			url = HOST + "/member/view_space.do";
			break;
		case POINT_BILL:
			url = HOST + "/member/point_bill/list.do";
			break;
		case CONSULTATION_DETAIL:
			url = HOST + "/member/consultation/content.do";
			break;
		case MESSAGE_LIST:
			url = HOST + "/member/message/list.do";
			break;
		case RESET_PAY_PWD:
			url = HOST + "/member/reset_pay_password.do";
			break;
		case TASK_CATEGORY:
			url = HOST + "/task_category/list.do";
			break;
		// FIND_CHILD has value 99 but sits beside TASK_CATEGORY (50), because both resolve to
		// paths under /task_category.
		case FIND_CHILD:
			url = HOST + "/task_category/find_child.do";
			break;
		case ADD_TASK_ITEM:
			url = HOST + "/member/task/add_task_item.do";
			break;
		case ADD_MANY_TASK:
			url = HOST + "/member/task/add_many.do";
			break;
		case TAG_LIST:
			url = HOST + "/member/tag/list.do";
			break;
		case ADD_TAG:
			url = HOST + "/member/tag/add.do";
			break;
		case DELETE_TAG:
			url = HOST + "/member/tag/delete.do";
			break;
		case ADD_TASK_TAG:
			url = HOST + "/member/task/add_task_item_tag.do";
			break;
		case ADD_TASK_REWARD:
			url = HOST + "/member/task/add_task_item_reward_cash.do";
			break;
		case ADD_TASK_REWARD_MATERIAL:
			url = HOST + "/member/task/add_task_item_reward_material.do";
			break;
		case ADD_TASK_MOSTVOTE_AMOUNT:
			url = HOST + "/member/task/add_task_item_amount.do";
			break;
		// Value 60 goes to add_task_item_plan.do; UPDATE_TASK_PLAN (61) and DELETE_TASK_PLAN (62)
		// follow with the matching update and delete paths under the same prefix.
		case ADD_TASK_PLAN:
			url = HOST + "/member/task/add_task_item_plan.do";
			break;
		case UPDATE_TASK_PLAN:
			url = HOST + "/member/task/update_task_item_plan.do";
			break;
		case DELETE_TASK_PLAN:
			url = HOST + "/member/task/delete_task_item_plan.do";
			break;
		case TASK_VIEW:
			url = HOST + "/member/task/view.do";
			break;
		case BUILD_ORDER:
			url = HOST + "/member/order/build_order.do";
			break;
		case CREATE_ORDER:
			url = HOST + "/member/order/create_order.do";
			break;
		case UPDATE_MANY_TASK:
			url = HOST + "/member/task/update_many.do";
			break;
		case DELETE_TASK_ITEM:
			url = HOST + "/member/task/delete_task_item.do";
			break;
		case VIEW_TASK_ITEM:
			url = HOST + "/member/task/view_task_item.do";
			break;
		case PAYMENT_MOTHOD_LIST:
			// Unlike PAYMENT_ORDER below, the payment method list sits directly under HOST and not
			// under /member.
			url = HOST + "/payment_method/list.do";
			break;
		case PAYMENT_ORDER:
			url = HOST + "/member/order/payment_order.do";
			break;
		case ADD_TASK_INTEREST:
			url = HOST + "/member/task/add_task_interest.do";
			break;
		case ADD_TASK_TRADE:
			url = HOST + "/member/task/add_task_trade.do";
			break;
		case HOME_DYNAMIC:
			url = HOST + "/member/home_dynamic/list.do";
			break;
		case HOMEPAGE:
			url = HOST + "/home.do";
			break;
		// SIGN_NOTICE shares the /member/home_dynamic prefix with HOME_DYNAMIC, but goes to
		// view.do instead of list.do.
		case SIGN_NOTICE:
			url = HOST + "/member/home_dynamic/view.do";
			break;
		case SEARCH_TASK:
			url = HOST + "/member/task/search_task.do";
			break;
		case SCREEN_TASK:
			url = HOST + "/member/task/screen_task.do";
			break;
		case GET_MY_DRAFTS:
			url = HOST + "/member/task/get_my_drafts.do";
			break;
		case VIEW_TASK_DETAIL:
			url = HOST + "/member/task/view_task_detail.do";
			break;
		// TASK_PLAN_VOTE (80) and MEMBER_VOTE (98) resolve to different paths, vote.do and
		// member_vote.do, even though both carry the same plan-voting description.
		case TASK_PLAN_VOTE:
			url = HOST + "/member/task/vote.do";
			break;
		case SUMBMIT_PLAN:
			url = HOST + "/member/plan/add.do";
			break;
		case GET_REPORT_REASON:
			// The reason list sits directly under HOST, while the report itself, SUMBMIT_REPORT,
			// is sent under /member/impeach.
			url = HOST + "/get_impeach_reason.do";
			break;
		case SUMBMIT_REPORT:
			url = HOST + "/member/impeach/add.do";
			break;
		case SUMBMIT_COMMENT:
			url = HOST + "/member/review/add.do";
			break;
		case VIEW_MORE_REVIEW:
			url = HOST + "/member/review/list.do";

			break;
		case SET_TASK_FREE:
			url = HOST + "/member/task/update_free.do";

			break;
		case NO_DISTURBING:
			url = HOST + "/member/update_no_disturbing.do";

			break;
		case GET_MY_TASK:
			// Values 88 to 90 all go under /member/mytask, while the drafts cases, 78 and 91, use
			// /member/task.
			url = HOST + "/member/mytask/get_my_task.do";

			break;
		case GET_MY_PLAN:
			url = HOST + "/member/mytask/get_my_plan.do";

			break;
		case GET_MY_VOTE:
			url = HOST + "/member/mytask/get_my_vote.do";

			break;
		case DELETE_MY_DRAFTS:
			url = HOST + "/member/task/del_task.do";

			break;
		case GET_MY_TITLES:
			// Values 92 to 95 all resolve to paths under /member/title.
			url = HOST + "/member/title/get_my_title.do";

			break;
		case MY_TITLE_HISTORY:
			url = HOST + "/member/title/get_my_title_history.do";

			break;
		case ADD_MY_TITLE:
			url = HOST + "/member/title/add_my_title.do";

			break;
		case CALCULATE:
			url = HOST + "/member/title/calculate.do";

			break;
		case VIEW_MORE_RESULT:
			url = HOST + "/member/task/get_vote_result.do";

			break;
		case MEMBER_VOTE:
			url = HOST + "/member/task/member_vote.do";

			break;

		case DELETE_MESSAGE:
			url = HOST + "/member/message/delete.do";

			break;
		case CLEAR_MESSAGES:
			url = HOST + "/member/message/clear.do";

			break;
		case TASK_INFO:
			url = HOST + "/member/task/view_image_intro.do";

			break;
		// Values 192 to 200 all resolve to paths under /member/wallet; GETMYBALANCEDETAIL and
		// GETMYWALLET are the last two of that group.
		case SUMITAPPLY:
			url = HOST + "/member/wallet/applyfor_withdrawals.do";

			break;
		case DELBOUNDCARD:
			url = HOST + "/member/wallet/del_my_bank.do";

			break;
		case GETBOUNDCARD:
			url = HOST + "/member/wallet/get_my_bank.do";

			break;
		case GETBANKINFO:
			url = HOST + "/member/wallet/get_bank.do";

			break;
		case BOUNDBANKCARD:
			url = HOST + "/member/wallet/bind_bank.do";

			break;
		case BOUNDWECHAT:
			url = HOST + "/member/wallet/bind_wechat.do";

			break;
		case BOUNDALIPAY:
			url = HOST + "/member/wallet/bind_alipay.do";

			break;
		case GETMYBALANCEDETAIL:
			url = HOST + "/member/wallet/get_my_biil.do";

			break;
		case GETMYWALLET:
			url = HOST + "/member/wallet/get_my_wallet.do";

			break;
		// Values 201 to 204 all resolve to paths under /member/rank; each new rank constant needs
		// its own case here to get an address.
		case RANK_STATISTICS:
			url = HOST + "/member/rank/statistics.do";

			break;
		case RANK_RECOMMEND_RANK:
			url = HOST + "/member/rank/recommend_rank.do";

			break;
		case RANK_WIN_BID_RANK:
			url = HOST + "/member/rank/win_bid_rank.do";

			break;	
		case RANK_DIVIDEND_RANK:
			url = HOST + "/member/rank/dividend_rank.do";

			break;	
		// Reached by any value without a case: the status codes, URL_LOGIN, zero, and the unused
		// gaps. url stays "" here.
		default:
			break;
		}
		// A new string is built by concatenation on each call and nothing is cached, so the result
		// always reflects the HOST value read when the class was initialized.
		return url;
	}

}
