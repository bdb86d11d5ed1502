/*
 * Stands in for the process, the user and the main looper in the Robolectric tests. Call
 * newProcess first, then answer if a dialog is coming, then start. answer must note the latest
 * dialog before the new one opens, and start sets ws.dayIndex before the screen is built.
 */
package com.lanverio.bestwx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Does the host's part for the tests and Launch: a new process, the forecast in the files dir, the screen. */
final class Host {
	private Host() {
	}

	static File files() {
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	/** Starts what a new process starts fresh, runs the process globals, and puts the forecast in the files dir. */
	static void newProcess(String forecast) throws IOException {
		// These statics are set back to a fresh process's values before the globals run again.
		wxdetail.isFirst = true;
		wxdetail.previousOne = null;
		main.processGlobalsRun = false;
		main.initializeProcessGlobals();
		// The forecast path must name an existing folder; otherwise listFiles gives null and this
		// loop throws.
		for (File f : new File(forecast).listFiles())
			Files.copy(f.toPath(), new File(files(), f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** From another thread, as a person would: taps the button of that text on the next dialog that shows. */
	static void answer(String button) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Thread person = new Thread(() -> {
			// Polls every 5 ms for up to 2000 tries, about 10 s, then gives up without a click.
			for (int i = 0; i < 2000; i++) {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog != null && dialog != before && dialog.isShowing()) {
					// The click is posted to the main looper, so it runs when a test idles the
					// looper or Msgbox pumps it.
					new Handler(Looper.getMainLooper()).post(() -> {
						// BUTTON_NEUTRAL, NEGATIVE and POSITIVE are -3, -2 and -1, so this tries
						// all three buttons.
						for (int which = DialogInterface.BUTTON_NEUTRAL; which <= DialogInterface.BUTTON_POSITIVE; which++) {
							Button b = dialog.getButton(which);
							if (b != null && b.getText().toString().equals(button))
								b.performClick();
						}
					});
					return;
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		person.setDaemon(true);
		person.start();
	}

	/** Starts wxdetail for the period and runs the main looper until the screen is built. */
	static ActivityController<wxdetail> start(int period) {
		ws.dayIndex = period;
		ActivityController<wxdetail> screen = Robolectric.buildActivity(wxdetail.class).setup();
		// At most 200 idles, about 1 s of looper time; the controller is returned even if the
		// first layout never happens.
		for (int i = 0; i < 200 && !wxdetail.afterFirstLayout; i++)
			idle();
		return screen;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
	}
}
