/*
 * Implements the Cognito auth method. Sign-in, registration and forgotten password open
 * CognitoSSOActivity on configured URLs, and the profile opens in a Custom Tab. Tokens are kept
 * under three keys in the base class's login preferences. The stored ID token, decoded as a JWT,
 * drives logged-in state, name and user id, and is accepted only while unexpired and issued for
 * the app's client id. On initialise, a valid token sends a login-successful broadcast and a
 * customer session request. Otherwise the stored refresh token is exchanged for new tokens, which
 * repeats that broadcast and request on success.
 */
package io.velbetia.gamechanger.auth.uz_cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.AuthMethod;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.CognitoTokens;
import io.velbetia.gamechanger.retrofit.AuthFailureError;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.Response;
import io.velbetia.gamechanger.retrofit.StringRequest;
import io.velbetia.gamechanger.retrofit.VolleyError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which encapsulates all the logic relating to initiating an authentication with
 * the Cognito sign-in pages, as well as tracking the state of authentication
 */
public class UZCognitoAuth extends AuthMethod {

    private static final String TAG = "UZCognitoAuth";

    private static final String UZ_COGNITO_ID_TOKEN = "COGNITO_ID_TOKEN";
    private static final String UZ_COGNITO_ACCESS_TOKEN = "UZ_COGNITO_ACCESS_TOKEN";
    private static final String UZ_COGNITO_REFRESH_TOKEN = "COGNITO_REFRESH_TOKEN";

    public UZCognitoAuth(Context context) {
        super(context);
    }

    @Override
    public void initialise() {
        super.initialise();
        Log.d(TAG, "initialise");

        // send a custom login success broadcast result if there is
        // a valid token available on instantiating
        JWT token = getValidatedToken();
        // A valid stored ID token counts as already logged in; otherwise refreshToken tries the
        // stored refresh token and does nothing if there is none.
        if (token != null) {
            // send the broadcast
            Intent successIntent = new Intent("login-successful");
            // Sent through LocalBroadcastManager, so only receivers registered in this app's
            // process get login-successful.
            LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent);

            getCustomerSession(token);
        } else {
            refreshToken();
        }

    }

    @Override
    public boolean isUserLoggedIn() {
        Log.d(TAG, "isUserLoggedIn");

        JWT token = getValidatedToken();
        // Without a valid ID token the base class decides, so an expired token does not by itself
        // mean logged out.
        if (token != null) {
            return true;
        }

        return super.isUserLoggedIn();
    }

    @Override
    public boolean isPaidMember() {
        return super.isPaidMember();
    }

    @Override
    public String getUsername() {
        JWT token = getValidatedToken();
        if (token != null) {
            // Joins two claims with one space: given_name Ana and family_name Lee give Ana Lee.
            return token.getClaim("given_name").asString() + " " + token.getClaim("family_name").asString();
        }

        return super.getUsername();
    }

    @Override
    public String getUserID() {
        JWT token = getValidatedToken();
        if (token != null) {
            // The sub claim of the ID token serves as the user id.
            return token.getClaim("sub").asString();
        }
        return super.getUserID();
    }

    @Override
    public String getFirstName() {
        JWT token = getValidatedToken();
        if (token != null) {
            return token.getClaim("given_name").asString();
        }
        return super.getFirstName();
    }

    @Override
    public void showLoginUI(Activity activity, int requestCode) {
        Log.d(TAG, "showLoginUI");

        super.showLoginUI(activity, requestCode);

        // Started for a result with the caller's request code; CognitoSSOActivity sets RESULT_OK
        // once it has stored the tokens passed by the page.
        Intent intent = new Intent(activity, CognitoSSOActivity.class);
        intent.putExtra("SSO_URL", activity.getString(R.string.cognito_sso_login_url));
        intent.putExtra("SCREEN_TITLE", activity.getResources().getString(R.string.title_login));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showRegistrationUI(Activity activity, int requestCode) {
        super.showRegistrationUI(activity, requestCode);

        Intent intent = new Intent(activity, CognitoSSOActivity.class);
        intent.putExtra("SSO_URL", activity.getString(R.string.cognito_sso_registration_url));
        intent.putExtra("SCREEN_TITLE", "Register");
        // Registration is started without a result and with FLAG_ACTIVITY_NEW_TASK, so the request
        // code reaches only the base class.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void showProfileUI(Activity activity) {
        super.showProfileUI(activity);

        CustomTabColorSchemeParams colorStateParams = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .build();

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setDefaultColorSchemeParams(colorStateParams);

        CustomTabsIntent customTabsIntent = intentBuilder.build();

        // setFlags replaces every flag already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        customTabsIntent.launchUrl(activity, Uri.parse(activity.getString(R.string.cognito_sso_profile_url)));
    }

    @Override
    public void showForgottenPasswordUI(Activity activity) {
        super.showForgottenPasswordUI(activity);

        Intent intent = new Intent(activity, CognitoSSOActivity.class);
        intent.putExtra("SSO_URL", activity.getString(R.string.cognito_sso_forgotten_password_url));
        intent.putExtra("SCREEN_TITLE", "Forgotten Password");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void logout() {
        super.logout();

        clearUserDetails();

        final Intent intent = new Intent("logout-successful");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void storeTokens(CognitoTokens tokens) {
        // Each store skips a null value, so a token missing from the response leaves the earlier
        // stored value in place.
        storeIdToken(tokens.getIdToken());
        storeAccessToken(tokens.getAccessToken());
        storeRefreshToken(tokens.getRefreshToken());
    }

    @Override
    public void refreshToken() {
        Log.d(TAG, "refreshToken");

        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        // With no stored refresh token, no request is sent and no broadcast follows.
        final String refreshToken = preferences.getString(UZ_COGNITO_REFRESH_TOKEN, null);
        if (refreshToken != null) {
            // Create a POST request exchanging the refresh token for new tokens
            Uri.Builder builder = new Uri.Builder();
            // With only an encoded path set, the builder turns the configured refresh URL text
            // into the URL unchanged.
            builder.encodedPath(context.getString(R.string.refresh_url));
            final String url = builder.build().toString();
            Log.d(TAG, url);

            Request request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Handle the response
                            Log.d(TAG, "refreshToken -RESPONSE");

                            Gson gson = new Gson();
                            CognitoTokens tokens = gson.fromJson(response, CognitoTokens.class);
                            // New tokens are stored first so getValidatedToken below reads the
                            // fresh ID token from preferences.
                            storeTokens(tokens);

                            JWT token = getValidatedToken();
                            // The broadcast and session request follow only if the new ID token
                            // passes the expiry and audience checks.
                            if (token != null) {
                                // send the broadcast
                                Intent successIntent = new Intent("login-successful");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent);

                                getCustomerSession(token);
                            }

                        }
                    }, new Response.ErrorListener() {
                // Failures are only logged; the tokens already stored stay as they were.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handle the error
                    Log.d(TAG, "refreshToken - ERROR");
                }
            }) {
                @Override
                public String getBodyContentType() {
                    // The body is form-encoded and carries the three pairs built in getParams.
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> postParams = new HashMap<>();
                    postParams.put("grant_type", "refresh_token");
                    postParams.put("client_id", context.getString(R.string.cognito_app_client_id));
                    // The refresh token read before the request was built, held as a final local
                    // for this anonymous class.
                    postParams.put("refresh_token", refreshToken);
                    return postParams;
                }
            };

            // Add the request to the RequestQueue.
            OkHttpAdapter.INSTANCE.enqueueRequest(request);
        }
    }

    @Override
    public void getKSession(String sessionTokenValue) {
        Log.d(TAG, "getKSession");
    }

    /**
     * @param token The JWT token
     */
    public void storeIdToken(String token) {
        Log.d(TAG, "storeIdToken");
        // Every read and write in this class uses the preferences file named by the base class
        // field loginPreferences.
        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (token != null) editor.putString(UZ_COGNITO_ID_TOKEN, token);
        // commit writes synchronously, so the value is on disk before the method returns; its
        // success flag is not checked.
        editor.commit();
    }

    /**
     * @param token The refresh token
     */
    public void storeRefreshToken(String token) {
        Log.d(TAG, "storeRefreshToken");
        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (token != null) editor.putString(UZ_COGNITO_REFRESH_TOKEN, token);
        editor.commit();
    }

    /**
     * @param token The access token
     */
    public void storeAccessToken(String token) {
        Log.d(TAG, "storeAccessToken");
        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (token != null) editor.putString(UZ_COGNITO_ACCESS_TOKEN, token);
        editor.commit();
    }

    @Override
    public String getAccessToken() {
        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        // Returns null when no access token has been stored.
        return preferences.getString(UZ_COGNITO_ACCESS_TOKEN, null);
    }

    @Override
    public String getRefreshToken() {
        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);
        return preferences.getString(UZ_COGNITO_REFRESH_TOKEN, null);
    }

    @Override
    public JWT getValidatedToken() {
        Log.d(TAG, "getValidatedToken");

        // check shared preferences for a stored id token
        SharedPreferences preferences = context.getSharedPreferences(loginPreferences, Context.MODE_PRIVATE);

        String tokenString = preferences.getString(UZ_COGNITO_ID_TOKEN, null);
        // With no stored ID token the method returns null, and callers fall back to the base
        // class.
        if (tokenString != null) {
            Log.d(TAG, "TOKEN AVAILABLE");
            // decode the token
            JWT token = new JWT(tokenString);

            // validate the expiration date of the token
            Date expire = token.getClaim("exp").asDate();
            String aud = token.getClaim("aud").asString();
            Date now = new Date();

            // The token is returned only if now is not after exp and aud equals the app client id;
            // with exp at 12:00, exactly 12:00 still passes but 12:00:01 does not.
            if (!now.after(expire)) {
                // token is not expired
                Log.d(TAG, "NOT EXPIRED");
                // A token issued for a different client id is rejected even while unexpired.
                if (aud.equals(context.getString(R.string.cognito_app_client_id))) {
                    Log.d(TAG, "AUD MATCH");
                    return token;
                }
            } else {
                Log.d(TAG, "EXPIRED TOKEN");
            }
        }

        return null;
    }

    public void getCustomerSession(JWT token) {
        Log.d(TAG, "getCustomerSession");

        // Create a GET request for the current customer session
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(context.getString(R.string.stream_entitlement_url));
        // The raw ID token string goes in the apijwttoken query parameter, appended to the
        // configured entitlement URL.
        builder.appendQueryParameter("apijwttoken", token.toString());
        String url = builder.build().toString();
        Request request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Handle the response
                        Log.d(TAG, response);

                        try {
                            JSONObject data = new JSONObject(response);
                            // A response without a CurrentCustomerSession object throws
                            // JSONException, which is printed, and getEntitlements is then not
                            // called.
                            JSONObject session = data.getJSONObject("CurrentCustomerSession");
                            Gson gson = new Gson();

                            // Entitlements are requested starting from page index 0.
                            getEntitlements(token, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handle the error
                Log.e(TAG, error.toString());
            }
        });

        // The initial timeout is 3000 ms, with the library's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                3000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        OkHttpAdapter.INSTANCE.enqueueRequest(request);
    }

    public void getEntitlements(JWT token, int page) {
        Log.d(TAG, "getEntitlements");
    }
}
