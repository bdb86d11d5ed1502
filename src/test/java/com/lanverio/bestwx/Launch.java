/*
 * A test with no assertions: the forecast folder and period come from system properties,
 * defaulting to stubs/forecast and period 1, and each part of the screen is printed as found.
 */
package com.lanverio.bestwx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: mvn -B test -Dtest=Launch -Dforecast=stubs/forecast -Dperiod=3 shows the forecast-detail screen
 * for that period and prints what it shows; a dialog that opens is closed with its OK button.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void show() throws Exception {
		Host.newProcess(System.getProperty("forecast", "stubs/forecast"));
		Host.answer("OK");
		wxdetail screen = Host.start(Integer.getInteger("period", 1)).get();
		System.out.println("Day:  " + screen._dayofweek.getObject().getText());
		System.out.println("      " + screen._cndshrt.getObject().getText());
		System.out.println(screen._tmphi.getObject().getText() + "  " + screen._tmplo.getObject().getText());
		System.out.println(screen._sun.getObject().getText());
		System.out.println(screen._moon.getObject().getText());
		ListAdapter hours = screen._lvhr.getObject().getAdapter();
		// The adapter is null when the hour files were missing, so the loop checks for that first.
		for (int i = 0; hours != null && i < hours.getCount(); i++)
			System.out.println(hours.getItem(i));
		// _label is null when no toast was ever shown.
		if (screen.toast._label != null)
			System.out.println("Toast:" + screen.toast._label.getObject().getText());
		// The latest dialog is printed even if it has already closed, such as an answered help or
		// download dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null)
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
		if (screen.isFinishing())
			System.out.println("(the screen closed)");
	}
}
