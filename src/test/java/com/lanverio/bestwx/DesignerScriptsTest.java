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
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

/** The designer scripts, run as the layout loader runs them once wxdetail's layout has loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h940dp")
public class DesignerScriptsTest {
	private int width, height;

	private wxdetail screen() throws Exception {
		Host.newProcess("stubs/forecast");
		Host.answer("OK");
		wxdetail screen = Host.start(1).get();
		width = screen._activity.getWidth();
		height = screen._activity.getHeight();
		return screen;
	}

	@Test
	public void fractionsOfWidthAndHeight() throws Exception {
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views =
				views(screen(), "addressedit", "button1", "resultslist");
		com.lanverio.bestwx.designerscripts.LS_getfromlocationname.LS_general(views, 1080, 1920, 1);
		assertBounds(views, "addressedit", 108, 192, 864, 192);
		assertBounds(views, "resultslist", 54, 768, 972, 1056);
		views = views(wxdetail.mostCurrent, "imageview1", "button1", "scrollview1");
		com.lanverio.bestwx.designerscripts.LS_help.LS_general(views, 1080, 1920, 1);
		assertBounds(views, "button1", 162, 672, 756, 288);
	}

	@Test
	public void autoScaleOfEveryView() throws Exception {
		wxdetail screen = screen();
		double scale = 1 + 0.3 * ((width + height) / 750.0 - 1);
		// wxdetail's own layout went through LS_wxdetail: the day label was 10, 5, 210 x 30 dip, text 20 sp
		assertEquals((int) (210 * scale), screen._dayofweek.getWidth());
		assertEquals(20 * scale, screen._dayofweek.getObject().getTextSize(), 0.01);
		for (String script : new String[] {"main", "l1", "wxd1", "wxdetail", "wxforecast", "forecasthelp", "purchase",
				"radar", "rating"}) {
			LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = views(screen, "label1");
			run(script, views);
			assertBounds(views, "label1", (int) (10 * scale), (int) (20 * scale), (int) (100 * scale),
					(int) (50 * scale));
			assertEquals(script, 10 * scale, ((TextView) views.get("label1").vw.getObject()).getTextSize(), 0.01);
		}
	}

	@Test
	public void autoScaleThenFixedBounds() throws Exception {
		wxdetail screen = screen();
		double scale = 1 + 0.3 * ((width + height) / 750.0 - 1);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = views(screen, "panel1", "label1", "lvloc");
		run("sto_loc", views);
		assertBounds(views, "panel1", (int) (0.05 * width), (int) (0.05 * height), (int) (0.9 * width),
				(int) (0.15 * height));
		assertBounds(views, "label1", (int) (0.05 * width), (int) (20 * scale), (int) (0.8 * width),
				(int) (0.1 * height));
		views = views(screen, "imageview1");
		run("wxgraph", views);
		assertBounds(views, "imageview1", 0, 0, width, height);
	}

	private void run(String script, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views)
			throws Exception {
		Class.forName("com.lanverio.bestwx.designerscripts.LS_" + script)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, 1f);
	}

	/** Views at 10, 20, 100 x 50 px with 10 px text, as a layout's views are handed to its script. */
	private static LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views(wxdetail screen, String... names) {
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (String name : names) {
			TextView view = new TextView(screen);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
			view.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 50, 10, 20));
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(new ViewWrapper<View>(view)));
		}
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
