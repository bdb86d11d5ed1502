/*
 * Drives wxdetail end to end in Robolectric on the files in stubs/forecast, which are copied fresh
 * into the files dir before every test. A test picks a period either through Host.start or by
 * setting ws.dayIndex and raising activity_resume through wxdetail.processBA. It then compares
 * labels, the hourly list, icons, dialogs and log lines with values read from those same files.
 * helpSeen keeps the help dialog from opening; tests that skip it call Host.answer first.
 */
package com.lanverio.bestwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.objects.ViewWrapper;
import derez.libs.Astro;

@RunWith(RobolectricTestRunner.class)
public class WxDetailTest {
	@Before
	public void newProcess() throws Exception {
		Host.newProcess("stubs/forecast");
	}

	@Test
	public void periodDetailShowsTheChosenPeriod() throws Exception {
		Host.answer("OK");
		wxdetail screen = Host.start(3).get();
		assertEquals("Tuesday", text(screen._dayofweek));
		assertEquals("Partly Sunny", text(screen._cndshrt));
		assertEquals("Hi 75°", text(screen._tmphi));
		assertEquals("Lo 54°", text(screen._tmplo));
		Bitmap icon = ((BitmapDrawable) screen._imageview1.getObject().getDrawable()).getBitmap();
		// One pixel of the shown icon matches 3.bmp and not 4.bmp, so the icon file follows the
		// period.
		assertEquals(pixel("3.bmp"), icon.getPixel(8, 8));
		assertNotEquals(pixel("4.bmp"), icon.getPixel(8, 8));
		// With these files, hour index 10 is the first hour of day 1, and 24 lines of HRDAT.txt
		// follow it.
		assertEquals(hours(10, 24), shown(screen));
		// The toast holds CL.txt's line for period 3, index 2, between a blank line and the
		// closing hint.
		assertEquals("\n" + forecast("CL.txt").get(2) + "\n\nTap to Close", text(screen.toast._label));
	}

	@Test
	public void toastClosesOnATapThatDoesNotReachTheScreen() {
		helpSeen();
		wxdetail screen = Host.start(1).get();
		TextView toast = screen.toast._label.getObject();
		// This is a down and up at one point, 5 px inside the toast; the same tap on the layout
		// would finish the screen.
		touch(screen, toast.getLeft() + 5, toast.getTop() + 5, toast.getLeft() + 5);
		Host.idle();
		assertNull(toast.getParent());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void periodsMapToDaysWithDayPeriodsOrTonightFirst() throws Exception {
		helpSeen();
		Host.start(5);
		// day periods first: 5 is day 2, after the HRADJ hours and 24 more
		assertDay(5, "Hi 69°", hours(34, 24));
		// With day periods first, day is (period - 1) / 2, starting at hour 10 + 24 * (day - 1):
		// period 12 is day 5, from hour 106.
		assertDay(12, "Hi 74°", hours(106, 24));
		List<String> days = forecast("DOW.txt");
		days.set(0, "Tonight");
		Files.write(new File(Host.files(), "DOW.txt").toPath(), days);
		// With Tonight first, day is period / 2: period 1 is day 0 from hour 0, period 3 is day 1
		// from hour 10, and period 11 is day 5 from hour 106.
		assertDay(1, "Hi 72°", hours(0, 24));
		assertDay(3, "Hi 75°", hours(10, 24));
		assertDay(11, "Hi 74°", hours(106, 24));
		// period 12 is day 6, past the six days of HT and LT
		ws.dayIndex = 12;
		wxdetail.processBA.raiseEvent(null, "activity_resume");
		assertEquals("Hi °", text(wxdetail.mostCurrent._tmphi));
		assertEquals("Lo °", text(wxdetail.mostCurrent._tmplo));
		// Period 0 is shown only once an icon 0.bmp exists, copied here from 1.bmp; it gets day
		// 0's high and an empty hourly list.
		Files.copy(new File(Host.files(), "1.bmp").toPath(), new File(Host.files(), "0.bmp").toPath());
		assertDay(0, "Hi 72°", new ArrayList<String>());
	}

	@Test
	public void sunAndMoonShowTheirTimesAndTheMoonsPhase() {
		helpSeen();
		wxdetail screen = Host.start(1).get();
		String time = "(\\d\\d:\\d\\d [AP]M|  --:--)";
		assertTrue(text(screen._sun).matches("Sun\n\\d\\d:\\d\\d [AP]M\n\\d\\d:\\d\\d [AP]M"));
		assertTrue(text(screen._moon).matches("Moon\n" + time + "\n" + time));
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("B4A");
		// The screen logs a line starting with moon, followed by the moon's age; this finds the
		// newest such pair.
		int at = log.size() - 1;
		while (!log.get(at).msg.startsWith("moon"))
			at--;
		int age = Integer.parseInt(log.get(at + 1).msg);
		String[] phases = {"new", "mwxc", "mwxq", "mwxg", "full", "mwag", "mwaq", "mwac", "new"};
		int[] firstAges = {0, 1, 5, 9, 13, 15, 19, 23, 28};
		// Takes the last phase whose first age is at or below the age: 14 gives full, 20 gives
		// mwaq, and 28 or above gives new.
		int phase = firstAges.length - 1;
		while (age < firstAges[phase])
			phase--;
		assertEquals("moon   " + phases[phase] + ".png", log.get(at).msg);
		assertTrue(screen._imageview2.getObject().getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void timesInTheTwelveOClockHoursShowPmAtNoonAndAmAtMidnight() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// UTC makes the shown times UTC times; the finally block puts the old zone back for the
		// other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			helpSeen();
			// there, the sun rises from 12:00 to 12:59 and sets from 00:00 to 00:59 UTC all year
			Files.write(new File(Host.files(), "POS.txt").toPath(), Arrays.asList("0", "-97.5"));
			wxdetail screen = Host.start(1).get();
			assertTrue(text(screen._sun), text(screen._sun).matches("Sun\n12:\\d\\d PM\n12:\\d\\d AM"));
			// at some longitude the moon rises in the 12 o'clock hour today, and at another it sets then
			Calendar today = Calendar.getInstance();
			// For event 0 and then event 1, lng steps up by 1 from -180 until Astro's Moon result
			// at that index begins with 12:.
			for (int event = 0; event < 2; event++) {
				int lng = -180;
				while (lng < 180 && !new Astro().Moon(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1,
						today.get(Calendar.YEAR), 0, lng, 0)[event].startsWith("12:"))
					lng++;
				Files.write(new File(Host.files(), "POS.txt").toPath(), Arrays.asList("0", "" + lng));
				wxdetail.processBA.raiseEvent(null, "activity_resume");
				// Line event + 1 of the moon label shows that time, which must read as PM.
				assertTrue(text(screen._moon), text(screen._moon).split("\n")[event + 1].matches("12:\\d\\d PM"));
			}
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void swipesChangeThePeriodWithinOneToTwelveAndATapCloses() {
		helpSeen();
		wxdetail screen = Host.start(11).get();
		// A 30 px move to the left is a swipe to the next period; at 12, another one leaves the
		// period at 12.
		touch(screen, 200, 10, 170);
		assertEquals(12, ws.dayIndex);
		assertEquals("Saturday Night", text(screen._dayofweek));
		touch(screen, 200, 10, 170);
		assertEquals(12, ws.dayIndex);
		touch(screen, 100, 10, 130);
		assertEquals(11, ws.dayIndex);
		assertEquals("Saturday", text(screen._dayofweek));
		ws.dayIndex = 1;
		touch(screen, 100, 10, 130);
		assertEquals(1, ws.dayIndex);
		// Four swipes give three events: the left swipe refused at 12 logs nothing, while the
		// right swipe refused at 1 still logs.
		assertEquals(Arrays.asList("event UI Swipe Left 0", "event UI Swipe Right 0", "event UI Swipe Right 0"),
				tracked());
		// A 15 px move counts as a tap, which finishes the screen and leaves the period unchanged.
		touch(screen, 100, 10, 115);
		assertEquals(1, ws.dayIndex);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void helpDialogShowsUntilDoNotShowAgain() throws Exception {
		File marker = new File(Host.files(), "WXDTHLP.txt");
		Host.answer("OK");
		ActivityController<wxdetail> first = Host.start(2);
		ShadowAlertDialog help = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Help Screen", help.getTitle());
		assertFalse(marker.exists());
		// A swipe while the help dialog is up changes the period without opening a second dialog.
		touch(first.get(), 200, 10, 170);
		assertSame(help, shadowOf(ShadowAlertDialog.getLatestAlertDialog()));
		first.pause();
		// Do Not Show Again writes the marker with the line OK, so the third start shows no new
		// dialog.
		Host.answer("Do Not Show Again");
		Host.start(2).pause();
		assertNotEquals(help, shadowOf(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals(Arrays.asList("OK"), Files.readAllLines(marker.toPath()));
		help = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		Host.start(2);
		assertSame(help, shadowOf(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void longClickOnTheMoonBringsTheHelpScreensBack() throws Exception {
		List<String> helps = Arrays.asList("RADHLP.txt", "WXFCHLP.txt", "WXDTHLP.txt");
		for (String help : helps)
			Files.write(new File(Host.files(), help).toPath(), Arrays.asList("OK"));
		wxdetail screen = Host.start(1).get();
		// The long click deletes all three help markers, so every help screen shows again;
		// performLongClick returns true when a listener handled it.
		assertTrue(screen._imageview2.getObject().performLongClick());
		for (String help : helps)
			assertFalse(help, new File(Host.files(), help).exists());
	}

	@Test
	public void missingHourFilesCloseTheScreen() throws Exception {
		for (String missing : new String[] {"HRADJ.txt", "HRDAT.txt"}) {
			// A fresh process in each round copies back the file that the previous round deleted.
			Host.newProcess("stubs/forecast");
			assertTrue(new File(Host.files(), missing).delete());
			Host.answer("OK");
			wxdetail screen = Host.start(1).get();
			assertEquals("Download Not Complete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			assertTrue(missing, screen.isFinishing());
			assertNull(screen._lvhr.getObject().getAdapter());
		}
	}

	@Test
	public void bannerHeightFollowsTheScreenAndTheListEndsAboveIt() throws Exception {
		// Robolectric's default screen is 320 x 470 dp at mdpi, where px equal dp: the banner is
		// 50 high there, 32 in landscape and 90 at 600 x 960 dp.
		String[][] screens = {{"", "50"}, {"+land", "32"}, {"w600dp-h960dp-port", "90"}};
		for (String[] kind : screens) {
			RuntimeEnvironment.setQualifiers(kind[0]);
			Host.newProcess("stubs/forecast");
			helpSeen();
			ActivityController<wxdetail> screen = Host.start(1);
			int bottom = screen.get()._activity.getHeight();
			AbsoluteLayout.LayoutParams banner =
					(AbsoluteLayout.LayoutParams) screen.get().adView.getObject().getLayoutParams();
			assertEquals(kind[0], Integer.parseInt(kind[1]), banner.height);
			assertEquals(bottom - banner.height, banner.y);
			// The banner sits at the layout's bottom, and the hourly list ends right at its top.
			assertEquals(banner.y, end(screen.get()._lvhr));
			screen.pause();
		}
		Host.newProcess("stubs/forecast");
		helpSeen();
		// Set after newProcess, whose process globals turn ads on again.
		ws.adsEnabled = false;
		wxdetail screen = Host.start(1).get();
		assertNull(screen.adView.getObject());
		assertEquals(screen._activity.getHeight(), end(screen._lvhr));
	}

	@Test
	public void pauseClosesTheScreenAndKeysAndMenuFallBackToAndroid() {
		helpSeen();
		ActivityController<wxdetail> first = Host.start(1);
		first.pause();
		assertTrue(first.get().isFinishing());
		wxdetail second = Host.start(2).get();
		assertSame(second, wxdetail.mostCurrent);
		assertEquals("Monday Night", text(second._dayofweek));
		assertFalse(second.onCreateOptionsMenu(new RoboMenu(second)));
		// Android's back handling acts on the up event, so both the down and the up event are
		// sent.
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(second.isFinishing());
	}

	/**
	 * Writes WXDTHLP.txt with the line OK, the marker that keeps the help dialog from opening.
	 */
	private static void helpSeen() {
		try {
			Files.write(new File(Host.files(), "WXDTHLP.txt").toPath(), Arrays.asList("OK"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * raiseEvent does nothing while the activity is paused, so a started, unpaused screen must
	 * exist; the result is read from wxdetail.mostCurrent.
	 */
	private static void assertDay(int period, String high, List<String> hours) {
		ws.dayIndex = period;
		wxdetail.processBA.raiseEvent(null, "activity_resume");
		assertEquals("period " + period, high, text(wxdetail.mostCurrent._tmphi));
		assertEquals("period " + period, hours, shown(wxdetail.mostCurrent));
	}

	/** A finger down at x, y and up at toX, on the screen's layout. */
	private static void touch(wxdetail screen, int x, int y, int toX) {
		screen.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, y, 0));
	}

	private static List<String> tracked() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
			if (item.msg.startsWith("event"))
				events.add(item.msg);
		return events;
	}

	private static String text(ViewWrapper<? extends TextView> label) {
		return label.getObject().getText().toString();
	}

	private static int end(ViewWrapper<?> view) {
		return view.getTop() + view.getHeight();
	}

	/**
	 * Reads the source folder, so changes a test makes in the files dir do not show up here.
	 */
	private static List<String> forecast(String name) throws Exception {
		return Files.readAllLines(Paths.get("stubs/forecast", name));
	}

	private static int pixel(String icon) {
		return BitmapFactory.decodeFile(new File(Host.files(), icon).getPath()).getPixel(8, 8);
	}

	/** The list lines of count hours of HRDAT.txt, from hour first on (0 being its first). */
	private static List<String> hours(int first, int count) {
		List<String> lines = new ArrayList<String>();
		try {
			List<String> data = forecast("HRDAT.txt");
			for (int h = first; h < first + count; h++)
				lines.add(" " + data.get(4 * h) + "      " + data.get(4 * h + 1) + "°      Pcp   " + data.get(4 * h + 2)
						+ "%");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return lines;
	}

	private static List<String> shown(wxdetail screen) {
		List<String> lines = new ArrayList<String>();
		ListAdapter items = screen._lvhr.getObject().getAdapter();
		for (int i = 0; i < items.getCount(); i++)
			lines.add((String) items.getItem(i));
		return lines;
	}
}
