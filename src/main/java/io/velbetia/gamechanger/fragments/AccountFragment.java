/*
 * Shows the account screen in one of two layouts: a logged-in view with username, subscriber
 * badge, avatar, logout and edit-profile buttons, or a logged-out view with login and register
 * buttons. The choice is made in toggleActiveScreenState from LoginManager's current auth method.
 * It runs on creation, on every resume, and whenever a local broadcast reports a login, logout or
 * entitlements result. Views are looked up in onActivityCreated, which must run before any state
 * toggle touches them. The broadcast receiver is registered there and unregistered in onDestroy.
 * The notifications button and the FCM token button are shown or hidden from boolean resources.
 */
package io.velbetia.gamechanger.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import de.hdodenhof.circleimageview.CircleImageView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.MatchEventNotificationsActivity;
import io.velbetia.gamechanger.activities.NotificationsActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;

public class AccountFragment extends BaseFragment {

    private static final String TAG = "AccountFragment";

    private View view;
    private Context mContext;
    private Activity mActivity;

    private LinearLayout loggedInContainer;
    private LinearLayout loggedOutContainer;
    private AppCompatImageView accountCrest;
    private CircleImageView accountImage;
    private AppCompatTextView accountName;
    private AppCompatTextView accountSubscriber;
    private AppCompatButton accountEditProfile;
    private AppCompatButton loginButton;
    private AppCompatButton registerButton;
    private AppCompatButton logoutButton;
    private AppCompatButton notificationsButton;
    private AppCompatButton fcmTokenButton;

    /**
     * Every action this receiver is registered for leads to the same screen refresh, so a login,
     * logout or entitlements update all re-read the auth state rather than trusting the
     * broadcast's contents.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    Log.d(TAG, "mMessageReceiver - "+intent.getAction());
                    toggleActiveScreenState();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();

        // LocalBroadcastManager keeps one entry per register call, so any earlier registrations of
        // this receiver are cleared first; otherwise a second onActivityCreated on the same
        // instance would stack duplicates and refresh the screen several times per broadcast.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        // Each action gets its own IntentFilter and its own registration; the single unregister in
        // onDestroy removes all three.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        loggedInContainer = view.findViewById(R.id.account_logged_in_container);
        loggedOutContainer = view.findViewById(R.id.account_logged_out_container);
        accountCrest = view.findViewById(R.id.account_crest);
        accountImage = view.findViewById(R.id.account_image);
        accountName = view.findViewById(R.id.account_username);
        accountSubscriber = view.findViewById(R.id.account_subscriber);
        accountEditProfile = view.findViewById(R.id.account_edit_profile);
        logoutButton = view.findViewById(R.id.account_logout_button);

        // Runs only after the container and button fields above are bound, since both screen-state
        // methods set their visibility.
        toggleActiveScreenState();

        boolean notificationsEnabled = this.mContext.getResources().getBoolean(R.bool.notification_controls_enabled);
        notificationsButton = view.findViewById(R.id.account_notifications_button);
        // When the resource flag is false the button is hidden and never gets a click listener.
        if (!notificationsEnabled) {
            notificationsButton.setVisibility(View.GONE);
        } else {
            notificationsButton.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           Log.d(TAG, "NOTIFICATIONS CLICKED");
                                                           Intent intent;

                                                           // The topics flag is read at click time and picks
                                                           // the destination: true opens NotificationsActivity,
                                                           // false opens MatchEventNotificationsActivity.
                                                           boolean notificationTopicsEnabled = mContext.getResources().getBoolean(R.bool.notification_topics_enabled);
                                                           if (notificationTopicsEnabled) {
                                                               intent = new Intent(getActivity(), NotificationsActivity.class);
                                                           } else {
                                                               intent = new Intent(getActivity(), MatchEventNotificationsActivity.class);
                                                           }

                                                           startActivity(intent);
                                                           // Applied right after startActivity so the new
                                                           // screen slides in from the right while this one
                                                           // exits to the left.
                                                           getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                       }
                                                   }
            );
        }

        toggleDebugState();

    }

    private void toggleDebugState() {
        mContext.getResources().getBoolean(R.bool.fcm_token_button_enabled);

        // The FCM token button is bound and then always hidden here, so copyFcmToClipboard is not
        // reachable through it.
        fcmTokenButton = view.findViewById(R.id.account_fcm_button);
        fcmTokenButton.setVisibility(View.GONE);
    }


    /**
     * Fetches the Firebase Messaging registration token asynchronously; on success it copies it to
     * the clipboard under the label "FCM Token" and shows a short toast, and on failure it only
     * logs a warning.
     */
    private void copyFcmToClipboard() {
        // Get the token
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    // Copy string to clipboard
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("FCM Token", token);
                    clipboardManager.setPrimaryClip(clipData);

                    Toast.makeText(mContext, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * A logged-in user with a validated token gets the logged-in layout. A logged-out user gets
     * the logged-out layout. If the auth method reports logged in but returns no validated token,
     * neither branch applies and the views keep whatever visibility they had before.
     */
    private void toggleActiveScreenState() {
        Log.d(TAG,"toggleActiveScreenState");
        if (LoginManager.getInstance(this.mContext).getAuthMethod().isUserLoggedIn()) {
            Log.d(TAG,"isUserLoggedIn");
            JWT validatedToken = LoginManager.getInstance(this.mContext).getAuthMethod().getValidatedToken();
            CurrentCustomerSession currentCustomerSession = LoginManager.getInstance(this.mContext).getAuthMethod().getCurrentCustomerSession();
            if (validatedToken != null) {
                Log.d(TAG,"customerSession....");
                setLoggedInScreenState(validatedToken, currentCustomerSession);
            }
        } else {
            Log.d(TAG,"isUserLoggedIn....NO!");
            setLoggedOutScreenState();
        }
    }

    /**
     * Besides setting visibility, each call replaces the logout and edit-profile click listeners,
     * so repeated refreshes leave one listener per button rather than adding more.
     */
    private void setLoggedInScreenState(final JWT validatedToken, CurrentCustomerSession currentCustomerSession) {
        Log.d(TAG,"setLoggedInScreenState");
        loggedInContainer.setVisibility(View.VISIBLE);
        loggedOutContainer.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
        accountEditProfile.setVisibility(View.VISIBLE);
        if (validatedToken != null) {
            accountName.setText(LoginManager.getInstance(this.mContext).getAuthMethod().getUsername());
        }

        // A null session leaves the subscriber badge as it was. A null count hides it. Any count
        // above zero shows it, so 1 shows the badge and 0 hides it.
        if(currentCustomerSession != null) {
            if(currentCustomerSession.customerSubscriptionCount != null) {
                if(currentCustomerSession.customerSubscriptionCount > 0) {
                    accountSubscriber.setVisibility(View.VISIBLE);
                } else {
                    accountSubscriber.setVisibility(View.GONE);
                }
            } else {
                accountSubscriber.setVisibility(View.GONE);
            }
        }

        // The token is fetched again from the auth method instead of using the parameter; a
        // non-null "picture" claim is loaded into the round avatar and hides the crest, otherwise
        // the crest is shown instead.
        JWT jwt = LoginManager.getInstance(this.mContext).getAuthMethod().getValidatedToken();
        if (jwt != null) {
            Log.d(TAG,"JWT!");
            if (jwt.getClaim("picture").asString() != null) {
                accountCrest.setVisibility(View.GONE);
                accountImage.setVisibility(View.VISIBLE);
                Glide.with(this.mContext)
                        .load(jwt.getClaim("picture").asString())
                        .dontAnimate()
                        .into(accountImage);
            } else {
                accountCrest.setVisibility(View.VISIBLE);
                accountImage.setVisibility(View.GONE);
            }
        } else {
            Log.d(TAG,"NO JWT!");
            accountCrest.setVisibility(View.VISIBLE);
            accountImage.setVisibility(View.GONE);
        }

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG,"LOGOUT BUTTON");
                // Logout only happens on the dialog's "Yes" button; "No" has no listener and just
                // closes the dialog.
                AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Logout is triggered here, but the screen is redrawn only when
                                // the "logout-successful" broadcast reaches the receiver above.
                                LoginManager.getInstance(mContext).getAuthMethod().logout();

                                // track logout click
                                AnalyticsManager.getInstance(mContext).sendEvent("Account_Logout", null);
                            }
                        })
                        .setNegativeButton("No", null);
                alert.show();
            }
        });

        accountEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance(mContext).getAuthMethod().showProfileUI(getActivity());
            }
        });
    }

    /**
     * The login and register buttons are looked up here, not in onActivityCreated, so loginButton
     * stays null until the logged-out state has been shown at least once; onResume checks for
     * that.
     */
    private void setLoggedOutScreenState() {
        loggedInContainer.setVisibility(View.GONE);
        loggedOutContainer.setVisibility(View.VISIBLE);
        logoutButton.setVisibility(View.GONE);
        accountEditProfile.setVisibility(View.GONE);
        loginButton = view.findViewById(R.id.account_login_button);
        registerButton = view.findViewById(R.id.account_register_button);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // track login click
                AnalyticsManager.getInstance(mContext).sendEvent("Account_Login", null);

                // Opens the auth method's login UI from the host activity with the given request
                // code; the analytics event is sent before the UI is shown.
                LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(getActivity(), 1099);
                // Disabled so repeated taps cannot open the login UI again; onResume re-enables it
                // when the user returns to this screen.
                loginButton.setEnabled(false);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstance(mContext).getAuthMethod().showRegistrationUI(getActivity(), 1089);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // Null until setLoggedOutScreenState has run at least once.
        if(loginButton != null) {
            loginButton.setEnabled(true);
        }

        // Refreshes the layout after returning from the login, registration or profile screens, in
        // case the auth state changed while this fragment was not visible.
        toggleActiveScreenState();

        // track account fragment view
        AnalyticsManager.getInstance(this.mContext).sendEvent("Account_Screen_Views", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onActivityCreated; it uses the context saved there.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
    }
}
