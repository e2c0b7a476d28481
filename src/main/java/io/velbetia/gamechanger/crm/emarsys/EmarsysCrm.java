/*
 * Connects the app's CRM hooks to the Emarsys SDK. On login it reads a validated JWT and, five
 * seconds later, makes the token's "sub" claim the Emarsys contact; logout clears that contact.
 * enableNotifications first stores the user's choice in private shared preferences. If enabled, it
 * sets up Emarsys through the application object, registers the Firebase push token and logs in;
 * if disabled, it clears the contact and then the push token. notificationsEnabled reads the
 * stored choice back.
 */
package io.velbetia.gamechanger.crm.emarsys;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.auth0.android.jwt.JWT;
import com.emarsys.Emarsys;
import com.emarsys.core.api.result.CompletionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.velbetia.gamechanger.MyApplication;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.crm.CrmMethod;

public class EmarsysCrm extends CrmMethod {

    private static final String TAG = "EmarsysCrm";

    private static final String CRM_PREFS = "EMARSYS_CRM_PREFS";

    private static JWT jwt;
    /**
     * Static, so every instance shares one context and the most recently constructed instance
     * replaces it for all.
     */
    private static Context mContext;


    public EmarsysCrm(Context context) {
        super(context);

        mContext = context;
    }


    @Override
    public void initialise() {
        super.initialise();

        Log.d(TAG, "initialise");
    }


    @Override
    public void login() {
        super.login();

        // If no validated token is available, nothing beyond the superclass login runs.
        jwt = LoginManager.getInstance(mContext).getAuthMethod().getValidatedToken();
        if (jwt != null) {
            String sub = jwt.getClaim("sub").asString();
            if (sub != null) {
                // The no-argument Handler binds to the calling thread's Looper, so login must run
                // on a thread that has one. The contact is set 5 * 1000 = 5000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "3");

                        // The contact id is the JWT subject. The listener ignores errorCause, so a
                        // failed call logs the same lines as a successful one.
                        Emarsys.setContact(sub, new CompletionListener() {
                            @Override
                            public void onCompleted(Throwable errorCause) {
                                Log.d(TAG, "4");
                                Log.d(TAG, "setContact - onCompleted ");
                            }
                        });
                    }
                }, 5 * 1000);
            }
        }
    }


    @Override
    public void logout() {
        super.logout();

        Log.d(TAG, "logout");

        Emarsys.clearContact(new CompletionListener() {
            @Override
            public void onCompleted(Throwable errorCause) {
                Log.d(TAG, "contact cleared");
            }
        });
    }


    @Override
    public void enableNotifications(Application application, boolean enable) {
        super.enableNotifications(application, enable);

        // The choice is stored before any SDK call, so notificationsEnabled reports it even if the
        // calls that follow fail.
        saveEnabledStatus(enable);

        if (enable) {
            Log.d(TAG, "Notifications enabled");

            //Emarsys is set up through the application object
            ((MyApplication) application).setupEmarsys();
            setPushToken();

            login();
        } else {
            Log.d(TAG, "Notifications disabled, clear user and push token");

            // The push token is cleared inside the contact-cleared callback, so it always follows
            // the contact clear, whatever errorCause holds.
            Emarsys.clearContact(new CompletionListener() {
                @Override
                public void onCompleted(Throwable errorCause) {
                    Log.d(TAG, "contact cleared");

                    Emarsys.getPush().clearPushToken(new CompletionListener() {
                        @Override
                        public void onCompleted(Throwable errorCause) {
                            Log.d(TAG, "push token cleared");
                        }
                    });
                }
            });
        }
    }


    public void saveEnabledStatus(boolean enabled) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(CRM_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("NOTIFICATIONS_ENABLED", enabled);
        // apply() writes to disk in the background, while the in-memory value is visible to the
        // next read at once.
        editor.apply();
    }


    @Override
    public boolean notificationsEnabled() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(CRM_PREFS, Context.MODE_PRIVATE);
        // Defaults to true, so a user who never toggled notifications counts as enabled.
        boolean enabled = sharedPref.getBoolean("NOTIFICATIONS_ENABLED", true);

        if (enabled) Log.d(TAG, "CRM notifications enabled by user");

        return enabled;
    }


    private void setPushToken() {
        Log.d(TAG, "setPushToken");

        // The token arrives asynchronously. On failure only a warning is logged and Emarsys keeps
        // whatever token it had.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        String token = task.getResult();
                        Emarsys.getPush().setPushToken(token, new CompletionListener() {
                            @Override
                            public void onCompleted(Throwable throwable) {
                                Log.d(TAG, "PUSH TOKEN SET...");
                            }
                        });
                    }
                });
    }
}
