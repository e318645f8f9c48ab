package com.fenbevex.admireworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbevex.admireworld.activity.ClassificationActivity;
import com.fenbevex.admireworld.activity.PublishActivity;
import com.fenbevex.admireworld.activity.PublishTaskPrevious;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** 分类标签：分类列表，点一类进入发布，选方案模式到发布第一步 */
	@Test
	public void classificationLeadsToPublish() {
		AppDriver app = new AppDriver().signIn("13800007001", "secret1");
		app.click(R.id.rl_radio_three);
		assertEquals(ClassificationActivity.class, app.current.getClass());
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("创意设计", "晒一晒", "正能量")));
		clickRow(app, app.current.getWindow().getDecorView(), "晒一晒", R.id.rl_item);
		assertEquals(PublishActivity.class, app.current.getClass());
		app.click(R.id.rl_programme_pattern);
		assertEquals(PublishTaskPrevious.class, app.current.getClass());
		assertEquals("晒一晒", app.current.getIntent().getStringExtra("title"));
	}

	/** 下级分类：第一类展开下级，再下一级在对话框里选；没有下级时提示 */
	@Test
	public void childCategories() {
		AppDriver app = new AppDriver().signIn("13800007002", "secret1");
		app.click(R.id.rl_radio_three);
		View decor = app.current.getWindow().getDecorView();
		clickRow(app, decor, "创意设计", R.id.ll_right);
		assertTrue(app.texts().contains("海报设计"));
		clickRow(app, decor, "海报设计", R.id.ll_right);
		assertEquals("没有下级了", ShadowToast.getTextOfLatestToast());
		clickRow(app, decor, "标志设计", R.id.ll_right);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.lv_res);
		list.performItemClick(list.getChildAt(0), 0, 0);
		app.settle();
		assertEquals(PublishActivity.class, app.current.getClass());
		assertEquals("字体标志", app.current.getIntent().getStringExtra("taskCategoryName"));
	}

	/** 点一行里写着 text 的那一项的 id 视图 */
	private static void clickRow(AppDriver app, View root, String text, int id) {
		TextView label = find(root, text);
		ViewParent v = label.getParent();
		while (((View) v).findViewById(id) == null) {
			v = v.getParent();
		}
		((View) v).findViewById(id).performClick();
		app.settle();
	}

	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
