// Stand-in for the B4A runtime's LayoutBuilder: runs a layout's designer script and scales its views.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int layoutWidth, layoutHeight;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		public ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	/** Runs LS_general of the named designer script for a layout of that width and height. */
	public static void runScript(String scriptClass, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width,
			int height) throws Exception {
		layoutWidth = width;
		layoutHeight = height;
		Class.forName(scriptClass).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's bounds, and text size where it has text, from the 320 x 430 dip design size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((layoutWidth + layoutHeight) / ((320 + 430) * Common.Density) - 1);
		for (ViewWrapperAndAnchor anchor : views.values()) {
			ViewWrapper<View> v = anchor.vw;
			v.setLeft((int) (v.getLeft() * scale));
			v.setTop((int) (v.getTop() * scale));
			v.setWidth((int) (v.getWidth() * scale));
			v.setHeight((int) (v.getHeight() * scale));
			if (v.getObject() instanceof TextView) {
				TextView text = (TextView) v.getObject();
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * scale));
			}
		}
	}
}
