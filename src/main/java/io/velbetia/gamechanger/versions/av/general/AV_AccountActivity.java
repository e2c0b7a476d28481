/*
 * Account screen that shows either a logged-in or a logged-out layout, depending on the auth
 * method that LoginManager supplies, and routes every button tap through one onClick switch.
 * onCreate inflates the layout, finds the views, applies the first state and only then registers a
 * local broadcast receiver. Login, logout and entitlement broadcasts, and each onResume, re-run
 * toggleActiveScreenState, which also re-sizes the bottom-sheet peek because the header height
 * changes with the state. finish always hands RESULT_OK back to the caller, and onDestroy removes
 * the receiver that onCreate registered.
 */
package io.velbetia.gamechanger.versions.av.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.jwt.JWT;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.BuildConfig;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.notifications.NotificationsActivity;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;
import io.velbetia.gamechanger.versions.shared.general.TrackingOptionActivity;

@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class AV_AccountActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "av_AccountActivity";
    // Request code passed to the rewards provider's startRewardsActivity; onActivityResult below
    // only acts on request code 1099.
    private static final int LAUNCH_REWARDS_ACTIVITY = 3946;

    // Application context, not the activity; it is used for resources, LocalBroadcastManager and
    // the singleton managers, while mActivity is passed where an activity is required.
    private Context mContext;
    private AppCompatActivity mActivity;
    private Toolbar toolbar;
    private LinearLayout accountPageContainer;
    private LinearLayout loggedInContainer;
    private LinearLayout loggedOutContainer;
    private LinearLayout rewardsBalanceContainer;
    private AppCompatTextView rewardsBalancePoints;
    private CardView menuBottomSheet;

    private AppCompatImageView accountCrest;
    private AppCompatTextView accountName;
    private AppCompatTextView accountSubscriber;
    private AppCompatButton accountEditProfile;

    private AppCompatButton loginButton;
    private AppCompatButton registerButton;
    private AppCompatButton logoutButton;
    private AppCompatButton fcmTokenButton;

    private AppCompatButton termsButton;
    private AppCompatButton privacyButton;
    private AppCompatButton trackingOptionsButton;
    private AppCompatButton notificationsButton;
    private AppCompatButton rewardsButton;
    private AppCompatImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_activity_account);
        mContext = getApplicationContext();
        mActivity = this;
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        // Phones are locked to portrait; tablets keep whatever orientation the manifest or theme
        // gives.
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);
        setupScreenWidgets();
        registerForBroadcasts();
    }

    private void registerForBroadcasts() {
        // One receiver is registered under three filters, one action each; the single
        // unregisterReceiver call in onDestroy removes all three registrations.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));
    }

    // Binds every widget field, attaches this activity as the click listener for nine of the
    // buttons, then applies login, rewards and debug visibility before measuring the sheet.
    private void setupScreenWidgets() {
        toolbar = findViewById(R.id.toolbar);
        accountPageContainer = findViewById(R.id.account_page_container);
        loggedInContainer = findViewById(R.id.account_logged_in_container);
        loggedOutContainer = findViewById(R.id.account_logged_out_container);

        rewardsBalanceContainer = findViewById(R.id.account_rewards_balance_container);
        rewardsBalancePoints = findViewById(R.id.account_rewards_balance_value);
        menuBottomSheet = findViewById(R.id.account_menu_bottom_sheet);

        accountCrest = findViewById(R.id.account_crest);
        accountName = findViewById(R.id.account_username);
        accountSubscriber = findViewById(R.id.account_subscriber);
        accountEditProfile = findViewById(R.id.account_edit_profile);

        loginButton = findViewById(R.id.account_login_button);
        registerButton = findViewById(R.id.account_register_button);
        logoutButton = findViewById(R.id.account_logout_button);
        fcmTokenButton = findViewById(R.id.account_fcm_button);

        termsButton = findViewById(R.id.account_terms_button);
        privacyButton = findViewById(R.id.account_privacy_button);
        trackingOptionsButton = findViewById(R.id.account_tracking_options_button);
        notificationsButton = findViewById(R.id.account_notifications_button);
        rewardsButton = findViewById(R.id.account_rewards_button);

        notificationsButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        accountEditProfile.setOnClickListener(this);
        fcmTokenButton.setOnClickListener(this);
        termsButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        trackingOptionsButton.setOnClickListener(this);
        toggleActiveScreenState();
        toggleRewards();
        toggleDebugState();
        // toggleActiveScreenState above has already posted one peek measurement; this posts a
        // second one with the same inputs.
        setBottomSheetPeek(menuBottomSheet, accountPageContainer);
        setCustomBackgroundImage();
    }

    private void setBottomSheetPeek(final CardView sheet, final LinearLayout header) {
        // Peek height fills the window below the header and toolbar, measured once layout has run
        final Handler handler = new Handler();
        // Posting defers the height reads to a later main-thread message, because getHeight()
        // returns 0 until the first layout pass. Example: window 1920, header 600 and toolbar 168
        // give a peek of 1920 - (600 + 168) = 1152 px.
        handler.postDelayed(() -> {
            BottomSheetBehavior beh = BottomSheetBehavior.from(sheet);
            int windowHeight = getWindowHeight();
            int headerHeight = header.getHeight();
            int toolbarHeight = toolbar.getHeight();
            int peekHeight = windowHeight - (headerHeight + toolbarHeight);
            beh.setPeekHeight(peekHeight);
        }, 10);
    }

    // Reads the default display's height in pixels through DisplayMetrics; this is compared
    // against view heights in the same units.
    private int getWindowHeight() {
        // Access the screen dimensions.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void setCustomBackgroundImage() {
        Log.d(TAG, "setCustomBackgroundImage");
        LinearLayout container = findViewById(R.id.account_buttons_container);
        // Looks the mipmap up by name at runtime, so the image is optional; getIdentifier returns
        // 0 when no such resource exists, and the container then keeps its layout background.
        int background = mContext.getResources().getIdentifier("notifications_background_image",
            "mipmap", mContext.getPackageName());
        if (background > 0) {
            container.setBackgroundResource(background);
        }
    }

    private void toggleActiveScreenState() {
        // A logged-in user whose validated token is null gets neither state method, so the
        // containers keep whatever visibility they already had.
        if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {
            // YES, Does the user have a JWT available?
            JWT userJWT = LoginManager.INSTANCE.getAuthMethod(mContext).getValidatedToken();
            if (userJWT != null) {
                setLoggedInScreenState(userJWT);
            }
        } else {
            setLoggedOutScreenState();
        }
        // Re-measured on every call because switching containers changes the header height that
        // the peek depends on.
        setBottomSheetPeek(menuBottomSheet, accountPageContainer);
    }

    private void setLoggedInScreenState(JWT userJWT) {
        Log.d(TAG, "setLoggedInScreenState");
        loggedInContainer.setVisibility(View.VISIBLE);
        loggedOutContainer.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
        accountEditProfile.setVisibility(View.VISIBLE);
        if (userJWT != null) {
            // The displayed name comes from the auth method's getUsername, not from claims read
            // out of userJWT.
            accountName.setText(LoginManager.INSTANCE.getAuthMethod(mContext).getUsername());
        }
        // The points balance view is not shown
        rewardsBalanceContainer.setVisibility(View.GONE);
    }

    // Leaves rewardsBalanceContainer as it is; only the logged-in path sets it.
    private void setLoggedOutScreenState() {
        loggedInContainer.setVisibility(View.GONE);
        loggedOutContainer.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);
        accountEditProfile.setVisibility(View.GONE);
    }

    private void toggleRewards() {
        // The rewards button is hidden in both login states, so its onClick branch is reached only
        // if the view is made visible.
        rewardsButton.setVisibility(View.GONE);
    }

    private void toggleDebugState() {
        boolean fcmTokenButtonEnabled = mContext.getResources().getBoolean(R.bool.fcm_token_button_enabled);
        // Both conditions are needed: a release build with the resource flag true hides the
        // button, and so does a debug build with the flag false.
        if (BuildConfig.DEBUG && fcmTokenButtonEnabled) {
            fcmTokenButton.setVisibility(View.VISIBLE);
        } else {
            fcmTokenButton.setVisibility(View.GONE);
        }
    }

    private void copyFcmToClipboard() {
        // The token arrives asynchronously; on failure only a warning is logged and no toast is
        // shown.
        FirebaseMessaging
            .getInstance()
            .getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("FCM Token", token);
            // Copied as plain text under the label "FCM Token", replacing whatever the primary
            // clip held.
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        });
    }

    private void openNotificationsScreen() {
        Intent intent = new Intent(this, NotificationsActivity.class);
        startActivity(intent);
        // The screen slides in from the right; finish() uses the mirror pair when leaving this
        // screen.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
            .setTitle("Logout")
            .setMessage("Are you sure you want to logout?")
            .setPositiveButton("Yes", (dialog, which) ->
            {
                // Nothing here redraws the screen; it is updated when the receiver gets
                // "logout-successful", and onResume also rechecks the state.
                LoginManager.INSTANCE.getAuthMethod(mContext).logout();
                AnalyticsManager.getInstance(mContext).sendEvent("Account_Logout", null);
            })
            .setNegativeButton("No", null)
            .show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; the back button is bound in onCreate and the other
        // buttons in setupScreenWidgets.
        switch (view.getId()) {
            case R.id.account_login_button:
                AnalyticsManager.getInstance(mContext).sendEvent("Account_Login", null);
                // 1099 is the request code that onActivityResult checks; the button stays disabled
                // to block repeat taps until onResume enables it again.
                LoginManager.INSTANCE.getAuthMethod(mContext).showLoginUI(this, 1099);
                loginButton.setEnabled(false);
                break;
            case R.id.account_register_button:
                // Registration uses request code 1089, which onActivityResult does not act on.
                LoginManager.INSTANCE.getAuthMethod(mContext).showRegistrationUI(this, 1089);
                break;
            case R.id.account_logout_button:
                showLogoutDialog();
                break;
            case R.id.account_edit_profile:
                LoginManager.INSTANCE.getAuthMethod(mContext).showProfileUI(this);
                break;
            case R.id.account_tracking_options_button:
                startActivity(new Intent(mContext, TrackingOptionActivity.class));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                break;
            case R.id.account_fcm_button:
                copyFcmToClipboard();
                break;
            case R.id.account_terms_button:
                String termsUrl = mContext.getString(R.string.account_terms_link);
                // An empty link string means no browser tab is opened and the tap does nothing.
                if (!termsUrl.isEmpty()) {
                    ChromeTabLauncher.INSTANCE.launchChromeTab(mActivity, Uri.parse(termsUrl));
                }
                break;
            case R.id.account_privacy_button:
                String privacyUrl = mContext.getString(R.string.account_privacy_link);
                if (!privacyUrl.isEmpty()) {
                    ChromeTabLauncher.INSTANCE.launchChromeTab(mActivity, Uri.parse(privacyUrl));
                }
                break;
            case R.id.account_rewards_button:
                // This branch only runs if the rewards button is visible and has this activity as
                // its listener.
                RewardsManager.getInstance(mContext).getRewardsProvider().startRewardsActivity(this, LAUNCH_REWARDS_ACTIVITY);
                break;
            case R.id.account_notifications_button:
                openNotificationsScreen();
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Re-enables the login button disabled in onClick, because returning from the login UI
        // resumes this activity.
        if (loginButton != null) {
            loginButton.setEnabled(true);
        }
        toggleActiveScreenState();
        // Sent on every resume, including the first one after onCreate.
        AnalyticsManager.getInstance(mContext).sendEvent("Account_Screen_Views", null);
    }

    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        // Every exit reports RESULT_OK with an empty intent, including back-button exits, so the
        // caller cannot tell how the screen was closed.
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
        // Called after super.finish() so that the exit animation overrides the default close
        // transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerForBroadcasts; the receiver must be removed before the activity is
        // gone because it touches this activity's views.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    // Initialised when the activity instance is constructed, so it is non-null by the time
    // onCreate registers it.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switches on the action string; all three registered actions share one refresh of the
            // logged-in or logged-out state.
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    Log.d(TAG, "mMessageReceiver - " + intent.getAction());
                    toggleActiveScreenState();
                    break;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
        // Only a successful result for request 1099 re-initialises the auth method; other results
        // are only logged and then passed to super.
        if (requestCode == 1099 && resultCode == Activity.RESULT_OK) {
            LoginManager.INSTANCE.getAuthMethod(mContext).initialise();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
