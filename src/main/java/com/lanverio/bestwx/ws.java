/*
 * Holds process-wide state that the screens share; _process_globals, run from
 * main.initializeProcessGlobals, makes a new Tracker, turns ads on and sets dayIndex to 0.
 */
package com.lanverio.bestwx;

import analytics.Tracker;

public class ws {
public static Tracker tracker = null;
public static boolean adsEnabled = false;
public static int dayIndex = 0;
public static String  _process_globals() throws Exception{
tracker = new Tracker();
// Ads show until a purchase turns them off; this part of the app holds no purchase code.
adsEnabled = anywheresoftware.b4a.keywords.Common.True;
// The forecast list sets the chosen period (1 to 12) before it starts wxdetail.
dayIndex = 0;
return "";
}
}
