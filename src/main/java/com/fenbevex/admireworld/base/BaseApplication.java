/*
 * Holds the single application instance and a list of live activities. onCreate stores the
 * instance and initializes Universal Image Loader with its default configuration. Activities
 * register and unregister themselves through addActivity and removeActivity, and the list lets
 * closeAll and closeExistActivity finish pages in bulk.
 */
package com.fenbevex.admireworld.base;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用类：保存打开的页面，初始化图片加载
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;
	/** 打开的页面 */
	private List<Activity> activityList = new LinkedList<Activity>();

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this runs.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** 添加页面 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** 移除页面 */
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/** 关闭所有页面 */
	public void closeAll() {
		// Loops over a copy, so changes to activityList during the loop cannot break the
		// iteration.
		for (Activity activity : new LinkedList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}

	/** 关闭已打开的某类页面 */
	public void closeExistActivity(Class<?> cls) {
		for (Activity activity : new LinkedList<Activity>(activityList)) {
			// The match is on the exact class, so subclasses of cls are not closed.
			if (activity.getClass().equals(cls)) {
				activity.finish();
				activityList.remove(activity);
			}
		}
	}

	/** 退出应用 */
	public void exit() {
		closeAll();
	}
}
