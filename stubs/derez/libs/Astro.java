// Stand-in for the derez.libs.Astro library (not served by any registry): sun and moon times and the moon's
// age, handed on to commons-suncalc.
package derez.libs;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;

public class Astro {
	private static final double SYNODIC_MONTH = 29.530588853;
	private static final DateTimeFormatter HOURS_MINUTES = DateTimeFormatter.ofPattern("HH:mm");

	/** Sunrise and sunset on that date as {"HH:mm", "HH:mm"}, local time at gmtOffset hours. */
	public String[] Sun(int day, int month, int year, double lat, double lng, int gmtOffset) {
		SunTimes times = SunTimes.compute().timezone(ZoneOffset.ofHours(gmtOffset)).on(year, month, day)
				.at(lat, lng).oneDay().execute();
		return new String[] {format(times.getRise()), format(times.getSet())};
	}

	/** Moonrise and moonset on that date, "--:--" where the moon does not rise or set that day. */
	public String[] Moon(int day, int month, int year, double lat, double lng, int gmtOffset) {
		MoonTimes times = MoonTimes.compute().timezone(ZoneOffset.ofHours(gmtOffset)).on(year, month, day)
				.at(lat, lng).oneDay().execute();
		return new String[] {format(times.getRise()), format(times.getSet())};
	}

	/** {illuminated fraction, age in days since new moon} at noon of that date. */
	public double[] GetMoonData(int day, int month, int year, double lat, double lng, int gmtOffset) {
		MoonIllumination moon = MoonIllumination.compute().timezone(ZoneOffset.ofHours(gmtOffset))
				.on(year, month, day, 12, 0, 0).at(lat, lng).execute();
		// The phase runs from -180 (new) through 0 (full) to 180 (new again).
		return new double[] {moon.getFraction(), (moon.getPhase() + 180) / 360 * SYNODIC_MONTH};
	}

	private static String format(ZonedDateTime time) {
		return time == null ? "--:--" : time.format(HOURS_MINUTES);
	}
}
