/*
 * Builds choice lists for day and month pickers, reformats and validates yyyyMMdd strings,
 * computes age, and resizes bitmaps. Every list starts with an empty entry that stands for "not
 * chosen". The date methods parse with java.time and catch every exception, turning bad input into
 * a fixed result (unchanged text, true, false or 0) instead of throwing.
 */
package jp.go.cyvera.passport.eap.assistant.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Returns 32 entries, "" and then "01" to "31", with no limit by month.
     */
    public static ArrayList<String> makeDayList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        for (int i = 1; i <= 31; i++) {
            list.add(StringUtil.formatZeroPadding(String.valueOf(i), 2));
        }
        return list;
    }


    /**
     * Returns 36 pairs. After the blank pair come keys "01" to "31" with labels like "1日", then
     * "00" and three "99_n" keys for the special choices.
     */
    public static ArrayList<Pair<String, String>> makeMyNumberDayList() {
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("", ""));
        for (int i = 1; i <= 31; i++) {
            String key = StringUtil.formatZeroPadding(String.valueOf(i), 2);
            String val = String.valueOf(i) + "日";
            list.add(new Pair<>(key, val));
        }
        list.add(new Pair<>("00", "不明"));
        list.add(new Pair<>("99_1", "上旬"));
        list.add(new Pair<>("99_2", "中旬"));
        list.add(new Pair<>("99_3", "下旬"));
        return list;
    }

    /**
     * Returns 13 pairs with the same month abbreviations that formatPassportDate produces.
     */
    public static ArrayList<Pair<String,String>> makeMonthList() {
        ArrayList<Pair<String,String>> list = new ArrayList<>();
        list.add(new Pair<>("",""));
        list.add(new Pair<>("01", "JAN"));
        list.add(new Pair<>("02", "FEB"));
        list.add(new Pair<>("03", "MAR"));
        list.add(new Pair<>("04", "APR"));
        list.add(new Pair<>("05", "MAY"));
        list.add(new Pair<>("06", "JUN"));
        list.add(new Pair<>("07", "JUL"));
        list.add(new Pair<>("08", "AUG"));
        list.add(new Pair<>("09", "SEP"));
        list.add(new Pair<>("10", "OCT"));
        list.add(new Pair<>("11", "NOV"));
        list.add(new Pair<>("12", "DEC"));

        return list;
    }

    /**
     * Returns 13 codes: "" and "01" to "12".
     */
    public static ArrayList<String> makeMonthList2() {
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        for (int i = 1; i <= 12; i++) {
            list.add(StringUtil.formatZeroPadding(String.valueOf(i), 2));
        }
        return list;
    }

    /**
     * Returns 18 pairs: blank, twelve months, "00" and four "99_n" keys for the seasons.
     */
    public static ArrayList<Pair<String, String>> makeMyNumberMonthList() {
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("", ""));
        for (int i = 1; i <= 12; i++) {
            String key = StringUtil.formatZeroPadding(String.valueOf(i), 2);
            String val = String.valueOf(i) + "月";
            list.add(new Pair<>(key, val));
        }
        list.add(new Pair<>("00", "不明"));
        list.add(new Pair<>("99_1", "春"));
        list.add(new Pair<>("99_2", "夏"));
        list.add(new Pair<>("99_3", "秋"));
        list.add(new Pair<>("99_4", "冬"));
        return list;
    }


    /**
     * YYYYMMDDを「DD MMM YYYY」のフォーマットに
     *
     * @param strDate YYYYMMDD
     * @return 整形済み日付(DD MMM YYYY) 不正な場合はそのまま
     */
    public static String formatPassportDate(String strDate) {

        // Only the length is checked, not whether the characters are digits, so "abcd03ef" becomes
        // "ef MAR abcd". Any other length comes back unchanged, and a null input throws.
        if (strDate.length() == 8) {
            String day = strDate.substring(6, 8);
            String monthStr = strDate.substring(4, 6);
            String month;
            switch (monthStr) {
                case "01":
                    month = "JAN";
                    break;
                case "02":
                    month = "FEB";
                    break;
                case "03":
                    month = "MAR";
                    break;
                case "04":
                    month = "APR";
                    break;
                case "05":
                    month = "MAY";
                    break;
                case "06":
                    month = "JUN";
                    break;
                case "07":
                    month = "JUL";
                    break;
                case "08":
                    month = "AUG";
                    break;
                case "09":
                    month = "SEP";
                    break;
                case "10":
                    month = "OCT";
                    break;
                case "11":
                    month = "NOV";
                    break;
                case "12":
                    month = "DEC";
                    break;
                // A month part outside "01" to "12", such as "00" or "13", still produces output,
                // with "XXX" as the month.
                default:
                    month = "XXX";
            }

            String year = strDate.substring(0, 4);

            strDate = day + " " + month + " " + year;
        }

        return strDate;
    }

    /**
     * 現在日時を取得 フォーマットはyyyyMMdd
     *
     * @return 現在日時
     */
    public static String getToday() {
        // 本日の日付を取得する。
        return getToday("yyyyMMdd");
    }

    /**
     * 現在日時を取得 フォーマットは任意
     *
     * @param format フォーマット
     * @return 現在日時
     */
    public static String getToday(String format) {
        // 本日の日付を取得する。
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Uses the device's default time zone and locale, so the result can differ from UTC around
        // midnight.
        Date date = Calendar.getInstance().getTime();
        return sdf.format(date);
    }

    /**
     * 現在時よりも将来の場合、NGを返却する
     *
     * @param dateStr yyyyMMdd 形式の日付
     * @return 問題がない場合にtrue 問題がある場合にfalse
     */
    public static boolean checkDateBirth(String dateStr){
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
            // The default SMART resolver moves an impossible day such as 31 in month 02 to the
            // last day of that month instead of failing.
            LocalDate compare = LocalDate.parse(dateStr,formatter);

            // A date equal to today counts as valid. Only dates strictly after today return false.
            return !compare.isAfter(LocalDate.now());
        } catch (Exception e) {
            // An unparseable or null string returns true, so this check never rejects a malformed
            // value.
            return true;
        }
    }


    /**
     * yyyymmddの形式とあっているかチェックして roll overもエラーとする関数
     * @param strCalendar yyyymmdd形式の文字列
     * @return 文字列が日付の場合は true 日付でない場合はfalse
     */
    public static boolean isDate(String strCalendar){
        try {
            // STRICT mode needs "uuuu" (proleptic year) rather than "yyyy" (year of era, which
            // needs an era field under STRICT). With it, a day past the month's end fails instead
            // of rolling over.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("uuuuMMdd")
                    // 年月日が変換後も指定の値であるか検証、そうでなければ例外を発生させるようにする
                    .withResolverStyle(ResolverStyle.STRICT);

            LocalDate.parse(strCalendar,  formatter);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * YYYYMMDD形式の日付から年齢を算出する。
     * @param dateOfBirth YYYYMMDD形式の生年月日
     * @return 年齢
     */
    public static int getAge(String dateOfBirth){

        // Stays 0 when parsing fails, including for null input.
        int age = 0;//日付に不正が有ればage=0が返る

        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
            LocalDate from = LocalDate.parse(dateOfBirth,formatter);
            LocalDate to = LocalDate.now();
            // Counts only completed years. A date after today gives a negative age.
            age = Period.between(from,to).getYears();
        } catch (Exception e) {
        }

        return age;
    }

    public static Bitmap resizeImage(Bitmap imageBmp, float targetSize) {
        int imageWidth = imageBmp.getWidth();
        int imageHeight = imageBmp.getHeight();

        // The target is measured in bytes, the same unit as getByteCount.
        float defaultSize = imageBmp.getByteCount();

        // The byte count grows with area, so scaling both sides by the square root hits the target
        // size. For a 1000×1000 ARGB_8888 image (4,000,000 bytes) with a target of 1,000,000, the
        // ratio is 0.5, giving 500×500. A target larger than the current size enlarges the image.
        float ratio = (float) Math.sqrt((targetSize / defaultSize));

        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        // Passing true turns on bilinear filtering while the image is scaled.
        return Bitmap.createBitmap(imageBmp, 0, 0, imageWidth, imageHeight, matrix, true);
    }
}
