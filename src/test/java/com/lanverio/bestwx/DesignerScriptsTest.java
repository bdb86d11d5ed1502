/*
 * Checks the LS_ designer scripts by running each one on TextViews that all start with the same
 * bounds and text size, then reading what the script left behind. Percent-based scripts give fixed
 * pixel values at 1080 x 1920, scale-only scripts multiply every value by SCALE, and sto_loc mixes
 * the two. One test also starts wxdetail through Host and checks the screen's own layout at the
 * device's size.
 */
package com.lanverio.bestwx;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

/** The designer scripts, run as the layout loader runs them, here for a layout of 1080 x 1920 px. */
@RunWith(RobolectricTestRunner.class)
public class DesignerScriptsTest {
	private static final int WIDTH = 1080, HEIGHT = 1920;
	/**
	 * (1080 + 1920) / 750.0 is 4, so this is 1 + 0.3 * 3, about 1.9.
	 */
	private static final double SCALE = 1 + 0.3 * ((WIDTH + HEIGHT) / 750.0 - 1);

	@Test
	public void fractionsOfWidthAndHeight() throws Exception {
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = run("getfromlocationname", "addressedit",
				"button1", "resultslist");
		// These are fractions of 1080 x 1920: 108, 192, 864, 192 is 10% from the left, 10% down,
		// 80% wide and 10% high.
		assertBounds(views, "addressedit", 108, 192, 864, 192);
		assertBounds(views, "resultslist", 54, 768, 972, 1056);
		assertBounds(run("help", "imageview1", "button1", "scrollview1"), "button1", 162, 672, 756, 288);
	}

	@Test
	@Config(qualifiers = "w640dp-h940dp")
	public void autoScaleOfEveryView() throws Exception {
		Host.newProcess("stubs/forecast");
		Host.answer("OK");
		wxdetail screen = Host.start(1).get();
		// Recomputed from the activity's own size, which follows the w640dp-h940dp qualifiers
		// rather than 1080 x 1920.
		double scale = 1 + 0.3 * ((screen._activity.getWidth() + screen._activity.getHeight()) / 750.0 - 1);
		// wxdetail's own layout went through LS_wxdetail: the day label was 210 dip wide, its text 20 sp
		assertEquals((int) (210 * scale), screen._dayofweek.getWidth());
		assertEquals(20 * scale, screen._dayofweek.getObject().getTextSize(), 0.01);
		// These scripts only scale, so label1's 10, 20, 100 x 50 px bounds and its 10 px text all
		// come out multiplied by SCALE.
		for (String script : new String[] {"main", "l1", "wxd1", "wxdetail", "wxforecast", "forecasthelp", "purchase",
				"radar", "rating"}) {
			LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = run(script, "label1");
			assertBounds(views, "label1", (int) (10 * SCALE), (int) (20 * SCALE), (int) (100 * SCALE),
					(int) (50 * SCALE));
			assertEquals(script, 10 * SCALE, ((TextView) views.get("label1").vw.getObject()).getTextSize(), 0.01);
		}
	}

	@Test
	public void autoScaleThenFixedBounds() throws Exception {
		// panel1 and lvloc are plain fractions: 5%, 5%, 90%, 15% and 10%, 25%, 80%, 70% of 1080 x
		// 1920.
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = run("sto_loc", "panel1", "label1", "lvloc");
		assertBounds(views, "panel1", 54, 96, 972, 288);
		// label1 keeps its scaled top
		assertBounds(views, "label1", 54, (int) (20 * SCALE), 864, 192);
		assertBounds(views, "lvloc", 108, 480, 864, 1344);
		assertBounds(run("wxgraph", "imageview1"), "imageview1", 0, 0, WIDTH, HEIGHT);
	}

	/** Runs the layout's script on views at 10, 20, 100 x 50 px with 10 px text. */
	private static LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> run(String layout, String... names)
			throws Exception {
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (String name : names) {
			TextView view = new TextView(RuntimeEnvironment.getApplication());
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
			// AbsoluteLayout.LayoutParams takes width and height before x and y, so this is 100 x
			// 50 at 10, 20.
			view.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 50, 10, 20));
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(new ViewWrapper<View>(view)));
		}
		// The script class is found by name from the layout name, and it changes the views in the
		// map in place.
		LayoutBuilder.runScript("com.lanverio.bestwx.designerscripts.LS_" + layout, views, WIDTH, HEIGHT);
		return views;
	}

	private static void assertBounds(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, String name,
			int left, int top, int width, int height) {
		ViewWrapper<View> view = views.get(name).vw;
		assertEquals(name + " left", left, view.getLeft());
		assertEquals(name + " top", top, view.getTop());
		assertEquals(name + " width", width, view.getWidth());
		assertEquals(name + " height", height, view.getHeight());
	}
}
