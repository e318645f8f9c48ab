package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for AndBase's HTTP client: GET and form POST with HttpURLConnection on a worker
 * thread, the listener called on the main thread (onStart, onSuccess or onFailure, onFinish).
 */
public class AbHttpUtil {

	private static final String TAG = "AbHttpUtil";
	/** 连接失败的状态码 */
	public static final int CONNECT_FAILURE_CODE = 900;

	private static AbHttpUtil instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int timeout = 10000;
	private boolean debug = false;

	private AbHttpUtil() {
	}

	public static synchronized AbHttpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AbHttpUtil();
		}
		return instance;
	}

	/** 连接和读取超时(毫秒) */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/** GET: 参数编码后接在url后面 */
	public void get(String url, AbRequestParams params, AbBinaryHttpResponseListener listener) {
		String query = params == null ? "" : params.getParamString();
		if (query.length() > 0) {
			url += url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
			url += query;
		}
		request(url, null, listener);
	}

	/** POST: application/x-www-form-urlencoded, UTF-8 */
	public void post(String url, AbRequestParams params, AbBinaryHttpResponseListener listener) {
		request(url, params == null ? "" : params.getParamString(), listener);
	}

	private void request(final String url, final String body,
			final AbBinaryHttpResponseListener listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
			}
		});
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int code = CONNECT_FAILURE_CODE;
				byte[] content = null;
				Throwable error = null;
				HttpURLConnection conn = null;
				try {
					if (debug) {
						Log.d(TAG, url + (body == null ? "" : " POST " + body));
					}
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setUseCaches(false);
					if (body != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					code = conn.getResponseCode();
					content = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
				} catch (IOException e) {
					code = CONNECT_FAILURE_CODE;
					error = e;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				deliver(listener, code, content, error);
			}
		});
	}

	private void deliver(final AbBinaryHttpResponseListener listener, final int code,
			final byte[] content, final Throwable error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (error == null && code >= 200 && code < 300) {
						listener.onSuccess(code, content);
					} else if (error != null) {
						listener.onFailure(code, error.getMessage(), error);
					} else {
						String text = content == null ? "" : new String(content, java.nio.charset.Charset.forName("UTF-8"));
						listener.onFailure(code, text, new IOException("HTTP " + code));
					}
				} finally {
					listener.onFinish();
				}
			}
		});
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in == null) {
			return out.toByteArray();
		}
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
