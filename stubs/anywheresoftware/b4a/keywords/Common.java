// Stand-in for the B4A runtime's Common keywords: the constants, conversions, files, dates, screen values and
// message boxes that this app calls.
package anywheresoftware.b4a.keywords;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/** The device scale, set through BALayout.setDeviceScale. */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();

	public static class Colors {
		public static final int White = Color.WHITE;
		public static final int Blue = Color.BLUE;
	}

	/** The button that closed a message box. */
	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class LayoutValues {
		private final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels, metrics.heightPixels) / (160 * metrics.density);
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	/** Percent of the screen layout's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	/** Percent of the screen layout's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws Exception {
		try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
			return new AbsObjectWrapper<Bitmap>(BitmapFactory.decodeStream(in));
		}
	}

	/** A modal box with an OK button. */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.show(ba.context, message, title, "OK", "", "", null);
	}

	/** A modal box with the non-empty buttons; returns the DialogResponse of the one that closed it. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.show(ba.context, message, title, positive, cancel, negative, icon);
	}
}
