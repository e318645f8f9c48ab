/*
 * Base activity that binds @AbIocView fields, registers itself with BaseApplication, and tracks
 * list paging. Fields are injected only when setContentView runs, so they stay null in a subclass
 * that never calls it. onCreate registers the activity and onDestroy unregisters it, which keeps
 * BaseApplication's list limited to live pages. update and loadMore keep pageNumber and isLoad for
 * pull lists wired by initPullListView.
 */
package com.fenbevex.admireworld.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.http.HttpResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 页面基类：绑定@AbIocView控件，记录打开的页面，列表的刷新和加载更多
 */
public abstract class MyBaseActivity extends FragmentActivity {

	protected Context mContext;
	protected HttpResult httpResult;
	/** 当前页码 */
	protected int pageNumber = 1;
	/** 是否是加载更多 */
	protected boolean isLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		BaseApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so that closeAll does not reach this page afterwards.
		BaseApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/** 初始化 */
	protected abstract void init();

	/** 刷新：从第一页开始 */
	protected void update() {
		pageNumber = 1;
		isLoad = false;
	}

	/** 加载下一页 */
	protected void loadMore() {
		pageNumber++;
		isLoad = true;
	}

	/** 提示 */
	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** 打开页面 */
	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** 列表下拉刷新调用update()，上拉调用loadMore() */
	protected void initPullListView(AbPullListView listView) {
		listView.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after the layout is inflated, because findViewById only works once the views exist.
		initIocView();
	}

	/** 按@AbIocView绑定控件和点击方法 */
	private void initIocView() {
		// getDeclaredFields covers only the concrete subclass, so annotated fields declared in a
		// superclass are not bound.
		for (Field field : getClass().getDeclaredFields()) {
			AbIocView ioc = field.getAnnotation(AbIocView.class);
			if (ioc == null) {
				continue;
			}
			try {
				View view = findViewById(ioc.id());
				field.setAccessible(true);
				field.set(this, view);
				// A missing view leaves the field null and gets no listener.
				if (view != null && ioc.click().length() > 0) {
					// The handler must be declared on the concrete class and take a single View;
					// for example, click="mOnClick" requires mOnClick(View). A missing method
					// throws NoSuchMethodException, which is wrapped and thrown from
					// setContentView.
					final Method method = getClass().getDeclaredMethod(ioc.click(), View.class);
					method.setAccessible(true);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								method.invoke(MyBaseActivity.this, v);
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
						}
					});
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
