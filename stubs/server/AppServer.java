package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * 服务器替身：代替应用的 HTTP 服务器（HttpConstant.HOST），在本机回答 HttpConstant.getURL 的各接口，
 * 数据保存在内存中。启动：AppServer.start(端口)，应用以系统属性 admireworld.host=host() 指向它。
 */
public class AppServer {

	/** 接口根路径，与 HttpConstant.HOST 的路径一致 */
	public static final String BASE = "/app-restful";

	/** 一个接口：读请求参数，返回要写成 JSON 的结果 */
	interface Api {
		Map<String, Object> handle(Map<String, String> params);
	}

	private final HttpServer http;
	private final ObjectMapper mapper = new ObjectMapper();
	/** 所有接口共用的数据 */
	public final State state = new State();
	private TaskApi tasks;

	/** 上传图片的地址前缀（BASE 之后） */
	static final String UPLOAD = "/upload/";

	/** 最新版本号、低于它须强制更新的版本号和下载地址 */
	public int latestVersion = 1;
	public int minVersion = 1;
	public String downloadUrl = "http://127.0.0.1/admireworld.apk";

	private AppServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		on("/check_version.do", this::checkVersion);
		http.createContext(BASE + UPLOAD, this::image);
		new AccountApi(this);
		new HomeApi(this);
		new PublishApi(this);
		new PayApi(this);
		tasks = new TaskApi(this);
		new MineApi(this);
		new WalletApi(this);
		new PlatformApi(this);
		http.start();
	}

	public static AppServer start(int port) throws IOException {
		return new AppServer(port);
	}

	/** 应用的 HOST 设置 */
	public String host() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("admireworld server at " + server.host());
	}

	/** 检查版本：有新版本时 success 为真并给出下载地址，低于 minVersion 时强制更新 */
	private Map<String, Object> checkVersion(Map<String, String> p) {
		int version = Integer.parseInt(p.getOrDefault("version", "0"));
		if (version >= latestVersion) {
			return fail("");
		}
		Map<String, Object> r = ok();
		r.put("downloadUrl", downloadUrl);
		r.put("updateInstall", version < minVersion);
		return r;
	}

	static Map<String, Object> ok() {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("success", true);
		r.put("error", "");
		r.put("state", "200");
		return r;
	}

	static Map<String, Object> fail(String error) {
		Map<String, Object> r = ok();
		r.put("success", false);
		r.put("error", error);
		return r;
	}

	/** 令牌无效：state 40001，应用据此退出登录 */
	static Map<String, Object> expired() {
		Map<String, Object> r = fail("登录失效");
		r.put("state", "40001");
		return r;
	}

	/** 要求登录的接口：令牌无效时回 40001，否则带上会员 */
	static Api signedIn(State state, BiFunction<Map<String, String>, Map<String, Object>, Map<String, Object>> api) {
		return p -> {
			Map<String, Object> member = state.member(p);
			return member == null ? expired() : api.apply(p, member);
		};
	}

	void on(String path, Api api) {
		http.createContext(BASE + path, exchange -> {
			byte[] body;
			try {
				// 每次请求前，先让到期的任务出结果
				tasks.endDueTasks();
				body = mapper.writeValueAsBytes(api.handle(params(exchange)));
			} catch (RuntimeException e) {
				body = mapper.writeValueAsBytes(fail("参数错误"));
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	/**
	 * GET 的查询串与 POST 的表单一起读。multipart 请求（FileUploadUtil.postFile）的文字部分也成为参数，
	 * 文件部分存入 state 的 image 表（url、bytes），其地址按上传顺序以逗号连成参数 image_keys。
	 */
	private Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String form = "";
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
		} else {
			form = new String(body, StandardCharsets.UTF_8);
		}
		for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	/** 按边界拆开各部分：头与数据以空行分开，数据后跟 CRLF */
	private void multipart(byte[] body, String boundary, Map<String, String> p) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		List<String> urls = new ArrayList<>();
		int at = text.indexOf(delimiter);
		while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
			int head = at + delimiter.length() + 2;
			int data = text.indexOf("\r\n\r\n", head) + 4;
			int next = text.indexOf("\r\n" + delimiter, data);
			String headers = text.substring(head, data);
			String name = headers.replaceAll("(?s).*?name=\"?([^\";\r]*).*", "$1");
			byte[] bytes = Arrays.copyOfRange(body, data, next);
			if (headers.contains("filename=")) {
				String url = host() + UPLOAD + state.nextId() + ".jpg";
				state.insert("image", "url", url, "bytes", bytes);
				urls.add(url);
			} else {
				p.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
			at = next + 2;
		}
		p.put("image_keys", String.join(",", urls));
	}

	/** 送回上传的图片 */
	private void image(HttpExchange exchange) throws IOException {
		Map<String, Object> row = state.find("image", "url", host() + exchange.getRequestURI().getPath().substring(BASE.length()));
		byte[] bytes = row == null ? new byte[0] : (byte[]) row.get("bytes");
		exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
		exchange.sendResponseHeaders(row == null ? 404 : 200, row == null ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
