package com.ab.http;

/** Replacement for AndBase's response listener: called on the main thread, the body as bytes. */
public abstract class AbBinaryHttpResponseListener {

	public abstract void onStart();

	public abstract void onSuccess(int statusCode, byte[] content);

	public abstract void onFailure(int statusCode, String content, Throwable error);

	public abstract void onFinish();
}
