package io.velbetia.gamechanger.auth.cognito_native;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;
import com.auth0.android.jwt.JWT;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.AuthMethod;
import io.velbetia.gamechanger.auth.uz_cognito.CognitoSSOActivity;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.CognitoTokens;

import java.util.Date;

/**
 * Cognito user-pool sign-in. Tokens live in the SharedPreferences file named by the inherited
 * loginPreferences, and getValidatedToken answers "logged in" from the stored id token alone.
 * Cognito results reach the screens only through the two listener fields, each holding a single
 * listener.
 */
public class CognitoAuth extends AuthMethod {

    private static final String TAG = "CognitoAuth";

    /**
     * These strings are the stored preference keys. Renaming one means tokens already saved under
     * the old key are no longer read.
     */
    private static final String UZ_COGNITO_ID_TOKEN = "COGNITO_ID_TOKEN";
    private static final String UZ_COGNITO_ACCESS_TOKEN = "UZ_COGNITO_ACCESS_TOKEN";
    private static final String UZ_COGNITO_REFRESH_TOKEN = "COGNITO_REFRESH_TOKEN";

    private LoginListener loginListener;
    private ForgottenPasswordListener forgottenPasswordListener;

    private Context appContext;

    /* CONFIGURATION VARIABLES FOR COGNITO --------------------------------------------------------*/
    private String poolID;
    private String clientID;
    private String clientSecret;
    private Regions awsRegion;

    private CognitoUserPool userPool;
    private CognitoUserAttributes userAttributes;
    private CognitoUser cognitoUser;
    /**
     * This holds the password between performUserLogin and
     * authenticationHandler.getAuthenticationDetails, which is where the SDK asks for it.
     */
    private String userPassword;

    /* Handle authentication process callbacks */
    SignUpHandler signUpCallback = new SignUpHandler() {
        @Override
        public void onSuccess(CognitoUser cognitoUser, SignUpResult signUpResult) {
            // Sign-up was successful
            Log.d(TAG, "Sign-up success");
            Toast.makeText(appContext, "Sign-up success", Toast.LENGTH_LONG).show();
            // Check if this user (cognitoUser) has been confirmed
            if (signUpResult.getUserConfirmed()) {
                // User has been confirmed
                Toast.makeText(appContext, "Error: User Confirmed before", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Exception exception) {
            Toast.makeText(appContext, "Sign-up failed", Toast.LENGTH_LONG).show();
            Log.d(TAG, "Sign-up failed: " + exception);
        }
    };

    GenericHandler confirmationCallback = new GenericHandler() {
        @Override
        public void onSuccess() {
            // User was successfully confirmed
            Toast.makeText(appContext, "User Confirmed", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(Exception exception) {
            // User confirmation failed
            Toast.makeText(appContext, "User confirmation failed", Toast.LENGTH_LONG).show();
            Log.d(TAG, "User confirmation failed: " + exception);
        }
    };

    /**
     * This is the shared handler for performUserLogin. Success and failure are passed to
     * loginListener when one is set.
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            // TODO Implement logic for handling authentication challenges
            Log.d(TAG, "authenticationChallenge: ");
        }

        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {
            Log.d(TAG, "onSuccess: ");
            // Store the tokens from the CognitoUserSession
            storeIdToken(cognitoUserSession.getIdToken().getJWTToken());
            storeAccessToken(cognitoUserSession.getAccessToken().getJWTToken());
            storeRefreshToken(cognitoUserSession.getRefreshToken().getToken());
            if (loginListener != null) {
                loginListener.LoginSuccess();
            }
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation continuation, String username) {
            Log.d(TAG, "getAuthenticationDetails: ");
            // The API needs user sign-in credentials to continue
            AuthenticationDetails authenticationDetails = new AuthenticationDetails(username, userPassword, null);

            // Pass the user sign-in credentials to the continuation
            continuation.setAuthenticationDetails(authenticationDetails);

            // Allow the sign-in to continue
            continuation.continueTask();
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
            Log.d(TAG, "getMFACode: ");
        }

        @Override
        public void onFailure(Exception exception) {
            // The exception is wrapped only so the log gets a stack trace; the listener receives
            // the original exception.
            Log.e(TAG, "Login failure", new Exception(exception));
            if (loginListener != null) {
                loginListener.LoginFailed(exception);
            }
        }
    };


    /**
     * CognitoAuth Constructor
     *
     * @param context
     */
    public CognitoAuth(Context context) {
        super(context);
        appContext = context;

        /* FETCH CONFIGURATION VALUES FROM RESOURCE FILES *****************************************/
        poolID = appContext.getString(R.string.cognito_pool_id);
        clientID = appContext.getString(R.string.cognito_app_client_id);
        // An empty secret resource means the app client has no secret, so null is passed to
        // CognitoUserPool.
        clientSecret = !appContext.getString(R.string.cognito_client_secret).isEmpty() ? appContext.getString(R.string.cognito_client_secret) : null;
        // Regions.fromName throws for a name it does not know, so a bad region resource fails
        // construction.
        awsRegion = Regions.fromName(appContext.getString(R.string.cognito_aws_region));

        /* Create a CognitoUserPool object to refer to your user pool */
        userPool = new CognitoUserPool(context, poolID, clientID, clientSecret, awsRegion);

        /*
            Create a CognitoUserAttributes object and add user attributes.
            NOTE: Use the attribute names you've defined in your user pool here.
        */
        userAttributes = new CognitoUserAttributes();

        // This is the user the SDK last signed in, or null. logout signs this object out unless
        // performUserLogin has replaced it.
        cognitoUser = userPool.getCurrentUser();
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void setForgottenPasswordListener(ForgottenPasswordListener listener) {
        this.forgottenPasswordListener = listener;
    }

    /**
     * Initialises the authentication handler.
     */
    @Override
    public void initialise() {
        // A stored, unexpired id token counts as a session with no network call. Otherwise the SDK
        // session for the current user is asked to refresh.
        JWT token = getValidatedToken();
        if (token != null) {
            // LocalBroadcastManager delivers this only to receivers inside this process.
            Intent gpsIntent = new Intent("login-successful");
            LocalBroadcastManager.getInstance(context).sendBroadcast(gpsIntent);
            /* An id_token is still valid: get the customer session */
            getCustomerSession(token);
        } else {
            /* No valid token: try to refresh the session of the current user */
            refreshToken();
        }
    }

    /**
     * Checks if the user is logged in by checking if a valid id_token is available in SharedPreferences.
     *
     * @return true if the user is logged in, false if the user is logged out.
     */
    @Override
    public boolean isUserLoggedIn() {
        Log.d(TAG, "isUserLoggedIn");
        /*
           If there's a valid, unexpired token in our SharedPreferences file, the user is logged in.
        */
        if (getValidatedToken() != null) return true;
        // This is reached only when no unexpired id token is stored.
        return super.isUserLoggedIn();
    }

    /**
     * Gets the username of the person currently logged in.
     *
     * @return The username of the person currently logged in. Returns null if there is no username
     * saved in SharedPreferences.
     */
    @Override
    public String getUsername() {
        JWT token = getValidatedToken();
        if (token != null) return token.getClaim("given_name").asString() + " " + token.getClaim("family_name").asString();
        return super.getUsername();
    }

    /**
     * Gets the id of the person currently logged in.
     *
     * @return The id of the person currently logged in. Returns null if there is no username
     * saved in SharedPreferences.
     */
    @Override
    public String getUserID() {
        JWT token = getValidatedToken();
        if (token != null) {
            // The claim name comes from a resource, so the user-id claim can differ per build.
            return token.getClaim(context.getString(R.string.sso_user_id_field)).asString();
        }

        return super.getUserID();
    }

    /**
     * Gets the first name of the person currently logged in.
     *
     * @return The first name of the person currently logged in.
     */
    @Override
    public String getFirstName() {
        JWT token = getValidatedToken();
        if (token != null) {
            String fieldName = context.getString(R.string.auth_name_field);
            return token.getClaim(fieldName).asString();
        }

        return super.getFirstName();
    }


    /**
     * Get the login UI and display it.
     *
     * @param activity The current activity.
     * @param resultId The ID returned from the login screen in the activity.onActivityResult()
     *                 method.
     */
    @Override
    public void showLoginUI(Activity activity, int resultId) {
        super.showLoginUI(activity, resultId);
        /* Prompt the user to authenticate */
        Intent intent = new Intent(context, CognitoLoginActivity.class);
        activity.startActivityForResult(intent, resultId);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void showRegistrationUI(Activity activity, int resultId) {
        super.showRegistrationUI(activity, resultId);

        // Registration is offered only when the registration URL resource is non-blank; otherwise
        // only the superclass call runs.
        if (hasRegistration()) {
            Intent intent = new Intent(activity, CognitoSSOActivity.class);
            intent.putExtra("SSO_URL", activity.getString(R.string.cognito_sso_registration_url));
            intent.putExtra("SCREEN_TITLE", activity.getString(R.string.title_registration));
            activity.startActivityForResult(intent, resultId);
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public boolean hasRegistration() {
        String registrationUrl = context.getString(R.string.cognito_sso_registration_url);
        return !registrationUrl.isBlank();
    }

    @Override
    public boolean hasProfile() {
        String profileUrl = context.getString(R.string.cognito_sso_profile_url);
        return !profileUrl.isBlank();
    }

    @Override
    public void showProfileUI(Activity activity) {
        super.showProfileUI(activity);
        // == Chrome windows with a back button in the toolbar
        Uri url = Uri.parse(activity.getString(R.string.cognito_sso_profile_url));
        ChromeTabLauncher.INSTANCE.launchChromeTab(activity, url);
    }

    @Override
    public void showForgottenPasswordUI(Activity activity) {
        super.showForgottenPasswordUI(activity);
        // This resource picks the screen: the native code-and-password form, or the web
        // forgotten-password page in CognitoSSOActivity.
        boolean isForgotPasswordElementsEnabled = activity.getResources().getBoolean(R.bool.cognito_forgotten_password_enabled);
        if (isForgotPasswordElementsEnabled) {
            Intent intent = new Intent(context, CognitoForgottenPasswordActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else {
            Intent intent = new Intent(activity, CognitoSSOActivity.class);
            intent.putExtra("SSO_URL", activity.getString(R.string.cognito_sso_forgotten_password_url));
            intent.putExtra("SCREEN_TITLE", "Forgotten Password");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @Override
    public void showResetPasswordUI(Activity activity, String emailAddress) {
        // The forgotten-password screen is reused here. It applies SCREEN_TITLE and RESET_MESSAGE
        // only when both are present, and prefills the email.
        Intent intent = new Intent(activity, CognitoForgottenPasswordActivity.class);
        intent.putExtra("SCREEN_TITLE", "Reset Password");
        intent.putExtra("RESET_MESSAGE", activity.getString(R.string.reset_password_instructions));
        intent.putExtra("EMAIL_ADDRESS", emailAddress);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Call the forgot password API to begin the process of resetting a forgotten password.
     *
     * @param userID The ID of the user whose password is being reset.
     */
    public void forgotPasswordInBackground(String userID) {
        Log.d(TAG, "forgotPasswordInBackground: " + userID);
        // getUser builds a user object for this id. The request itself goes out in
        // forgotPasswordInBackground.
        CognitoUser user = userPool.getUser(userID);
        user.forgotPasswordInBackground(new ForgotPasswordHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void getResetCode(ForgotPasswordContinuation continuation) {
                // The continuation is not used. The code is confirmed later by resetPassword with
                // a fresh CognitoUser for the same id.
                Log.d(TAG, "getResetCode: ");
                // Called when the reset code has been sent.
                if (forgottenPasswordListener != null) {
                    forgottenPasswordListener.ResetCodeSent();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // No listener call is made here, so the screen stays on the email step and the
                // user is told the request failed.
                Log.d(TAG, "onFailure: " + e);
                Toast.makeText(appContext, "Password reset request failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Call the confirm password API with a password reset code to reset the password.
     *
     * @param userID   The ID of the user whose password is being reset.
     * @param code     The password reset code the user entered.
     * @param password The new password the user selected.
     */
    public void resetPassword(String userID, String code, String password) {
        CognitoUser user = userPool.getUser(userID);
        user.confirmPasswordInBackground(code, password, new ForgotPasswordHandler() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
                // The password was successfully reset
                if (forgottenPasswordListener != null) {
                    forgottenPasswordListener.PasswordResetSuccess();
                }
            }

            @Override
            public void getResetCode(ForgotPasswordContinuation continuation) {
                Log.d(TAG, "getResetCode: ");
            }

            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "onFailure: ");
                // The API call failed
                if (forgottenPasswordListener != null) {
                    forgottenPasswordListener.PasswordResetFailed();
                }
            }
        });
    }

    /**
     * Logout from the Cognito system.
     */
    @Override
    public void logout() {
        // The logout broadcast goes out before the local details are cleared and the SDK's cached
        // session for the current user is signed out.
        super.logout();
        Intent intent = new Intent("logout-successful");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        clearUserDetails();
        // cognitoUser is null when the SDK had no current user and no login was attempted.
        if (cognitoUser != null) cognitoUser.signOut();
    }

    /**
     * Register new user in Cognito
     *
     * @param username - The username from the register form.
     * @param password - The password from the register form.
     */
    public void signUpInBackground(final String username, String password) {
        userPool.signUpInBackground(username, password, userAttributes, null, signUpCallback);
    }

    /**
     * Confirm registration with verification code.
     *
     * @param username - The username of the user to confirm.
     * @param code     - The confirmation code from the email.
     */
    public void confirmUser(String username, String code) {
        CognitoUser user = userPool.getUser(username);
        // With false, forced alias creation is off: confirmation fails if the user's alias is
        // already used by another account, instead of moving it.
        user.confirmSignUpInBackground(code, false, confirmationCallback);
    }


    /**
     * Add an attribute to the Cognito user.
     *
     * @param attribute The name of the attribute to save.
     * @param value     The value to save.
     */
    public void addAttribute(String attribute, String value) {
        userAttributes.addAttribute(attribute, value);
    }

    /**
     * Runs the user login process - it will ask Cognito to get an id_token
     *
     * @param userID       The ID of the user.
     * @param userPassword the password of the user.
     */
    public void performUserLogin(String userID, String userPassword) {
        // The password must be set before getSessionInBackground, because the handler reads it
        // when the SDK asks for credentials.
        this.userPassword = userPassword;
        // The user is replaced, so a later logout signs out the account that just tried to log in.
        cognitoUser = userPool.getUser(userID);
        cognitoUser.getSessionInBackground(authenticationHandler);
    }

    /**
     * Save the authentication tokens.
     *
     * @param cognitoTokens object that contains the Cognito authentication tokens as strings.
     */
    public void storeTokens(CognitoTokens cognitoTokens) {
        // Each token is committed on its own. A null token leaves the previously stored value in
        // place rather than removing it.
        storeIdToken(cognitoTokens.getIdToken());
        storeAccessToken(cognitoTokens.getAccessToken());
        storeRefreshToken(cognitoTokens.getRefreshToken());
    }

    /**
     * Save the Cognito id token argument in the app preference file.
     *
     * @param idToken - The id_token given from Cognito.
     */
    public void storeIdToken(String idToken) {
Log.d(TAG, "storeIdToken");
        SharedPreferences settings = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null token does not remove the key. commit writes synchronously and its result is
        // ignored.
        if (idToken != null) editor.putString(UZ_COGNITO_ID_TOKEN, idToken);
        editor.commit();
    }

    /**
     * Save the Cognito refresh token argument in the app preference file.
     *
     * @param refreshToken - The refresh_token given from Cognito.
     */
    public void storeRefreshToken(String refreshToken) {
Log.d(TAG, "storeRefreshToken");
        SharedPreferences settings = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (refreshToken != null) editor.putString(UZ_COGNITO_REFRESH_TOKEN, refreshToken);
        editor.commit();
    }

    /**
     * Save the Cognito access token argument in the app preference file.
     *
     * @param accessToken - The access_token given from Cognito.
     */
    public void storeAccessToken(String accessToken) {
Log.d(TAG, "storeAccessToken");
        SharedPreferences settings = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (accessToken != null) editor.putString(UZ_COGNITO_ACCESS_TOKEN, accessToken);
        editor.commit();
    }

    @Override
    public String getAccessToken() {
        SharedPreferences settings = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        // This returns null when nothing is stored. Unlike the id token, it is not checked for
        // expiry.
        return settings.getString(UZ_COGNITO_ACCESS_TOKEN, null);
    }

    @Override
    public String getRefreshToken() {
        SharedPreferences settings = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        return settings.getString(UZ_COGNITO_REFRESH_TOKEN, null);
    }

    /**
     * Returns the user id_token if it's found in the application preference file. If the token
     * is found but the token is expired, or if no token is found, it returns a null value.
     *
     * @return The parsed id_token or null if there is no token or the token has expired.
     */
    @Override
    public JWT getValidatedToken() {
        Log.d(TAG, "getValidatedToken");
        SharedPreferences settings = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        String idToken = settings.getString(UZ_COGNITO_ID_TOKEN, null);
        Log.d(TAG, "idToken present: " + (idToken != null));
        if (idToken != null) {
            Log.d(TAG, "TOKEN AVAILABLE");
            // The JWT constructor throws if the stored string is not a decodable token.
            JWT jwtToken = new JWT(idToken);
            // A stored id token must carry an exp claim. Without it, asDate returns null and the
            // after call below throws.
            Date expiryDate = jwtToken.getClaim("exp").asDate();
            // Expiry is inclusive and has no leeway. Example: exp = 1,700,000,000 s is valid while
            // the clock reads 1,700,000,000,000 ms or less, and expired from the next millisecond.
            if (!new Date().after(expiryDate)) {
                Log.d(TAG, "NOT EXPIRED");
                // The token exists and is still valid. Return the token!
                return jwtToken;
            }
            Log.d(TAG, "EXPIRED TOKEN");
        }

        return null;
    }

    public void getCustomerSession(JWT idToken) {
        Log.d(TAG, "getCustomerSession");
    }

    public void getEntitlements(JWT idToken, int callStatus) {
        Log.d(TAG, "getEntitlements");
    }

    /**
     * Tries to get a new session for the current user of the user pool and stores the
     * resulting tokens in the application preference file.
     */
    @Override
    public void refreshToken() {
Log.d(TAG, "refreshToken:1");
        // With no cached SDK user there is nothing to refresh, so stored tokens stay as they are
        // and no callback runs.
        if (userPool == null || userPool.getCurrentUser() == null) {
            return;
        }
Log.d(TAG, "refreshToken:2 " );
        // The SDK returns its cached session if that is still valid, or refreshes it with the
        // cached refresh token. Only when neither works does it call getAuthenticationDetails,
        // which this handler never continues, so nothing is stored.
        userPool.getCurrentUser()
                .getSessionInBackground(new AuthenticationHandler() {
                    @Override
                    public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {
                        Log.d(TAG, "refreshToken onSuccess: ");
                        // Tokens are stored in the same order as on login, but no listener is
                        // told.
                        storeIdToken(userSession.getIdToken().getJWTToken());
                        storeAccessToken(userSession.getAccessToken().getJWTToken());
                        storeRefreshToken(userSession.getRefreshToken().getToken());
                    }

                    @Override
                    public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
                        Log.d(TAG, "refreshToken getAuthenticationDetails: ");
                    }

                    @Override
                    public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
                        Log.d(TAG, "refreshToken getMFACode: ");
                    }

                    @Override
                    public void authenticationChallenge(ChallengeContinuation continuation) {
                        Log.d(TAG, "refreshToken authenticationChallenge: ");
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Log.d(TAG, "refreshToken onFailure: ");
                    }
                });
    }

    @Override
    public void getKSession(String token) {
        Log.d(TAG, "getKSession: " + token);
    }

    /**
     * LoginListener interface
     * An interface with callback methods to hook into activity events.
     */
    public interface LoginListener {
        void LoginSuccess();

        void LoginFailed(Exception exception);
    }

    /**
     * ForgottenPasswordListener interface
     * An interface with callback methods to hook into activity events.
     */
    public interface ForgottenPasswordListener {
        void ResetCodeSent();

        void PasswordResetSuccess();

        void PasswordResetFailed();
    }
}
