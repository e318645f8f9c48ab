package com.ab.global;

/** Replacement for AndBase's application exception: wraps the cause. */
public class AbAppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AbAppException(Exception e) {
		super(e);
	}
}
