/*
 * Starts the app from the command line. main runs this one Robolectric test through JUnitCore. The
 * test launches the app with AppDriver, prints the class name of the screen it reaches and that
 * screen's texts, then saves a screenshot.
 */
package com.fenbevex.admireworld;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 启动应用（README 的启动命令）：打开启动项，打印到达的界面和它的文字，截图到 target/start.png */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver().launch();
		System.out.println("界面: " + app.current.getClass().getSimpleName());
		for (String text : app.texts()) {
			System.out.println("  " + text);
		}
		// The class-level native graphics mode is what makes the saved screenshot contain real
		// rendered pixels.
		app.screenshot("target/start.png");
		System.out.println("截图: target/start.png");
	}

	public static void main(String[] args) {
		JUnitCore junit = new JUnitCore();
		junit.addListener(new TextListener(System.out));
		// The process exits with 0 only when the run succeeded and 1 otherwise, so a calling
		// script can check the outcome.
		System.exit(junit.run(Start.class).wasSuccessful() ? 0 : 1);
	}
}
