/*
 * Stateless static helpers that wrap String.split, Android logging and the shared date utilities.
 */
package com.garnetix.tsl.rfid;

import android.util.Log;

import com.garnetix.util.GarnetixConstantsAndUtil;

import java.util.regex.Pattern;

/**
 * Text and date helpers for the logon and upload replies.
 */
public class GarnetixAndroidMisc {

    /**
     * Splits text at each separator into at most maxFields fields; the last one keeps the rest.
     * Returns null for null text.
     */
    public static String[] splitLineIntoFields(String text, int maxFields, String separator) {
        if (text == null) {
            return null;
        }
        // Quoting makes characters such as | or . match literally, not as regex; e.g. "a|b|c" with
        // maxFields 2 gives ["a", "b|c"], and a positive limit keeps trailing empty fields.
        return text.split(Pattern.quote(separator), maxFields);
    }

    /**
     * Logs one info line per element, with its index and the array length; a null array logs a
     * single line saying there is no data.
     */
    public static void dumpData(String title, String[] data) {
        if (data == null) {
            Log.i("dumpData", title + " - no data");
            return;
        }
        for (int i = 0; i < data.length; i++) {
            Log.i("dumpData", title + " - #" + i + " of " + data.length + " = " + data[i]);
        }
    }

    public static String getCurrentYYYYMMDDHHMMSS() {
        return GarnetixConstantsAndUtil.getCurrentSyncDateTime(GarnetixConstantsAndUtil.yyyyMMddHHmmss);
    }

    /**
     * "20261216043000" gives "2026-12-16 04:30:00"; text that is not in that form comes back as
     * it is.
     */
    public static String getFormattedDateTime(String yyyyMMddHHmmss) {
        return GarnetixConstantsAndUtil.convertFormat(yyyyMMddHHmmss, GarnetixConstantsAndUtil.yyyyMMddHHmmss, "yyyy-MM-dd HH:mm:ss");
    }
}
