/*
 * Runs the first-launch flow as a non-swipeable pager of onboarding pages, with public methods for
 * moving between pages, requesting location access and finishing. onCreate logs a screen-view
 * event, seeds default notification topics when the feature flag allows, and builds the page list,
 * which leaves out the login page for a signed-in user. Location permission results come back to
 * this activity, which forwards a grant to the location page. goToMainActivity records completion
 * and replaces this activity with MainActivity.
 */
package io.velbetia.gamechanger.v2.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.NotificationManager;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.adapters.OnboardingPageAdapter;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBLocationFragment;
import io.velbetia.gamechanger.widgets.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity {
    private static final String TAG = "OnboardingActivity";

    private Context mContext;

    private OnboardingPageAdapter adapter;
    private NonSwipeableViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_onboarding);

        mContext = getApplicationContext();
        AnalyticsManager.getInstance(mContext).sendEvent("Onboarding_Screen_Views", null);

        boolean deviceHasLandscapeSetting = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        if (!deviceHasLandscapeSetting || !landscapeAllowed)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Default topics are seeded only when the notification_controls_enabled resource is true.
        if (mContext.getResources().getBoolean(R.bool.notification_controls_enabled)) {
            NotificationManager notificationManager = new NotificationManager(mContext);
                notificationManager.setDefaultTopics();
        }

        setupOnboardingTabs();

    }

    private void setupOnboardingTabs() {
        //Setup the onboarding tabs
        List<Integer> tabs = new ArrayList<>();

        // With login included there are 7 pages, otherwise 6, so page positions shift and cannot
        // be read from the OnboardingTab values.
        if (!LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn())
            tabs.add(OnboardingTab.LOGIN);

        tabs.add(OnboardingTab.SETUP);
        tabs.add(OnboardingTab.NOTIFICATIONS);
        tabs.add(OnboardingTab.PREFERENCES);
        tabs.add(OnboardingTab.LOCATIONS);
        tabs.add(OnboardingTab.FAVOURITE_PLAYER);
        tabs.add(OnboardingTab.COMPLETE);

        // Setup page adapter.
        adapter = new OnboardingPageAdapter(getSupportFragmentManager(), tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
    }

    public void goToNextPage() {
        // Moves forward only while a next page exists: with 7 pages, position 6 is last, 6+1 <= 6
        // fails and nothing happens. The null check covers calls before setupOnboardingTabs has
        // run.
        if (viewPager != null && viewPager.getCurrentItem()+1 <= adapter.getCount()-1)
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
    }

    public void goToPreviousPage() {
        if (viewPager != null && viewPager.getCurrentItem()-1 >= 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this activity; on the first page goToPreviousPage does nothing, so the
        // press is consumed.
        goToPreviousPage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void goToMainActivity() {
        StorageUtil.getInstance(mContext).setOnboardingCompete(true);

        // Launch main Activity.
        Intent mainActivityIntent = new Intent(mContext, MainActivity.class);
        startActivity(mainActivityIntent);
        // finish() takes onboarding off the back stack, so back from MainActivity does not return
        // here.
        finish();
    }

    public void requestLocationPermissions() {
        // A grant of either fine or background location is enough to move on without asking;
        // otherwise both are requested together under one request code.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            goToNextPage();
        } else {
            // Check if permission rationale should be displayed.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        BACKGROUND_LOCATION_ACCESS_REQUEST_CODE);
            } else {
                //Request permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        BACKGROUND_LOCATION_ACCESS_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == BACKGROUND_LOCATION_ACCESS_REQUEST_CODE) {
            // Only the first result, for fine location, is checked. A cancel or denial leaves the
            // pager on the current page.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // track location permission allowed
                {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Allowed", "On");
                    AnalyticsManager.getInstance(mContext).sendEvent("Location_Services", params);
                }

                int pos = viewPager.getCurrentItem();

                // The step is completed only when the item at the current position is an
                // OBLocationFragment.
                Fragment fragment = adapter.getItem(pos);
                if (fragment instanceof OBLocationFragment) {
                    ((OBLocationFragment) fragment).completeStep();
                }
            }
        }
    }

    /**
     * Results with any other request code are ignored in onRequestPermissionsResult.
     */
    private int BACKGROUND_LOCATION_ACCESS_REQUEST_CODE = 10002;

    /**
     * Integer ids for page types, handed to OnboardingPageAdapter in a list; setupOnboardingTabs
     * adds them in ascending order from 1 to 7, whatever order they are declared in here.
     */
    public class OnboardingTab {
        public static final int LOGIN = 1;
        public static final int SETUP = 2;
        public static final int NOTIFICATIONS = 3;
        public static final int FAVOURITE_PLAYER = 6;
        public static final int PREFERENCES = 4;
        public static final int LOCATIONS = 5;
        public static final int COMPLETE = 7;
        public final int itemType;

        public OnboardingTab(final int typeId) {
            itemType = typeId;
        }
    }
}
