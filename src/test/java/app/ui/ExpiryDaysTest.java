/*
 * Builds expiry dates relative to the current time in each accepted pattern, so the expected day
 * counts hold on any day the tests run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day count behind the expiry reminder (LoginFragment.parseExpiryDays). */
@RunWith(RobolectricTestRunner.class)
public class ExpiryDaysTest {
    /**
     * Milliseconds in a day; as a long, it makes days * DAY long arithmetic, so the offset can't
     * overflow int.
     */
    private static final long DAY = 86_400_000L;

    private static String inDays(int days, String pattern) {
        // Adds whole days to the current instant, so the target keeps today's time of day; by the
        // time it is parsed a little time has passed, and rounding up still gives 3 for a date
        // three days out. Locale.US keeps the digits and separators fixed.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(System.currentTimeMillis() + days * DAY));
    }

    @Test
    public void countsWholeDaysRoundedUpInEveryStoredFormat() {
        // A null fragment is passed; these inputs are parsed without one.
        assertEquals(3, LoginFragment.parseExpiryDays(null, inDays(3, "yyyy-MM-dd")));
        assertEquals(3, LoginFragment.parseExpiryDays(null, inDays(3, "dd-MM-yyyy")));
        // Surrounding spaces are trimmed before parsing.
        assertEquals(5, LoginFragment.parseExpiryDays(null, " " + inDays(5, "dd/MM/yyyy") + " "));
        // The first pattern that parses wins and a time after the date is ignored.
        assertEquals(3, LoginFragment.parseExpiryDays(null, inDays(3, "yyyy-MM-dd") + " 23:59:59"));
    }

    @Test
    public void pastMissingOrUnreadableDatesGiveZero() {
        // Two days in the past clamps to 0 rather than going negative.
        assertEquals(0, LoginFragment.parseExpiryDays(null, inDays(-2, "yyyy-MM-dd")));
        assertEquals(0, LoginFragment.parseExpiryDays(null, null));
        assertEquals(0, LoginFragment.parseExpiryDays(null, ""));
        // A day that does not exist gives 0, so a date that would only parse by rolling over into
        // the next month is rejected.
        assertEquals(0, LoginFragment.parseExpiryDays(null, "31-02-2099"));
        assertEquals(0, LoginFragment.parseExpiryDays(null, "soon"));
    }
}
