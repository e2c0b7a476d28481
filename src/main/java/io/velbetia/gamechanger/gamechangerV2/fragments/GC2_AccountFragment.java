/*
 * Shows the account screen, which switches between a logged-in header (username, subscriber badge,
 * edit profile, logout) and a logged-out header (login, register) above a bottom-sheet menu.
 * onActivityCreated stores the context, applies an optional background, binds the widgets and
 * click handlers, and then registers a local broadcast receiver. Login, logout and entitlements
 * broadcasts, and each onResume, rerun toggleActiveScreenState. That method reads the state from
 * LoginManager's auth method and then recomputes the bottom sheet's peek height. The receiver
 * stays registered until onDestroy.
 */
package io.velbetia.gamechanger.gamechangerV2.fragments;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.jwt.JWT;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MatchEventNotificationsActivity;
import io.velbetia.gamechanger.activities.NotificationsActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.rewards.RewardsManager;

/**
 * Handles clicks for its own buttons through the single onClick method, which dispatches on the
 * view id.
 */
public class GC2_AccountFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "AccountFragment";
    /**
     * Request code passed to startRewardsActivity so a result can be matched to the rewards
     * launch.
     */
    private static final int LAUNCH_REWARDS_ACTIVITY = 3946;

    // Header
    private View view;
    /**
     * Assigned in onActivityCreated and null before it, so every LoginManager, resource and
     * broadcast call here depends on that method having run.
     */
    private Context mContext;
    private Toolbar toolbar;
    private LinearLayout headerContainer;

    // Header Containers
    private LinearLayout loggedInContainer;
    private LinearLayout loggedOutContainer;
    private LinearLayout rewardsBalanceContainer;

    //Rewards
    private AppCompatTextView rewardsBalancePoints;

    // Logged In UI
    private AppCompatImageView accountCrest;
    private AppCompatTextView accountName;
    private AppCompatTextView accountSubscriber;
    private AppCompatButton accountEditProfile;

    // Logged Out UI Buttons
    private AppCompatButton loginButton;
    private AppCompatButton registerButton;

    // Main Menu
    private CardView menuBottomSheet;

    // Menu Items
    private AppCompatButton logoutButton;
    private AppCompatButton notificationsButton;
    private AppCompatButton rewardsButton;
    private AppCompatButton fcmTokenButton;

    // Broadcast Listeners
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // All three actions take the same path and rebuild the screen from the current login
            // state. The receiver is registered only for these three actions, so the switch lists
            // no other case.
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    Log.d(TAG, "mMessageReceiver - " + intent.getAction());

                    // Update UI
                    toggleActiveScreenState();

                    break;
            }
        }

    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process restart.
     */
    public GC2_AccountFragment() {

    }


    //----------------------------------------------------------------------------------------------
    // Override Methods
    //----------------------------------------------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate view
        view = inflater.inflate(R.layout.gc2_fragment_account, container, false);

        // Kept in a field because the setup methods later call findViewById on it rather than on
        // getView().
        return view;
    }

    /**
     * The order matters: mContext must be set before the background and widget setup use it.
     * Widgets are bound before the receiver is registered, so a broadcast can never reach
     * toggleActiveScreenState while the widget fields are still null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        // Set custom image
        setCustomBackgroundImage();

        // Set widgets
        setupScreenWidgets();

        // Register broadcast receiver
        registerForBroadcasts();
    }

    /**
     * Registers the same receiver once per action. The single unregisterReceiver call in onDestroy
     * removes it from all three filters.
     */
    private void registerForBroadcasts() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));
    }

    /**
     * Requires the view from onCreateView. The initial state, rewards visibility, debug button and
     * sheet height are applied only after every field is bound, because each of those methods
     * touches the fields.
     */
    private void setupScreenWidgets() {
        toolbar = view.findViewById(R.id.toolbar);

        headerContainer = view.findViewById(R.id.account_header_container);

        loggedInContainer = view.findViewById(R.id.account_logged_in_container);
        loggedOutContainer = view.findViewById(R.id.account_logged_out_container);
        rewardsBalanceContainer = view.findViewById(R.id.account_rewards_balance_container);

        rewardsBalancePoints = view.findViewById(R.id.account_rewards_balance_value);

        menuBottomSheet = view.findViewById(R.id.account_menu_bottom_sheet);

        accountCrest = view.findViewById(R.id.account_crest);
        accountName = view.findViewById(R.id.account_username);
        accountSubscriber = view.findViewById(R.id.account_subscriber);
        accountEditProfile = view.findViewById(R.id.account_edit_profile);

        loginButton = view.findViewById(R.id.account_login_button);
        registerButton = view.findViewById(R.id.account_register_button);
        logoutButton = view.findViewById(R.id.account_logout_button);
        fcmTokenButton = view.findViewById(R.id.account_fcm_button);

        notificationsButton = view.findViewById(R.id.account_notifications_button);
        rewardsButton = view.findViewById(R.id.account_rewards_button);

        notificationsButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        accountEditProfile.setOnClickListener(this);
        fcmTokenButton.setOnClickListener(this);

        // Automatically configure the screen view state
        toggleActiveScreenState();

        // Check if the rewards button needs to be enabled
        toggleRewards();

        // Check if the debugging button needs to be enabled
        toggleDebugState();

        // Set bottom sheet peek height
        setBottomSheetPeek(menuBottomSheet, headerContainer);

    }

    /**
     * Posting with a short delay lets the pending layout pass measure the header and toolbar
     * first; run immediately, getHeight could still return 0. The Handler is bound to the calling
     * thread's looper, here the main thread.
     */
    private void setBottomSheetPeek(final CardView sheet, final LinearLayout header) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int windowHeight = getWindowHeight();
                int headerHeight = header.getHeight();
                int toolbarHeight = toolbar.getHeight();

                // The peek height fills the window below the header and toolbar. For example, a
                // window of 2000 px, a header of 600 and a toolbar of 150 give a peek of 2000 -
                // (600 + 150) = 1250.
                BottomSheetBehavior.from(sheet).setPeekHeight(windowHeight - (headerHeight + toolbarHeight));
            }
        }, 10);
    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced. The full display height is
     * used, including area that system bars may cover.
     */
    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void setCustomBackgroundImage() {
        LinearLayout buttonContainer = view.findViewById(R.id.account_buttons_container);

        // Try to find a resource
        int resId = mContext.getResources().getIdentifier("notifications_background_image", "mipmap", mContext.getPackageName());

        if (resId > 0) {
            buttonContainer.setBackgroundResource(resId);
        }
    }

    /**
     * If the user counts as logged in but the validated token is null, neither state is applied
     * and the previous visibilities remain. The peek is recomputed on every call because the two
     * headers can differ in height.
     */
    private void toggleActiveScreenState() {

        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {

            // Get user's token and customer session
            JWT validatedToken = LoginManager.getInstance(mContext).getAuthMethod().getValidatedToken();
            CurrentCustomerSession customerSession = LoginManager.getInstance(mContext).getAuthMethod().getCurrentCustomerSession();

            if (validatedToken != null) {
                setLoggedInScreenState(validatedToken, customerSession);
            }

        } else {
            setLoggedOutScreenState();
        }

        // Update the bottom sheet
        setBottomSheetPeek(menuBottomSheet, headerContainer);
    }

    /**
     * The username is read from the auth method, not from the token's claims. The token is only
     * checked for null.
     */
    private void setLoggedInScreenState(JWT validatedToken, CurrentCustomerSession customerSession) {

        Log.d(TAG, "setLoggedInScreenState");

        loggedInContainer.setVisibility(View.VISIBLE);
        loggedOutContainer.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
        accountEditProfile.setVisibility(View.VISIBLE);

        if (validatedToken != null) {
            accountName.setText(LoginManager.getInstance(mContext).getAuthMethod().getUsername());
        }

        // Check if user has any subscriptions
        if (customerSession != null) {
            // We have a customer session token
            if (customerSession.customerSubscriptionCount != null) {
                if (customerSession.customerSubscriptionCount > 0) {
                    accountSubscriber.setVisibility(View.VISIBLE);
                } else {
                    accountSubscriber.setVisibility(View.GONE);
                }
            } else {
                accountSubscriber.setVisibility(View.GONE);
            }
        }

        // The user's current point balance
        rewardsBalanceContainer.setVisibility(View.GONE);

    }

    /**
     * Only four widgets change here. The subscriber badge and the rewards balance keep whatever
     * visibility they last had, but they sit inside or beside the now hidden logged-in container.
     */
    private void setLoggedOutScreenState() {
        // User is not logged in
        loggedInContainer.setVisibility(View.GONE);
        loggedOutContainer.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);
        accountEditProfile.setVisibility(View.GONE);
    }

    private void toggleRewards() {
        // The rewards button is always hidden
        rewardsButton.setVisibility(View.GONE);
    }

    /**
     * A boolean resource decides per build whether the FCM token button appears at all.
     */
    private void toggleDebugState() {
        boolean fcmButtonEnabled = mContext.getResources().getBoolean(R.bool.fcm_token_button_enabled);
        fcmTokenButton.setVisibility(fcmButtonEnabled ? View.VISIBLE : View.GONE);
    }

    private void copyFcmToClipboard() {
        // The token is fetched asynchronously, and the callback runs when the task completes. On
        // failure the error is logged and nothing is copied or toasted.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                // Copy to clipboard
                ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("FCM Token", token);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(mContext, "Copied To Clipboard", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void openNotificationsScreen(){
        Intent intent;
        // A boolean resource picks the screen: true opens the topics-based NotificationsActivity,
        // and false opens MatchEventNotificationsActivity.
        boolean topicsEnabled = mContext.getResources().getBoolean(R.bool.notification_topics_enabled);
        // Pick the notifications screen
        if (topicsEnabled)
            intent = new Intent(getActivity(), NotificationsActivity.class);
        else
            intent = new Intent(getActivity(), MatchEventNotificationsActivity.class);

        startActivity(intent);
        // Animate the transition
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Logout runs only on "Yes"; "No" just dismisses the dialog. The dialog itself does not touch
     * the views, which change only through the broadcast receiver or the next onResume.
     */
    private void showLogoutDialog() {

        new AlertDialog.Builder(mContext)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Logout the user
                        LoginManager.getInstance(mContext).getAuthMethod().logout();

                        // Track the event
                        AnalyticsManager.getInstance(mContext).sendEvent("Account_Logout", null);


                    }})
                .setNegativeButton("No", null).show();
    }


    //----------------------------------------------------------------------------------------------
    // Click Listener
    //----------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Cases match layout ids, so a button without a listener set in setupScreenWidgets never
        // reaches this switch.
        switch (v.getId()) {
            case R.id.account_edit_profile:
                // Edit Profile
                LoginManager.getInstance(mContext).getAuthMethod().showProfileUI(getActivity());
                break;

            case R.id.account_login_button:
                // Login
                AnalyticsManager.getInstance(mContext).sendEvent("Account_Login", null);
                // 1099 is the request code handed to the login UI. The button is disabled straight
                // away to block repeat taps, and onResume re-enables it when the user returns.
                LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(getActivity(), 1099);
                loginButton.setEnabled(false);

                break;

            case R.id.account_register_button:
                // Register
                LoginManager.getInstance(mContext).getAuthMethod().showRegistrationUI(getActivity(), 1089);
                break;

            case R.id.account_logout_button:
                // Logout
                showLogoutDialog();
                break;

            case R.id.account_fcm_button:
                // Copy FCM token to clipboard
                copyFcmToClipboard();

                break;

            case R.id.account_notifications_button:
                // Notifications
                openNotificationsScreen();
                break;

            case R.id.account_rewards_button:
                // Rewards
                RewardsManager.getInstance(mContext).getRewardsProvider().startRewardsActivity(getActivity(), LAUNCH_REWARDS_ACTIVITY);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // Re-enables the login button that a login tap disabled. The null check guards against the
        // widgets not being bound yet.
        if (loginButton != null)
            loginButton.setEnabled(true);

        // Automatically configure the screen view state
        toggleActiveScreenState();

        // Track open of the screen
        AnalyticsManager.getInstance(mContext).sendEvent("Account_Screen_Views", null);
   }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering uses the context from onActivityCreated. Without this call the receiver
        // would keep a reference to this fragment and update views that no longer exist.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
