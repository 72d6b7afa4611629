/*
 * Checks DateHelper's day headers, timestamp parsing and formatting. The default zone is fixed at
 * GMT+02:00 and the locale at US before each test and restored after it, so offsets and month and
 * weekday names do not depend on the machine running the tests.
 */
package za.co.immedia.helperkit.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {
    /**
     * The defaults found before each test, put back after it.
     */
    private TimeZone zone;
    private Locale locale;

    @Before
    public void fixZoneAndLocale() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * A time in the fixed zone on the given day of March 2024, with minutes at zero.
     */
    private static Date day(int dayOfMonth, int hour) {
        return new GregorianCalendar(2024, Calendar.MARCH, dayOfMonth, hour, 0).getTime();
    }

    @Test
    public void headerIsTodayYesterdayOrTheFullDate() {
        // 23:00 and 01:00 on the same day give Today although 22 hours apart; 01:00 against 23:00
        // the day before gives Yesterday; two days apart gives the weekday and full date.
        assertEquals("Today", DateHelper.getHeaderText(day(4, 23), day(4, 1)));
        assertEquals("Yesterday", DateHelper.getHeaderText(day(4, 1), day(3, 23)));
        assertEquals("Saturday, Mar 2, 2024", DateHelper.getHeaderText(day(4, 9), day(2, 9)));
    }

    @Test
    public void localDateReadsTheSevenDigitFractionAsPartOfASecond() throws Exception {
        // taken as UTC and moved by the zone's offset: 12:15:30.123 in the zone
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 4, 12, 15, 30).getTimeInMillis() + 123,
            DateHelper.toLocalDate("2024-03-04T10:15:30.1234567").getTime());
    }

    @Test
    public void formatRewritesTheServerTimestampInThePattern() {
        assertEquals("4 March 2024", DateHelper.format("2024-03-04T10:15:30.00", "d MMMM yyyy"));
        // 23:59:59.99 would be 01:59 on 5 March if moved to the zone, yet the result is 4 March,
        // so this date is read as written.
        assertEquals("4 March 2024", DateHelper.toSubscriptionDateFormat("2024-03-04T23:59:59.99"));
    }

    @Test
    public void creationTimeReadsBothFormsAndGivesNullForBadInput() {
        // fractional seconds: taken as UTC and moved by the zone's offset
        assertEquals("12:15", DateHelper.getMixContentItemCreationTime("2024-03-04T10:15:30.0000"));
        // a numeric zone offset: converted to local time
        assertEquals("11:15", DateHelper.getMixContentItemCreationTime("2024-03-04T10:15:30+0100"));
        assertNull(DateHelper.getMixContentItemCreationTime("yesterday at noon"));
    }
}
