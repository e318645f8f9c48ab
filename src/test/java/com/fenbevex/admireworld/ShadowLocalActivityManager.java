/*
 * Stands in for LocalActivityManager under Robolectric so that embedded pages, such as the tabs of
 * the multi-task detail, can start. It looks up the activity class named by the intent's
 * component, runs a real Robolectric activity through its lifecycle, and returns that activity's
 * window.
 */
package com.fenbevex.admireworld;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 宿主：Robolectric 的 ActivityThread 启动不了内嵌页面（多任务详情的页卡）。这个替身像 LocalActivityManager 一样
 * 建好子页面，交出它的窗口。
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	@Implementation
	@SuppressWarnings("unchecked")
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		// The id argument is not used. The class comes only from the intent's explicit component,
		// so an intent without a component throws here.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// The activity goes through create, start and resume before its window is returned, so its
		// views are already built when the caller receives the window.
		return Robolectric.buildActivity(type, intent).create().start().resume().get().getWindow();
	}
}
