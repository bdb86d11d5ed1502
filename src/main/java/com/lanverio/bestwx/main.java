/*
 * initializeProcessGlobals sets processGlobalsRun before it runs the three _process_globals, so
 * later calls do nothing until Host.newProcess clears the flag.
 */
package com.lanverio.bestwx;

public class main {
	static boolean processGlobalsRun = false;

	public static void initializeProcessGlobals() {
		// The process globals of every module run once a process; wxdetail calls this by reflection.
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				ws._process_globals();
				wxdetail._process_globals();
			} catch (Exception e) {
				// The flag stays set after a failure.
				throw new RuntimeException(e);
			}
		}
	}
public static String  _process_globals() throws Exception{
return "";
}
}
