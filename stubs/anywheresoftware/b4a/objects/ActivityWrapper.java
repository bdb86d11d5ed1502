// Stand-in for the B4A runtime's ActivityWrapper: a screen's root layout, its layouts and its touch event.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper {
	private final BA ba;

	/** Where the screen has an <eventName>_touch sub, a touch that no child takes raises it with (action, x, y). */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		if (ba.subExists(eventName + "_touch")) {
			ba.vg.setOnTouchListener((view, event) -> {
				ba.raiseEvent(this, eventName + "_touch", event.getActionMasked(), event.getX(), event.getY());
				return true;
			});
		}
	}

	/**
	 * Inflates res/layout/<name>.xml into the screen, runs its designer script, binds each view with an id to
	 * the screen's field _<id>, and raises <id>_longclick on a long click where that sub exists.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		// B4A reads the layout from a .bal file in the assets, but this stub inflates an Android
		// XML resource instead.
		String layout = name.toLowerCase(BA.cul);
		int first = ba.vg.getChildCount();
		LayoutInflater.from(ba.context)
				.inflate(ba.context.getResources().getIdentifier(layout, "layout", ba.packageName), ba.vg, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		// Only the screen's direct children are bound here, so views inside a panel stay unbound,
		// unlike in B4A.
		for (int i = first; i < ba.vg.getChildCount(); i++) {
			View view = ba.vg.getChildAt(i);
			if (view.getId() != View.NO_ID)
				views.put(ba.context.getResources().getResourceEntryName(view.getId()),
						new LayoutBuilder.ViewWrapperAndAnchor(new ViewWrapper<View>(view)));
		}
		LayoutBuilder.runScript(ba.packageName + ".designerscripts.LS_" + layout, views, getWidth(), getHeight());
		for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> entry : views.entrySet()) {
			View view = entry.getValue().vw.getObject();
			Field field;
			try {
				field = ba.activity.getClass().getField("_" + entry.getKey());
			} catch (NoSuchFieldException e) {
				continue;
			}
			@SuppressWarnings("unchecked")
			ViewWrapper<View> wrapper = (ViewWrapper<View>) field.get(ba.activity);
			wrapper.setObject(view);
			String longClick = entry.getKey() + "_longclick";
			if (ba.subExists(longClick)) {
				view.setOnLongClickListener(v -> {
					ba.raiseEvent(wrapper, longClick);
					return true;
				});
			}
		}
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void Finish() {
		ba.activity.finish();
	}

	/** There is no debugger shell here: nothing to reinitialize. */
	public void reinitializeForShell(BA ba, String eventName) {
	}
}
