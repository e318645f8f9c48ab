package com.igexin.sdk;

import android.content.Context;

/** Stand-in for the Getui push SDK (push is not rebuilt): no push service, so no client id. */
public class PushManager {

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	/** 个推客户端ID: 没有推送服务,返回空串 */
	public String getClientid(Context context) {
		return "";
	}
}
