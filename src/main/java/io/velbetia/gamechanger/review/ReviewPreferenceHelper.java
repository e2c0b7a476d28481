/*
 * Keeps the review prompt counters in a private SharedPreferences file. The getters read with a
 * default of 0, and the setters write through apply(), which saves to disk in the background. An
 * install date of 0 means a first launch, so setInstallDate ends that state. The class has no
 * instances and is visible only inside its package.
 */
package io.velbetia.gamechanger.review;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stores the review prompt counters GCReviewManager reads: the install date, the launch count and
 * the date the remind interval started (epoch milliseconds).
 */
final class ReviewPreferenceHelper {

    private static final String PREF_FILE_NAME = "gc_review_pref_file";
    private static final String PREF_KEY_INSTALL_DATE = "gc_review_install_date";
    private static final String PREF_KEY_LAUNCH_TIMES = "gc_review_launch_times";
    private static final String PREF_KEY_REMIND_INTERVAL = "gc_review_remind_interval";

    /**
     * Private, so the class is used only through its static methods.
     */
    private ReviewPreferenceHelper() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the install date has been stored.
     */
    static boolean isFirstLaunch(Context context) {
        // Example: before setInstallDate the stored value is missing, the default 0 is read and
        // the result is true. After the call it holds the current time, and the result is false.
        return getPreferences(context).getLong(PREF_KEY_INSTALL_DATE, 0) == 0L;
    }

    static void setInstallDate(Context context) {
        // apply() updates the in-memory preferences at once, so a following getInstallDate already
        // sees the new date.
        getPreferences(context).edit().putLong(PREF_KEY_INSTALL_DATE, new Date().getTime()).apply();
    }

    static long getInstallDate(Context context) {
        return getPreferences(context).getLong(PREF_KEY_INSTALL_DATE, 0);
    }

    /**
     * Stores the count as given; raising it is up to the caller.
     */
    static void setLaunchTimes(Context context, int launchTimes) {
        getPreferences(context).edit().putInt(PREF_KEY_LAUNCH_TIMES, launchTimes).apply();
    }

    static int getLaunchTimes(Context context) {
        return getPreferences(context).getInt(PREF_KEY_LAUNCH_TIMES, 0);
    }

    /**
     * Starts the remind interval now.
     */
    static void setRemindIntervalDate(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_INTERVAL, new Date().getTime()).apply();
    }

    static long getRemindInterval(Context context) {
        // Returns the start time of the interval in epoch milliseconds, not its length. It is 0 if
        // the interval was never started.
        return getPreferences(context).getLong(PREF_KEY_REMIND_INTERVAL, 0);
    }
}
