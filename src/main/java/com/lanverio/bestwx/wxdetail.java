/*
 * Shows the detail page for one forecast period chosen by ws.dayIndex, filling labels, an hourly
 * list, sun and moon rise and set times and a moon phase image from text files cached in internal
 * storage. onCreate builds or reuses the process-wide BA, then WaitForLayout polls until the
 * layout has a width and calls afterFirstLayout. That method creates the activity BA and raises
 * the globals, activity_create and activity_resume events by name, which the underscore-prefixed
 * static methods handle. Those handlers reach views through mostCurrent and share the static
 * arrays and strings below. Swipes in _activity_touch change ws.dayIndex and rerun
 * _activity_resume, and a tap finishes the activity.
 */
package com.lanverio.bestwx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import derez.libs.Astro;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class wxdetail extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, and the static event handlers read every view through it.
	 */
	public static wxdetail mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; it picks whether onCreate builds
	 * processBA and is passed to the handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it and keep one live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of the subExists lookups, null until the first key event of that kind asks
     * for them.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	public Common common = null;
public LabelWrapper _dayofweek = null;
public ImageViewWrapper _imageview1 = null;
public ImageViewWrapper _imageview2 = null;
public LabelWrapper _cndshrt = null;
public ListViewWrapper _lvhr = null;
public LabelWrapper _moon = null;
public LabelWrapper _sun = null;
public LabelWrapper _tmphi = null;
public LabelWrapper _tmplo = null;
/**
 * Period arrays indexed 1 to 12 by forecast period; slot 0 is never filled from the files.
 */
public static String[] dayNames = null;
public static String[] longConditions = null;
public static String[] shortConditions = null;
public static String[] astroTimes = null;
public static String[] highTemps = null;
public static String[] lowTemps = null;
public static String[] spareStrings = null;
/**
 * Filled by Astro.GetMoonData; element 1 is rounded and used as the moon's age in days.
 */
public static double[] moonData = null;
/**
 * Scratch text for time formatting, also used as a sink for HRDAT.txt lines that are read only to
 * be skipped.
 */
public static String timeText = "";
public static String riseText = "";
public static String riseRaw = "";
public static String setTimeText = "";
public static String setRaw = "";
public Astro astro = null;
/**
 * X of the last ACTION_DOWN, compared against the ACTION_UP X to tell a swipe from a tap.
 */
public static int touchDownX = 0;
public static int touchUpX = 0;
public ctoast toast = null;
public AdViewWrapper adView = null;
public httputils2service httpUtilsService = null;
public main mainPage = null;
public ws weatherSettings = null;
public wxgraph graphPage = null;
public radar radarPage = null;
public help helpPage = null;
/**
 * Set when the page was reached by a swipe, which keeps the help dialog from popping up on every
 * day change.
 */
public static boolean swiped = false;
public ratings ratingsPage = null;
public locmap locationMapPage = null;
public stoloc storedLocation = null;
public geocode geocodePage = null;
public wxforecast forecastPage = null;
public purchase _purchase = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds processBA and loads the handler methods of this class; later
        // creations reuse it and finish any older instance still alive.
        if (isFirst) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.lanverio.bestwx", "com.lanverio.bestwx.wxdetail");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (wxdetail).");
                p.finish();
            }
        }
        // Hooks run through processBA so that other code registered with it can react to each
        // lifecycle step.
        processBA.runHook("oncreate", this, null);
		// requestFeature has to be called before setContentView below, or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
		// Cleared until afterFirstLayout builds a new activity BA, so nothing reaches the previous
		// instance's BA in the meantime.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted with a 5 ms delay only when the starter helper returns true;
        // WaitForLayout keeps reposting itself until the layout has a width.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // Another instance may have been created while this one waited for layout; in that case
        // this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lanverio.bestwx", "com.lanverio.bestwx.wxdetail");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered afresh.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanverio.bestwx.wxdetail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both before activity_create, because
        // _globals allocates the view wrappers and arrays that LoadLayout and the resume handler
        // use.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (wxdetail) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create is raised, so the handler still sees true on the
		// first creation.
		isFirst = false;
		// activity_create can start or finish activities, so the instance is checked again before
		// resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wxdetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so menu items added during create are
        // shown; failures are only logged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
	        // The action bar home button is enabled only when a handler for its click exists;
	        // reflection failures are logged and ignored.
	        if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
	        }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu and the item list below is not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clicking raises the lowercased event name plus "_click", with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items fall through to Android,
    // since items built above use their own click listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return wxdetail.class;
	}
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The lookup runs once per instance and the result is reused for later key presses.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later Back is consumed at once and handed to the handler on a later
            // message-loop turn instead of inside onKeyDown.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            HandleKeyDelayed hk = new HandleKeyDelayed();
            if (hk.runDirectly(keyCode))
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A handler returning null or true consumes the key; false on Back finishes the
            // activity, and false on any other key lets Android handle it.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }

    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: null or true consumes the key, false falls through to
			// Android.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run raises no events, because no activity wrapper
        // exists yet.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (wxdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the user-closed flag, true when the activity is going away
        // rather than just being covered.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted instead of raised directly so it runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skipped when another instance took over or this one paused before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (wxdetail) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA gets the result first, then hooks see the request and result codes; the intent
		// is not passed to hooks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	 
	private static void initializeGlobals() {
		// Raises globals, whose handler is _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
             try {
                // Looks up the main class of the app package by name and calls its
                // initializeProcessGlobals; any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static String _activity_create(boolean _firsttime) throws Exception{
int _adheight;
// LoadLayout binds the wrappers created in _globals to the views of the "WxDetail" layout, so
// _globals must run first.
mostCurrent._activity.LoadLayout("WxDetail",mostCurrent.activityBA);
ws.tracker.SendScreenView("Wxdetail");
mostCurrent.toast._initialize(mostCurrent.activityBA,mostCurrent._activity,(Object)(getObject()),mostCurrent._activity.getHeight(),mostCurrent._activity.getWidth());
// Reset on each create so the help dialog can show on first entry.
swiped = anywheresoftware.b4a.keywords.Common.False;
if (ws.adsEnabled) { 
// A smart banner is created and placed at the bottom only when ads are enabled.
mostCurrent.adView.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",AdViewWrapper.SIZE_SMART_BANNER);
// banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Width greater than height means landscape. For example, on a 5-inch phone in portrait the banner
// is 50 dip; at density 3 with a 1920 px tall screen that is 150 px, and a list starting at 600 px
// gets 1920 - 150 - 600 = 1170 px.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._lvhr.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-mostCurrent._lvhr.getTop()));
// The ad spans the full width at y = screen height minus banner height, directly below the
// shortened list.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.adView.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent.adView.LoadAd();
 }else {
// Without ads the list runs to the bottom of the screen.
mostCurrent._lvhr.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._lvhr.getTop()));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Any pause finishes this page, so leaving it never returns to a stale day view.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
int _doffset = 0;
int _hroffset = 0;
int _hrcnt = 0;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textreader = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textpos = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _textextra = null;
double _lat = 0;
double _lng = 0;
int _date = 0;
int _hour = 0;
int _month = 0;
int _myear = 0;
int _mgmtoff = 0;
String _moonimg = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter = null;
int _ans = 0;
// Three readers are reused for several files; each is closed before being initialized on the next
// file.
_textreader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_textpos = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_textextra = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
if (ws.adsEnabled) { 
mostCurrent.adView.Resume();};
// DOW, CL and CS hold one line per period, read in lockstep into slots 1 to 12 of the three period
// arrays.
_textreader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"DOW.txt").getObject()));
_textpos.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"CL.txt").getObject()));
_textextra.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"CS.txt").getObject()));
{
final int step42 = 1;
final int limit42 = (int) (12);
_doffset = (int) (1) ;
for (;(step42 > 0 && _doffset <= limit42) || (step42 < 0 && _doffset >= limit42) ;_doffset = ((int)(0 + _doffset + step42 /*<Inc>*/ ))  ) {
dayNames[_doffset] = _textreader.ReadLine();
longConditions[_doffset] = _textpos.ReadLine();
shortConditions[_doffset] = _textextra.ReadLine();
 }
};
_textextra.Close();
_textpos.Close();
_textreader.Close();
// HT and LT hold six lines each, read into slots 1 to 6 of the high and low arrays.
_textpos.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"HT.txt").getObject()));
_textextra.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"LT.txt").getObject()));
{
final int step55 = 1;
final int limit55 = (int) (6);
_doffset = (int) (1) ;
for (;(step55 > 0 && _doffset <= limit55) || (step55 < 0 && _doffset >= limit55) ;_doffset = ((int)(0 + _doffset + step55 /*<Inc>*/ ))  ) {
highTemps[_doffset] = _textpos.ReadLine();
lowTemps[_doffset] = _textextra.ReadLine();
 }
};
_textpos.Close();
_textextra.Close();
// ws.dayIndex is the period number, 1 to 12, used directly as an index into the period arrays.
mostCurrent._dayofweek.setText(dayNames[ws.dayIndex]);
mostCurrent._cndshrt.setText(shortConditions[ws.dayIndex]);
// The period icon file is named by the period number, for example "3.bmp" for period 3.
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.NumberToString(ws.dayIndex)+".bmp").getObject()));
// A missing HRADJ.txt means the data is not all saved yet: the user is told to wait, the page
// finishes, and the list is left untouched.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"HRADJ.txt"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Please wait a couple of minutes to allow download to finish.","Download Not Complete",mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
_textreader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"HRADJ.txt").getObject()));
// The first line of HRADJ.txt is a number of hours to skip at the start of HRDAT.txt, parsed as a
// double and truncated.
_hroffset = (int) (Double.parseDouble(_textreader.ReadLine()));
_textreader.Close();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"HRDAT.txt"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Please wait a couple of minutes to allow download to finish.","Download Not Complete",mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
mostCurrent._lvhr.Clear();
_textreader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"HRDAT.txt").getObject()));
// map the selected forecast period to a day offset and the number of hours to skip in HRDAT.txt
if (anywheresoftware.b4a.keywords.Common.Not((dayNames[(int) (1)].equals("Tonight") || dayNames[(int) (1)].equals("Overnight")))) { 
// switchObjectToInt returns the position of dayIndex in the list, so case k means period k+1. A
// day-first list pairs periods (1,2) as day 0, (3,4) as day 1, up to (11,12) as day 5. For
// example, HRADJ of 9 and period 5 give case 4: day 2, skip 9 + 24 = 33 hours, show 24.
switch (BA.switchObjectToInt(ws.dayIndex,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12))) {
case 0: 
case 1: {
_doffset = (int) (0);
// Day 0 always starts from the first hour in the file and ignores the HRADJ offset.
_hroffset = (int) (0);
_hrcnt = (int) (24);
break; }
case 2: 
case 3: {
_doffset = (int) (1);
_hrcnt = (int) (24);
break; }
case 4: 
case 5: {
_doffset = (int) (2);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+24);
break; }
case 6: 
case 7: {
_doffset = (int) (3);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+48);
break; }
case 8: 
case 9: {
_doffset = (int) (4);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+72);
break; }
case 10: 
case 11: {
_doffset = (int) (5);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+96);
break; }
// An index outside 1 to 12 leaves the hour count at 0, so no rows are added.
default: {
_doffset = (int) (0);
_hroffset = (int) (0);
break; }
}
;
 }else {
// A night-first list makes period 1 alone day 0, pairs (2,3) as day 1 up to (10,11) as day 5, and
// puts period 12 on day 6 with 120 extra hours skipped.
switch (BA.switchObjectToInt(ws.dayIndex,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12))) {
case 0: {
_doffset = (int) (0);
_hroffset = (int) (0);
_hrcnt = (int) (24);
break; }
case 1: 
case 2: {
_doffset = (int) (1);
_hrcnt = (int) (24);
break; }
case 3: 
case 4: {
_doffset = (int) (2);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+24);
break; }
case 5: 
case 6: {
_doffset = (int) (3);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+48);
break; }
case 7: 
case 8: {
_doffset = (int) (4);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+72);
break; }
case 9: 
case 10: {
_doffset = (int) (5);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+96);
break; }
case 11: {
_doffset = (int) (6);
_hrcnt = (int) (24);
_hroffset = (int) (_hroffset+120);
break; }
// Outside 1 to 12 nothing is skipped or shown.
default: {
_doffset = (int) (0);
_hrcnt = (int) (0);
_hroffset = (int) (0);
break; }
}
;
 };
// highTemps and lowTemps are 1-based, so day offset 0 reads slot 1; day 6 (period 12 after Tonight)
// reads slot 7, which HT and LT leave empty.
mostCurrent._tmphi.setText("Hi "+highTemps[_doffset+1]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176))));
mostCurrent._tmplo.setText("Lo "+lowTemps[_doffset+1]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176))));
// each hour takes four lines in HRDAT.txt
if (_hroffset!=0) { 
{
final int step151 = 1;
final int limit151 = _hroffset;
_hour = (int) (1) ;
for (;(step151 > 0 && _hour <= limit151) || (step151 < 0 && _hour >= limit151) ;_hour = ((int)(0 + _hour + step151 /*<Inc>*/ ))  ) {
timeText = _textreader.ReadLine();
timeText = _textreader.ReadLine();
timeText = _textreader.ReadLine();
timeText = _textreader.ReadLine();
 }
};
 };
{
// Each row reads three lines, time, temperature and precipitation percent, giving " a      b°
// Pcp   c%", then discards the fourth line of that hour.
final int step158 = 1;
final int limit158 = _hrcnt;
_hour = (int) (1) ;
for (;(step158 > 0 && _hour <= limit158) || (step158 < 0 && _hour >= limit158) ;_hour = ((int)(0 + _hour + step158 /*<Inc>*/ ))  ) {
mostCurrent._lvhr.AddSingleLine(" "+_textreader.ReadLine()+"      "+_textreader.ReadLine()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))+"      Pcp   "+_textreader.ReadLine()+"%");
timeText = _textreader.ReadLine();
 }
};
_textreader.Close();
// Redraws the list after all rows have been added.
mostCurrent._lvhr.Invalidate();
// Without POS.txt the sun, moon and phase views keep whatever they showed before.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"POS.txt")) { 
_textreader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"POS.txt").getObject()));
_lat = Double.parseDouble(_textreader.ReadLine());
_lng = Double.parseDouble(_textreader.ReadLine());
_textreader.Close();
// DateTime.Add with doffset days gives that many days in milliseconds, so date, month, year and
// zone offset describe the selected day, for example tomorrow when doffset is 1.
_date = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.Add((long) (0),(int) (0),(int) (0),_doffset));
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.Add((long) (0),(int) (0),(int) (0),_doffset));
_myear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.Add((long) (0),(int) (0),(int) (0),_doffset));
_mgmtoff = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.Add((long) (0),(int) (0),(int) (0),_doffset)));
// Astro.Sun returns rise time at index 0 and set time at index 1, each starting with a two-digit
// hour.
astroTimes = mostCurrent.astro.Sun(_date,_month,_myear,_lat,_lng,_mgmtoff);
riseRaw = astroTimes[(int) (0)];
setRaw = astroTimes[(int) (1)];
// convert 24-hour times to 12-hour format
_hour = (int) (Double.parseDouble(riseRaw.substring((int) (0),(int) (2))));
if (_hour<12) { 
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
riseText = timeText+riseRaw.substring((int) (2))+" AM";
 }else if(_hour>11) { 
_hour = (int) (_hour-12);
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
riseText = timeText+riseRaw.substring((int) (2))+" PM";
 };
// Same conversion for sunset, stored in setTimeText.
_hour = (int) (Double.parseDouble(setRaw.substring((int) (0),(int) (2))));
if (_hour<12) { 
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
setTimeText = timeText+setRaw.substring((int) (2))+" AM";
 }else if(_hour>11) { 
_hour = (int) (_hour-12);
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
setTimeText = timeText+setRaw.substring((int) (2))+" PM";
 };
// Char 10 is a newline, so the label shows three lines: the title, the rise time and the set time.
mostCurrent._sun.setText("Sun"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+riseText+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+setTimeText);
astroTimes = mostCurrent.astro.Moon(_date,_month,_myear,_lat,_lng,_mgmtoff);
riseRaw = astroTimes[(int) (0)];
setRaw = astroTimes[(int) (1)];
// the moon may not rise or set on a given day
if (anywheresoftware.b4a.keywords.Common.IsNumber(riseRaw.substring((int) (0),(int) (2)))) { 
_hour = (int) (Double.parseDouble(riseRaw.substring((int) (0),(int) (2))));
if (_hour<12) { 
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
riseText = timeText+riseRaw.substring((int) (2))+" AM";
 }else if(_hour>11) { 
_hour = (int) (_hour-12);
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
riseText = timeText+riseRaw.substring((int) (2))+" PM";
 };
 }else {
riseText = "  --:--";
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(setRaw.substring((int) (0),(int) (2)))) { 
_hour = (int) (Double.parseDouble(setRaw.substring((int) (0),(int) (2))));
if (_hour<12) { 
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
setTimeText = timeText+setRaw.substring((int) (2))+" AM";
 }else if(_hour>11) { 
_hour = (int) (_hour-12);
if (_hour==0) { 
_hour = (int) (12);};
if (_hour<10) { 
timeText = "0"+BA.NumberToString(_hour);
 }else {
timeText = BA.NumberToString(_hour);
 };
setTimeText = timeText+setRaw.substring((int) (2))+" PM";
 };
 }else {
setTimeText = "  --:--";
 };
// Same three-line layout as the sun label.
mostCurrent._moon.setText("Moon"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+riseText+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+setTimeText);
// Unlike Sun and Moon, this call receives latitude and longitude truncated to whole degrees.
moonData = mostCurrent.astro.GetMoonData(_date,_month,_myear,(int) (_lat),(int) (_lng),_mgmtoff);
// pick the moon phase image from the moon's age in days
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Round(moonData[(int) (1)]),(long) (1),(long) (2),(long) (3),(long) (4),(long) (5),(long) (6),(long) (7),(long) (8),(long) (9),(long) (10),(long) (11),(long) (12),(long) (13),(long) (14),(long) (15),(long) (16),(long) (17),(long) (18),(long) (19),(long) (20),(long) (21),(long) (22),(long) (23),(long) (24),(long) (25),(long) (26),(long) (27),(long) (0),(long) (28),(long) (29))) {
// Case k is the position in the value list, not the age itself: ages 1 to 27 map to cases 0 to 26,
// then 0 is case 27, 28 is 28 and 29 is 29. So ages 1 to 4 give waxing crescent, 13 and 14 full,
// 23 to 27 waning crescent, and 0, 28 or 29 new.
case 0: 
case 1: 
case 2: 
case 3: {
_moonimg = "mwxc.png"; // waxing crescent
 break; }
case 4: 
case 5: 
case 6: 
case 7: {
_moonimg = "mwxq.png"; // waxing quarter
 break; }
case 8: 
case 9: 
case 10: 
case 11: {
_moonimg = "mwxg.png"; // waxing gibbous
 break; }
case 12: 
case 13: {
_moonimg = "full.png";
 break; }
case 14: 
case 15: 
case 16: 
case 17: {
_moonimg = "mwag.png"; // waning gibbous
 break; }
case 18: 
case 19: 
case 20: 
case 21: {
_moonimg = "mwaq.png"; // waning quarter
 break; }
case 22: 
case 23: 
case 24: 
case 25: 
case 26: {
_moonimg = "mwac.png"; // waning crescent
 break; }
case 27: 
case 28: 
case 29: {
_moonimg = "new.png";
 break; }
// An age outside 0 to 29 leaves the image name empty.
default: {
_moonimg = "";
 break; }
}
;
anywheresoftware.b4a.keywords.Common.Log("moon   "+_moonimg);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(moonData[(int) (1)])));
// Phase images come from the app assets, not internal storage.
mostCurrent._imageview2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_moonimg).getObject()));
 };
// The toast shows the long condition text for the selected period with a "Tap to Close" hint.
mostCurrent.toast.show(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+longConditions[ws.dayIndex]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Tap to Close",(int) (5),(int) (30),(int) (50),"",anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (20),anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(swiped) && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WXDTHLP.txt"))) { 
_ans = anywheresoftware.b4a.keywords.Common.Msgbox2("Swipe Right & Left on the Top Panel to Change the Day"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Scroll the Hours Up & Down"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"Tap On the Top Panel to Close","Help Screen","Do Not Show Again","OK","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// "Do Not Show Again" writes a marker file that suppresses this help
if (_ans==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_textwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_textwriter.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WXDTHLP.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_textwriter.WriteLine("OK");
_textwriter.Close();
 };
 };
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
// Only down and up events are handled; move events are ignored.
switch (_action) {
case MotionEvent.ACTION_DOWN: {
// ACTION_DOWN records where the finger went down; ACTION_UP compares where it came up.
touchDownX = (int) (_x);
break; }
case MotionEvent.ACTION_UP: {
touchUpX = (int) (_x);
// A finger moving left by more than 20 px, for example from 300 to 250 (difference 50), moves to
// the next period, capped at 12.
if (touchDownX-touchUpX>20) { 
if (ws.dayIndex<12) { 
ws.dayIndex = (int) (ws.dayIndex+1);
ws.tracker.TrackEvent(processBA,"UI","Swipe","Left",(long) (0));
 };
swiped = anywheresoftware.b4a.keywords.Common.True;
// The resume handler is rerun directly to reload every view for the new period; it clears the list
// before refilling it.
_activity_resume();
 }else if(touchDownX-touchUpX<-20) { 
if (ws.dayIndex>1) { 
ws.dayIndex = (int) (ws.dayIndex-1);
 };
ws.tracker.TrackEvent(processBA,"UI","Swipe","Right",(long) (0));
swiped = anywheresoftware.b4a.keywords.Common.True;
_activity_resume();
 }else {
// Movement of 20 px or less either way counts as a tap and closes the page.
mostCurrent._activity.Finish();
 };
 break; }
}
;
return "";
}
public static String  _globals() throws Exception{
// New wrappers are created before activity_create, so LoadLayout has objects to bind to the
// layout's views.
mostCurrent._dayofweek = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._cndshrt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvhr = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._moon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sun = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tmphi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tmplo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.astro = new Astro();
// Period arrays have 13 slots so periods use 1 to 12; day arrays have 8 so days use 1 to 6 and slot 7
// stays empty for day 6.
dayNames = new String[(int) (13)];
java.util.Arrays.fill(dayNames,"");
longConditions = new String[(int) (13)];
java.util.Arrays.fill(longConditions,"");
shortConditions = new String[(int) (13)];
java.util.Arrays.fill(shortConditions,"");
astroTimes = new String[(int) (2)];
java.util.Arrays.fill(astroTimes,"");
highTemps = new String[(int) (8)];
java.util.Arrays.fill(highTemps,"");
lowTemps = new String[(int) (8)];
java.util.Arrays.fill(lowTemps,"");
spareStrings = new String[(int) (2)];
java.util.Arrays.fill(spareStrings,"");
// Holds the values returned by Astro.GetMoonData; only element 1 is read.
moonData = new double[(int) (5)];
timeText = "";
riseText = "";
riseRaw = "";
setTimeText = "";
setRaw = "";
// The toast and ad wrappers are created here and initialized later in _activity_create.
mostCurrent.toast = new ctoast();
touchDownX = 0;
touchUpX = 0;
mostCurrent.adView = new AdViewWrapper();
// Starts false so the first entry can show the help dialog.
swiped = false;
return "";
}
public static String  _imageview2_longclick() throws Exception{
// a long click brings back the help screens
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RADHLP.txt");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WXFCHLP.txt");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"WXDTHLP.txt");
return "";
}
public static String  _process_globals() throws Exception{
// Has no process-wide state to set up.
return "";
}
static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops when layout already completed or no instance is current.
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means Android has not laid out the view yet, so it tries again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before the handlers add views with
			// absolute positions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
