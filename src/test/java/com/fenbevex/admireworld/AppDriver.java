/*
 * Drives the app under Robolectric the way a host would. A single server shared by the whole JVM
 * starts when the class loads and publishes its address through a system property. Each driver
 * then opens activities from intents and keeps their controllers. `launch` or `signIn` sets
 * `current`. `click`, `recreate` and `launch` end in `settle`, which idles the main looper, makes
 * each newly started activity `current` and destroys finished ones. Server state outlives each
 * test, so members and tasks added earlier are still there later.
 */
package com.fenbevex.admireworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** 像宿主一样驱动应用：服务器替身、启动、等待界面稳定、点击、读文字、截图 */
public class AppDriver {

	/** 每个 JVM 一个服务器替身，HttpConstant.HOST 由系统属性指向它 */
	public static final AppServer SERVER = startServer();

	/**
	 * The activity that `click`, `type`, `texts` and `screenshot` act on. `settle` replaces it
	 * with each newly started activity, and tests may assign it directly to return to an earlier
	 * screen without finishing anything.
	 */
	public Activity current;
	/** 打开过的界面，关掉（finish）的像宿主一样销毁 */
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	private static AppServer startServer() {
		try {
			AppServer server = AppServer.start(0);
			// Set inside the static initializer of `SERVER`, so the property exists before any
			// test launches app code.
			System.setProperty("admireworld.host", server.host());
			return server;
		} catch (IOException e) {
			// A startup failure becomes an unchecked exception, which fails initialization of
			// `AppDriver` itself.
			throw new IllegalStateException(e);
		}
	}

	/** 按清单的启动项打开应用，并等它稳定 */
	public AppDriver launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(intent);
		return settle();
	}

	/** 让主线程运行（时钟前进、网络回复到达），跟随新启动的界面，直到一段时间没有变化 */
	public AppDriver settle() {
		// Each round advances the main looper by 100 ms. Twenty-five quiet rounds in a row (2.5 s
		// of looper time) end the wait, and 400 rounds (40 s) is the hard cap. Example: a start
		// posted at 2 s arrives after 20 quiet rounds, resets the count to 0, and 25 more quiet
		// rounds follow.
		int quiet = 0;
		for (int i = 0; i < 400 && quiet < 25; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Implicit intents (no component) are never opened; they only count as a quiet round.
			if (next != null && next.getComponent() != null) {
				open(next);
				quiet = 0;
			} else {
				quiet++;
				// A real pause gives work off the main thread time to post back before the next
				// idle.
				sleep(20);
			}
			destroyFinished();
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		try {
			// The started class is loaded by name, and the unchecked cast assumes it is an
			// `Activity`.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			opened.add(controller);
			// `setup` drives the new activity to resumed and visible; the previous one stays open
			// underneath it.
			current = controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 宿主销毁已关掉的界面：onPause、onStop、onDestroy */
	private void destroyFinished() {
		// Iterates a copy because removing from `opened` inside the loop would throw
		// `ConcurrentModificationException`.
		for (ActivityController<? extends Activity> controller : new ArrayList<>(opened)) {
			if (controller.get().isFinishing()) {
				opened.remove(controller);
				controller.close();
			}
		}
	}

	/** 像旋转屏幕一样，宿主保存当前界面的状态后重建它，然后等待稳定 */
	public AppDriver recreate() {
		for (ActivityController<? extends Activity> controller : opened) {
			// Only the controller holding `current` is recreated. An activity built outside the
			// driver matches none, so the call then only settles.
			if (controller.get() == current) {
				current = controller.recreate().get();
				break;
			}
		}
		return settle();
	}

	/** 点击当前界面上的一个视图，然后等待稳定 */
	public AppDriver click(int id) {
		// An id absent from `current`'s views makes `findViewById` return null, and the click
		// throws `NullPointerException`.
		current.findViewById(id).performClick();
		return settle();
	}

	/** 在当前界面的输入框里填文字 */
	public AppDriver type(int id, String text) {
		((TextView) current.findViewById(id)).setText(text);
		return this;
	}

	/** 服务器上已选好兴趣和行业的会员，没有时先注册（昵称为“会员”加手机号后四位） */
	public static Map<String, Object> member(String phone, String password) {
		Map<String, Object> member = SERVER.state.find("member", "username", phone);
		if (member == null) {
			// The nickname is "会员" plus the characters from index 7: 13800007040 gives 会员7040.
			// Phones shorter than seven characters throw.
			member = SERVER.state.addMember(phone, password, "会员" + phone.substring(7));
			// Both flags are cleared only for newly registered members; an existing member found
			// above is returned unchanged.
			member.put("isMustInterest", false);
			member.put("isMustTrade", false);
		}
		return member;
	}

	/** 从启动开始，以一个已选好兴趣和行业的会员登录，停在主界面 */
	public AppDriver signIn(String phone, String password) {
		member(phone, password);
		launch().click(R.id.tv_enter);
		return type(R.id.et_phone, phone).type(R.id.et_password, password).click(R.id.bt_login);
	}

	/** 当前界面可见的文字 */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(current.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Prunes whole subtrees that are not shown or have no visible rectangle, so hidden tabs
		// and off-screen rows add nothing. The output order is depth-first in child order.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** 把当前界面画成 PNG */
	public void screenshot(String file) throws IOException {
		View decor = current.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// `createBitmap` throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag instead of swallowing it.
			Thread.currentThread().interrupt();
		}
	}
}
