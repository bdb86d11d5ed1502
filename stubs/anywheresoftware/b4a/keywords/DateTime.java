// Stand-in for the B4A runtime's DateTime keyword: ticks are milliseconds, fields in the default time zone.
package anywheresoftware.b4a.keywords;

import java.util.Calendar;
import java.util.TimeZone;

public class DateTime {
	public long getNow() {
		return System.currentTimeMillis();
	}

	public long Add(long ticks, int years, int months, int days) {
		Calendar c = calendar(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	public int GetDayOfMonth(long ticks) {
		return calendar(ticks).get(Calendar.DAY_OF_MONTH);
	}

	/** 1 to 12. */
	public int GetMonth(long ticks) {
		return calendar(ticks).get(Calendar.MONTH) + 1;
	}

	public int GetYear(long ticks) {
		return calendar(ticks).get(Calendar.YEAR);
	}

	/** The default time zone's offset from GMT at that moment, in hours. */
	public double GetTimeZoneOffsetAt(long ticks) {
		return TimeZone.getDefault().getOffset(ticks) / 3600000.0;
	}

	private static Calendar calendar(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}
}
