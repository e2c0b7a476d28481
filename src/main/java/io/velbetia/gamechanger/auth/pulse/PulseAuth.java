/*
 * Signs a user in through the PULSE OpenID Connect provider and answers the app's account
 * questions from the resulting ID token. A sign-in fetches the provider configuration, then opens
 * a browser custom tab for an authorization-code request. The result is sent to
 * PulseAuthResponseActivity, which exchanges the code and stores the AppAuth state as JSON under
 * the AUTH_STATE key. This class reads that JSON back into mAuthState in initialise and
 * refreshToken. Every account getter parses the ID token held in mAuthState and falls back to the
 * superclass when there is none, and logout clears it.
 */
package io.velbetia.gamechanger.auth.pulse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.google.gson.JsonObject;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.AuthMethod;
import io.velbetia.gamechanger.auth.oidc.OIDCIdentityProvider;
import io.velbetia.gamechanger.notifications.NotificationsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;

import org.json.JSONException;

public class PulseAuth extends AuthMethod {
    private static final String TAG = "PulseAuth";
    /**
     * Preferences key holding the serialized AuthState; PulseAuthResponseActivity writes under the
     * same key name.
     */
    private static final String AUTH_STATE = "AUTH_STATE";
    private Context context;
    /**
     * In-memory auth state: null until restoreAuthState finds stored JSON, and reset to null by
     * logout.
     */
    private AuthState mAuthState;
    /**
     * Recreated for each flow, with any earlier instance disposed first so only one service is
     * held at a time.
     */
    private AuthorizationService mAuthService;

    /**
     * When true, getMembershipLevel reports "Official Member" without a token, and isPaidMember
     * returns true for a token whose status is not listed; left at the Java default of false
     * unless assigned.
     */
    private boolean MEMBERSHIP_VALIDATION_OVERRIDE;



    /**
     * userStatus values that count as a paid membership, matched exactly and case-sensitively by
     * isPaidMember.
     */
    public String[] MEMBERSHIP_LEVELS = new String[] {
            "Official Member",
            "Season Ticket Holder",
            "Corporate Member"
    };


    public PulseAuth(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Restores stored state and, if it is authorized and carries an ID token, tells local
     * listeners the user is already logged in, so no new login UI is needed.
     */
    @Override
    public void initialise() {
        super.initialise();
        Log.d(TAG, "initialise");
        mAuthState = restoreAuthState();

        if(mAuthState != null && mAuthState.isAuthorized()) {
            JWT jwt = getValidatedToken();

            if(jwt != null) {
                Log.d(TAG, "valid token available");

                Intent intent = new Intent("login-successful");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }


    /**
     * Reads the username from the claim whose name comes from a string resource; with no ID token
     * it defers to the superclass.
     */
    @Override
    public String getUsername() {
        String username = "";
        JWT jwt = getValidatedToken();

        if(jwt != null){
            Claim claim = jwt.getClaim(context.getString(R.string.sso_user_name_field));
            username = claim.asString();

            return username;
        } else {
            return super.getUsername();
        }
    }

    /**
     * The override is checked before the token, so it wins even when no user is signed in.
     */
    @Override
    public String getMembershipLevel() {
        if(MEMBERSHIP_VALIDATION_OVERRIDE) return "Official Member";

        JWT jwt = getValidatedToken();

        if(jwt != null){
            return getUserStatus(jwt);
        } else {
            return super.getMembershipLevel();
        }
    }

    /**
     * Reads userStatus from the custom_attributes object claim; for {"userStatus":"Corporate
     * Member"} it returns "Corporate Member", and it returns null when the object, the key or its
     * value is missing or JSON null.
     */
    private String getUserStatus(JWT jwt) {
        JsonObject attr = jwt.getClaim("custom_attributes").asObject(JsonObject.class);

        if(attr != null && attr.has("userStatus") && !attr.get("userStatus").isJsonNull()) {
            return attr.get("userStatus").getAsString();
        }
        return null;
    }

    /**
     * With a token, a status such as "Season Ticket Holder" gives true, while "Guest" or no status
     * gives the override flag; only without a token does the superclass decide.
     */
    @Override
    public boolean isPaidMember() {
        JWT jwt = getValidatedToken();

        if (jwt != null) {
            String memberShipLevel = getUserStatus(jwt);

            if (memberShipLevel != null && Arrays.asList(MEMBERSHIP_LEVELS).contains(memberShipLevel)) {
                return true;
            } else {
                return MEMBERSHIP_VALIDATION_OVERRIDE;
            }
        }
        return super.isPaidMember();
    }

    /**
     * Returns custom_attributes.customerNumber when present and non-null; every other case, with
     * or without a token, delegates to the superclass with the given context.
     */
    @Override
    public String getCustomerNumber(Context context) {
        JWT jwt = getValidatedToken();

        if (jwt != null) {
            Map<String, Claim> claims = jwt.getClaims();

            if (claims.containsKey("custom_attributes")) {
                JsonObject attr = jwt.getClaim("custom_attributes").asObject(JsonObject.class);

                if(attr != null && attr.has("customerNumber") && !attr.get("customerNumber").isJsonNull()) {
                    return attr.get("customerNumber").getAsString();
                }
            }

            return super.getCustomerNumber(context);
        } else {
            return super.getCustomerNumber(context);
        }
    }

    /**
     * Tokens without custom_attributes yield the claim named by the sso_user_id_field resource.
     * Tokens that have the object but no usable ssoid trigger a logout, which clears mAuthState,
     * and then return the superclass value.
     */
    @Override
    public String getUserID() {
        Log.d(TAG, "getUserID: ");
        JWT jwt = getValidatedToken();

        if(jwt != null){
            Map<String, Claim> claims = jwt.getClaims();

            if (!claims.containsKey("custom_attributes")) {
                Log.d(TAG, "getUserID: " + jwt.getClaim(context.getString(R.string.sso_user_id_field)).asString());
                return jwt.getClaim(context.getString(R.string.sso_user_id_field)).asString();
            }

            JsonObject attr = jwt.getClaim("custom_attributes").asObject(JsonObject.class);

            if(attr != null && attr.has("ssoid") && !attr.get("ssoid").isJsonNull()) {
                return attr.get("ssoid").getAsString();
            }
            // After this, getValidatedToken returns null until a new sign-in, so the failed lookup
            // is not repeated on later calls.
            logout();
        }
        return super.getUserID();
    }



    /**
     * Returns the top-level fanId claim as a string, or null when there is no token or no such
     * claim.
     */
    public String getFanID() {
        Log.d(TAG, "getFanID: ");

        JWT jwt = getValidatedToken();

        if(jwt != null){
            Map<String, Claim> claims = jwt.getClaims();
            if(claims.containsKey("fanId")){
                return claims.get("fanId").asString();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the AuthState from its stored JSON; a missing, empty or unparsable value yields
     * null rather than an exception.
     */
    private AuthState restoreAuthState() {
        AuthState authState = null;
        SharedPreferences authPrefs = context.getSharedPreferences(
                loginPreferences,
                Context.MODE_PRIVATE);

        String stateJson = authPrefs.getString(AUTH_STATE, null);

        // isEmpty covers both an absent key (null) and an empty string.
        if (!TextUtils.isEmpty(stateJson)) {
            try {
                authState = AuthState.jsonDeserialize(stateJson);
            } catch (JSONException jsonException) {
                // unreadable stored state is treated as no state
            }
        }

        return authState;
    }

    /**
     * Runs the superclass step first, then starts the asynchronous OIDC flow; the requestCode is
     * not used by this class.
     */
    @Override
    public void showLoginUI(Activity activity, int requestCode) {
        super.showLoginUI(activity,requestCode);

        Log.d(TAG, "showLoginUI");
        startAuthenticationFlow(activity);
    }

    /**
     * Registration uses the same authorization flow as login, so the provider's own page handles
     * sign-up.
     */
    @Override
    public void showRegistrationUI(Activity activity, int requestCode) {
        super.showRegistrationUI(activity,requestCode);
        Log.d(TAG, "showRegistrationUI");
        startRegistrationFlow(activity);
    }

    @Override
    public void showProfileUI(Activity activity) {
        super.showProfileUI(activity);
    }

    /**
     * Always reports no in-app profile screen for this provider.
     */
    @Override
    public boolean hasProfile() {
        return false;
    }

    @Override
    public void showForgottenPasswordUI(Activity activity) {
        super.showForgottenPasswordUI(activity);
    }

    /**
     * Clears the state and user details, drops member-only topics, and only then broadcasts
     * logout-successful, so listeners see a fully signed-out state.
     */
    @Override
    public void logout() {
        super.logout();

        Log.d(TAG, "logout");

        mAuthState = null;
        clearUserDetails();
        unsubscribeUserFromMemberNotifications();

        Intent intent = new Intent("logout-successful");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Each topic is both unsubscribed and stored as off, so the saved preference matches the
     * actual subscription.
     */
    private void unsubscribeUserFromMemberNotifications() {
        NotificationsManager notificationManager = NotificationsManager.INSTANCE;
        // unsubscribe from all notification topics available to members only
        notificationManager.unsubscribeFromTopic("official_member_info");
        notificationManager.storeTopicPreference("official_member_info", false);
        notificationManager.unsubscribeFromTopic("season_ticket_holder_info");
        notificationManager.storeTopicPreference("season_ticket_holder_info", false);
        notificationManager.unsubscribeFromTopic("corporate_member_info");
        notificationManager.storeTopicPreference("corporate_member_info", false);
    }

    /**
     * Replaces the service, reloads state from storage, and, if it is authorized, fetches the
     * provider configuration asynchronously before sending a refresh_token grant.
     */
    @Override
    public void refreshToken() {
        Log.d(TAG, "refreshToken: ");
        if (mAuthService != null) mAuthService.dispose();
        mAuthService = new AuthorizationService(context, new AppAuthConfiguration.Builder().build());
        mAuthState = restoreAuthState();

        if (mAuthService != null && mAuthState != null && mAuthState.isAuthorized()) {
            OIDCIdentityProvider idp = OIDCIdentityProvider.PULSE;

            AuthorizationServiceConfiguration.RetrieveConfigurationCallback retrieveCallback =
                    (serviceConfiguration, ex) -> {
                        if (ex != null) {
                            Log.w(TAG, "Failed to retrieve configuration for " + idp.name, ex);
                        } else if (serviceConfiguration != null) {
                            // Without a stored refresh token, nothing is requested and the current
                            // state stays as it is.
                            String refreshToken = mAuthState.getRefreshToken();
                            if (refreshToken != null) {
                                // The client secret goes in as an extra form parameter; Map.of
                                // throws on a null value, so the provider must supply a non-null
                                // secret here.
                                TokenRequest tokenRequest = new TokenRequest.Builder(
                                        serviceConfiguration,
                                        OIDCIdentityProvider.PULSE.getClientId()
                                )
                                        .setGrantType("refresh_token")
                                        .setRefreshToken(mAuthState.getRefreshToken())
                                        .setAdditionalParameters(Map.of("client_secret", idp.getClientSecret()))
                                        .build();

                                mAuthService.performTokenRequest(tokenRequest, (response, tokenEx) -> {
                                    if (response != null) {
                                        Log.d(TAG, "refreshToken: TOKEN RESPONSE received");

                                        // Merges the new tokens into the in-memory state before it
                                        // is serialized.
                                        mAuthState.update(response, tokenEx);

                                        SharedPreferences.Editor editor = context
                                                .getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
                                                .edit();
                                        // apply writes the refreshed state asynchronously, so
                                        // later restores see the new tokens.
                                        editor.putString(AUTH_STATE, mAuthState.jsonSerializeString());
                                        editor.apply();
                                    }
                                });
                            }
                        }
                    };

            idp.retrieveConfig(context, retrieveCallback);
        }
    }

    /**
     * Parses the stored ID token into a JWT without further checks here; it returns null when
     * there is no auth state or no ID token.
     */
    @Override
    public JWT getValidatedToken() {
        Log.d(TAG, "getValidatedToken");
        if(mAuthState != null){
            String idToken = mAuthState.getIdToken();

            if(idToken != null){
                return new JWT(idToken);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Authorized in-memory state counts as logged in; otherwise the superclass decides.
     */
    @Override
    public boolean isUserLoggedIn() {
        if(mAuthState != null && mAuthState.isAuthorized()) {
            return true;
        } else {
            return super.isUserLoggedIn();
        }
    }

    /**
     * Configuration retrieval is asynchronous; only a successful callback continues to
     * makeAuthRequest, and a failure is just logged.
     */
    private void startAuthenticationFlow(Activity activity) {
        Log.d(TAG, "startAuthenticationFlow");

        OIDCIdentityProvider idp = OIDCIdentityProvider.PULSE;

        AuthorizationServiceConfiguration.RetrieveConfigurationCallback retrieveCallback =
                (serviceConfiguration, ex) -> {
                    if (ex != null) {
                        Log.w(TAG, "Failed to retrieve configuration for " + idp.name, ex);
                    } else {
                        Log.d(TAG, "configuration retrieved for " + idp.name + ", proceeding");
                        makeAuthRequest(activity, serviceConfiguration, idp);
                    }
                };

        idp.retrieveConfig(activity, retrieveCallback);
    }

    private void startRegistrationFlow(Activity activity) {
        Log.d(TAG, "startRegistrationFlow");

        startAuthenticationFlow(activity);
    }

    /**
     * Dynamically registers a client with the redirect URI and client_secret_basic token auth,
     * logging the outcome of the asynchronous call.
     */
    private void makeRegistrationRequest(Activity activity, AuthorizationServiceConfiguration serviceConfig, OIDCIdentityProvider idp) {
        Log.d(TAG, "makeRegistrationRequest");
        if (mAuthService != null) mAuthService.dispose();
        mAuthService = new AuthorizationService(activity, new AppAuthConfiguration.Builder().build());

        RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
                serviceConfig,
                Collections.singletonList(idp.getRedirectUri())
        )
                .setTokenEndpointAuthenticationMethod("client_secret_basic")
                .build();

        mAuthService.performRegistrationRequest(registrationRequest, (resp, ex) -> {
            if (resp != null) {
                new AuthState(resp);
                Log.d(TAG, "makeRegistrationRequest -AuthState");
            } else {
                Log.d(TAG, ex.toString());
            }
        });
    }

    // Authorization Layer
    private void makeAuthRequest(Activity activity, AuthorizationServiceConfiguration serviceConfig, OIDCIdentityProvider idp) {
        Log.d(TAG, "makeAuthRequest");
        if (mAuthService != null) mAuthService.dispose();
        mAuthService = new AuthorizationService(activity, new AppAuthConfiguration.Builder().build());

        Map<String,String> params = new HashMap<>();
        // Sent to the provider as an extra query parameter on the authorization request.
        params.put("webview", "true");

        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                serviceConfig,
                idp.getClientId(),
                ResponseTypeValues.CODE,
                idp.getRedirectUri()
        )
                .setScope(idp.getScope())
                .setPrompt("login")
                .setAdditionalParameters(params)
                .build();

        CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(getCustomTabColor(activity))
                .build();

        CustomTabsIntent authIntent = mAuthService.createCustomTabsIntentBuilder()
                .setDefaultColorSchemeParams(colorSchemeParams)
                .build();

        Log.d(TAG, "HER!: authorization request built");
        // The completion PendingIntent opens PulseAuthResponseActivity carrying the discovery
        // document and client secret needed for the code exchange.
        mAuthService.performAuthorizationRequest(
                authRequest,
                PulseAuthResponseActivity.createPostAuthorizationIntent(
                        activity,
                        authRequest,
                        serviceConfig.discoveryDoc,
                        idp.getClientSecret()),
                authIntent);
    }

    /**
     * Uses the app's primary colour for the custom tab toolbar.
     */
    private int getCustomTabColor(Activity activity) {
        return ContextCompat.getColor(activity, R.color.colorPrimary);
    }
}
