/*
 * Process-wide mutable state for the signed-in member and app settings, read and written directly
 * as static fields with no synchronization. The values live only in memory, so they are back at
 * these defaults whenever the process restarts.
 */
package com.fenbevex.admireworld.base;

/**
 * 全局常量及登录后的会员信息
 */
public class MyConstant {

	/** 登录令牌 */
	public static String token = "";
	/** 个推clientid */
	public static String cid = "";
	/** 账户余额 */
	public static String balance = "0";
	/** 是否系统会员 */
	public static boolean isSystemMember = false;
	/** 是否必须选择兴趣 */
	public static boolean isMustInterest = false;
	/** 是否必须选择行业 */
	public static boolean isMustTrade = false;
	/** 是否设置了支付密码 */
	public static boolean is_set_paypassword = false;
	/** 免打扰 1是 0否 */
	public static int No_Disturbing = 0;
	public static String username = "";
	public static String nickname = "";
	public static String head_portrait = "";
	/** 注册时的手机号和密码 */
	public static String register_phone = "";
	public static String register_password = "";
	/** 支付金额 */
	public static String payAmount = "";
	/** 发布规则须知 */
	public static String rulesNotice = "";
	/** 服务器与本机的时间差(毫秒) */
	public static Long time_difference = 0L;
	/** 外部链接打开的任务：编号("-1"为无)、子任务序号、页码 */
	public static String extras_sn = "-1";
	public static String extras_index = "";
	public static String extras_pageNumber = "";
}
