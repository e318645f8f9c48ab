/*
 * Provides only the inject(target, root) form, binding fields and click methods by reflection;
 * xUtils' ViewUtils also has forms that take an Activity or a View alone.
 */
package com.lidroid.xutils;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Replacement for xUtils' ViewUtils: binds @ViewInject fields and @OnClick methods of the target
 * (its class and superclasses) to the views found under root.
 */
public class ViewUtils {

	private static final String TAG = "ViewUtils";

	public static void inject(Object target, View root) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					try {
						field.setAccessible(true);
						field.set(target, root.findViewById(inject.value()));
					} catch (Exception e) {
						Log.e(TAG, "inject " + field.getName(), e);
					}
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = root.findViewById(id);
					if (view != null) {
						view.setOnClickListener(new ClickListener(target, method));
					}
				}
			}
		}
	}

	private static class ClickListener implements View.OnClickListener {
		private final Object target;
		private final Method method;

		ClickListener(Object target, Method method) {
			this.target = target;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				method.invoke(target, v);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException) {
					throw (RuntimeException) e.getCause();
				}
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
