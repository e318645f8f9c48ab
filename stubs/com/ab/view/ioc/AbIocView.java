package com.ab.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Replacement for AndBase's view binding annotation: the view id, and the click method's name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AbIocView {
	/** 控件ID */
	int id();

	/** 点击事件方法名(参数为View) */
	String click() default "";
}
