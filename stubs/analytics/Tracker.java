// Stand-in for the app's analytics tracker (an analytics service, not rebuilt): writes what it is given to
// the log and sends nothing.
package analytics;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class Tracker {
	public void SendScreenView(String screenName) {
		Log.i("Tracker", "screen " + screenName);
	}

	public void TrackEvent(BA ba, String category, String action, String label, long value) {
		Log.i("Tracker", "event " + category + " " + action + " " + label + " " + value);
	}
}
