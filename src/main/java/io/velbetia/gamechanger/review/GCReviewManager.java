package io.velbetia.gamechanger.review;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.Date;
import java.util.List;

/**
 * Decides when to ask for an in-app review and launches the Play review flow. Launch count,
 * install date and remind date are stored through ReviewPreferenceHelper; the thresholds are held
 * here.
 */
public class GCReviewManager {

    private static GCReviewManager singleton;
    private final Context context;

    private static final String TAG = "GCReviewManager";

    // Criteria
    private int installDate = 10;           // default: 10 days
    private int launchTimes = 10;           // default: 10 times
    private int remindInterval = 1;         // default: 1 day

    // Conditions which must be met to show.
    private boolean validRecentFixture = true;

    private boolean isDebug = false;
    private boolean reviewEnabled;

    private GCReviewManager(Context context) {
        // Keeps the application context so the shared instance never holds on to an activity.
        this.context = context.getApplicationContext();
        // Read once here and never re-read for the life of this instance.
        reviewEnabled = context.getResources().getBoolean(R.bool.in_app_review_enabled);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. Setters change that shared instance, so their values apply to every caller.
     */
    public static GCReviewManager with(Context context) {
        if (singleton == null) {
            synchronized (GCReviewManager.class) {
                if (singleton == null) {
                    singleton = new GCReviewManager(context);
                }
            }
        }
        return singleton;
    }

    /**
     * Requires with() to have run first, because this reads the singleton field directly. Debug
     * mode skips every condition, including reviewEnabled.
     */
    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        GCReviewManager gammaCurve = GCReviewManager.singleton;

        boolean isMeetsConditions = gammaCurve.isDebug || gammaCurve.shouldShowRateDialog();
        Log.d(TAG, "showRateDialogIfMeetsConditions: " + isMeetsConditions);

        if (isMeetsConditions) {
            gammaCurve.showRateDialog(activity);
        }
        return isMeetsConditions;
    }

    /**
     * True when at least threshold days have passed since targetDate, given in epoch milliseconds.
     * Example: threshold 10 needs a gap of 864,000,000 ms; threshold 0 holds for any date not in
     * the future.
     */
    private static boolean isOverDate(long targetDate, int threshold) {
        // Threshold is in days; long arithmetic avoids overflow
        return new Date().getTime() - targetDate >= threshold * 86400000L;
    }

    public GCReviewManager setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public GCReviewManager setInstallDays(int installDays) {
        this.installDate = installDays;
        return this;
    }

    public GCReviewManager setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    /**
     * Evaluated once, from the fixture list stored at call time. Later changes to that list are
     * not seen until this is called again. With no full-time fixture the condition stays true.
     */
    public GCReviewManager setDaysSinceFixture(int daysSinceFixture) {
        Fixture fixture = getRecentFixture();
        validRecentFixture = getValidResult(fixture, daysSinceFixture);

        return this;
    }

    /**
     * A null fixture counts as valid. Otherwise the result is valid if the target team won, or if
     * strictly more than maxDays have passed since kick-off.
     */
    private boolean getValidResult(Fixture fixture, int maxDays) {
        Log.d(TAG, "getValidResult");
        boolean valid = true;
        if (fixture != null) {
            // Get index of target team for win check - get away team unless its 'Home' listed
            int targetTeamIndex = !fixture.getHomeOrAway().equals("Home") ? 1 : 0;
            // Check result was a win for target team
            if (fixture.getMatchWinnerTeamID() != null && fixture.getMatchWinnerTeamID().equals(fixture.getTeamData().get(targetTeamIndex).getTeamID())) {
                // Return early as positive result
                return true;
            }
            Log.d(TAG, "Days since fixture: " + DateUtil.numDaysSince(fixture.getKickOffUTC()));
            // No win - check how long ago the result/fixture was
            if (DateUtil.numDaysSince(fixture.getKickOffUTC()) > maxDays) {
                // Enough days have passed, the review can be displayed
                return true;
            }
            valid = false;
        }
        return valid;
    }

    /**
     * Returns the last fixture, in list order, whose period is "FullTime", because the loop keeps
     * going after a match. A null list or no match gives null.
     */
    private Fixture getRecentFixture() {
        // TODO: Move to a central 'conditions' class and perhaps output a list of boolean conditions as strings with descriptions?
        // Check the validity of recent fixtures (this could apply to many criteria, e.g. has user been attending matches or watching online)
        List<Fixture> fixtureList = StorageUtil.getInstance(context).getFixtureList();
        Fixture fixture = null;
        if (fixtureList != null) {
            for (int i = 0; i < fixtureList.size(); i++) {
                // TODO: Look up a proper 'full time' const
                if (fixtureList.get(i).getPeriod().equals("FullTime")) {
                    fixture = fixtureList.get(i);
                }
            }
        }
        return fixture;
    }

    /**
     * Call once per app launch. It stamps the install date on the first launch, then increments
     * the stored launch counter.
     */
    public void monitor() {
        if (ReviewPreferenceHelper.isFirstLaunch(context)) {
            ReviewPreferenceHelper.setInstallDate(context);
        }
        ReviewPreferenceHelper.setLaunchTimes(context, ReviewPreferenceHelper.getLaunchTimes(context) + 1);
    }

    /**
     * Will show the rate dialog if the supplied activity is not finishing.
     * The dialog is shown after a delay of five seconds.
     * @param activity
     */
    public void showRateDialog(final Activity activity) {
        if (!activity.isFinishing()) {
            // Give the app time for process/async calls to finish
            // TODO: How to handle this with moving away from 'activity' and bottom sheet? Might also want to do this for show dialog at bottom of this file
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the main thread. The review request then starts five
            // seconds later on that thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog(activity);
                }
            }, 5000); // time in milliseconds
        }
    }

    /**
     * All five conditions must hold. Debug mode is not checked here;
     * showRateDialogIfMeetsConditions applies it.
     */
    public boolean shouldShowRateDialog() {
        return isOverLaunchTimes()
                && isOverInstallDate()
                && isOverRemindDate()
                && isValidRecentFixture()
                && reviewEnabled;
    }

    private boolean isOverLaunchTimes() {
        Log.d(TAG, "isOverLaunchTimes: " + (ReviewPreferenceHelper.getLaunchTimes(context) >= launchTimes));
        return ReviewPreferenceHelper.getLaunchTimes(context) >= launchTimes;
    }

    private boolean isOverInstallDate() {
        Log.d(TAG, "isOverInstallDate: " + (isOverDate(ReviewPreferenceHelper.getInstallDate(context), installDate)));
        return isOverDate(ReviewPreferenceHelper.getInstallDate(context), installDate);
    }

    /**
     * Passes the stored remind value to isOverDate as an epoch-millisecond timestamp and measures
     * remindInterval days from it.
     */
    private boolean isOverRemindDate() {
        Log.d(TAG, "isOverRemindDate: " + (isOverDate(ReviewPreferenceHelper.getRemindInterval(context), remindInterval)));
        return isOverDate(ReviewPreferenceHelper.getRemindInterval(context), remindInterval);
    }

    private boolean isValidRecentFixture() {
        Log.d(TAG, "isValidRecentFixture: " + validRecentFixture);
        return validRecentFixture;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * When true, showRateDialogIfMeetsConditions shows the dialog without checking any condition.
     */
    public GCReviewManager setDebug(boolean debug) {
        this.isDebug = debug;
        return this;
    }

    /**
     * Requests and launches the review flow without delay. Use showRateDialog for the delayed version.
     */
    public void showDialog(final Activity activity) {
        Log.d(TAG, "showDialog");
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    Log.d(TAG, "task.isSuccessful()");
                    ReviewInfo reviewInfo = task.getResult();
                    startReview(activity, manager, reviewInfo);
                } else {
                    // There was some problem, remind later
                    Log.d(TAG, "task.isSuccessful() FAILED");
                    // Restarts the remind interval, so the next attempt waits remindInterval days.
                    ReviewPreferenceHelper.setRemindIntervalDate(context);
                }
            }
        });
    }

    /**
     * The remind date is reset whatever the outcome, because the Play review API does not report
     * whether a review was actually left.
     */
    public void startReview(Activity activity, ReviewManager manager, ReviewInfo reviewInfo) {
        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Log.d(TAG, "flow.addOnCompleteListener");
                ReviewPreferenceHelper.setRemindIntervalDate(context);
            }
        });
    }


}
