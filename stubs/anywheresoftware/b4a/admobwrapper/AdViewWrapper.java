// Stand-in for the AdMob banner wrapper (an ad service, not rebuilt): a plain grey placeholder with the word
// "Ad"; it loads nothing and reaches no network.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private TextView banner;

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		banner = new TextView(ba.context);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(0xFF606060);
	}

	/**
	 * Null before Initialize2, where B4A's wrapper throws that it is not initialized.
	 */
	public View getObject() {
		return banner;
	}

	public void LoadAd() {
	}

	public void Resume() {
	}
}
