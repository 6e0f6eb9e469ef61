/*
 * Checks DateUtil's handling of yyyyMMdd strings: validity, birth dates, age and passport-style
 * text. It also checks the option lists DateUtil builds, its byte-based image resizing, and
 * StringUtil's zero padding and Base64. Dates are computed from LocalDate.now(), so the assertions
 * stay true on any day the tests run.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    /**
     * BASIC_ISO_DATE on a LocalDate gives yyyyMMdd with no offset; for example, 15 March 2024
     * becomes "20240315".
     */
    private static String daysFromToday(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void isDateRefusesDatesThatDoNotExist() {
        // 2024 is a leap year, so 29 February exists. 2023 has no 29 February or 30 February,
        // month 13 is refused, and a seven-digit string is refused as well.
        assertTrue(DateUtil.isDate("20240229"));
        assertFalse(DateUtil.isDate("20230229"));
        assertFalse(DateUtil.isDate("20230230"));
        assertFalse(DateUtil.isDate("20231301"));
        assertFalse(DateUtil.isDate("2023023"));
    }

    @Test
    public void birthDateRefusesOnlyAFutureDate() {
        // Today counts as a valid birth date and tomorrow does not. An unreadable seven-digit
        // string still passes, so only a readable future date is refused.
        assertTrue(DateUtil.checkDateBirth(daysFromToday(0)));
        assertFalse(DateUtil.checkDateBirth(daysFromToday(1)));
        assertTrue(DateUtil.checkDateBirth("1985041"));
    }

    @Test
    public void ageCountsWholeYears() {
        LocalDate today = LocalDate.now();
        // Exactly 20 years ago gives 20. One day later gives 19, because that birthday has not yet
        // come this year. Unreadable input gives 0.
        assertEquals(20, DateUtil.getAge(today.minusYears(20).format(DateTimeFormatter.BASIC_ISO_DATE)));
        assertEquals(19, DateUtil.getAge(today.minusYears(20).plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)));
        assertEquals(0, DateUtil.getAge("bad"));
    }

    @Test
    public void passportDatesReadAsDayMonthYear() {
        // The day comes first, then the month as three capital letters, then the year. Month 13
        // prints as XXX, and a six-digit string comes back unchanged.
        assertEquals("15 MAR 2024", DateUtil.formatPassportDate("20240315"));
        assertEquals("01 DEC 1999", DateUtil.formatPassportDate("19991201"));
        assertEquals("15 XXX 2024", DateUtil.formatPassportDate("20241315"));
        assertEquals("240315", DateUtil.formatPassportDate("240315"));
    }

    @Test
    public void listsStartEmptyThenCountUp() {
        // Index 0 of each list is empty, so every later index equals its number: 32 day entries
        // end at "31", and 13 month entries end at "12".
        List<String> days = DateUtil.makeDayList();
        assertEquals(32, days.size());
        assertEquals("", days.get(0));
        assertEquals("01", days.get(1));
        assertEquals("31", days.get(31));
        List<String> months = DateUtil.makeMonthList2();
        assertEquals(13, months.size());
        assertEquals("12", months.get(12));

        // These lists pair a stored code with a display label. The card lists also end in extra
        // codes, "99_3" for days and "99_4" for months, after the numbered entries; the month list
        // has "00" at index 13.
        List<Pair<String, String>> named = DateUtil.makeMonthList();
        assertEquals(Pair.create("04", "APR"), named.get(4));
        List<Pair<String, String>> cardDays = DateUtil.makeMyNumberDayList();
        assertEquals(Pair.create("05", "5日"), cardDays.get(5));
        assertEquals(Pair.create("99_3", "下旬"), cardDays.get(cardDays.size() - 1));
        List<Pair<String, String>> cardMonths = DateUtil.makeMyNumberMonthList();
        assertEquals(Pair.create("12", "12月"), cardMonths.get(12));
        assertEquals(Pair.create("00", "不明"), cardMonths.get(13));
        assertEquals(Pair.create("99_4", "冬"), cardMonths.get(cardMonths.size() - 1));
    }

    @Test
    public void resizeImageScalesTheAreaByTheByteRatio() {
        // Worked numbers: 200x100 ARGB_8888 is 80000 bytes and the target is a quarter of that,
        // 20000. A quarter of the area means half of each side, giving 100x50.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap resized = DateUtil.resizeImage(image, image.getByteCount() / 4f);
        assertEquals(100, resized.getWidth());
        assertEquals(50, resized.getHeight());
    }

    @Test
    public void zeroPaddingPadsOrKeepsTheLastDigits() {
        // Shorter input is padded with zeros on the left. Longer input keeps its last digits, so
        // "123" at width 2 becomes "23".
        assertEquals("07", StringUtil.formatZeroPadding("7", 2));
        assertEquals("0012", StringUtil.formatZeroPadding("12", 4));
        assertEquals("23", StringUtil.formatZeroPadding("123", 2));
        // null gives null. Bytes 01 02 encode to "AQI=" in standard Base64, with one padding
        // character.
        assertNull(StringUtil.ByteToBase64(null));
        assertEquals("AQI=", StringUtil.ByteToBase64(new byte[]{1, 2}));
    }
}
