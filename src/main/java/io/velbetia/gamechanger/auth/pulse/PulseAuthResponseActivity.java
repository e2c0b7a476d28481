/*
 * Receives the OIDC authorization result in an activity, exchanges the authorization code for
 * tokens, and saves the resulting AuthState as JSON. It is launched by the PendingIntent from
 * createPostAuthorizationIntent, which also carries the client secret used in the exchange.
 * Control runs from onCreate to handleAuthorizationResponse, then the asynchronous token request
 * and persistAuthState. Every outcome ends in passBackToMain, which starts MainActivity with the
 * PULSE_AUTH_RESPONSE action.
 */
package io.velbetia.gamechanger.auth.pulse;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import io.velbetia.gamechanger.MainActivity;

import java.util.HashMap;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceDiscovery;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

public class PulseAuthResponseActivity extends AppCompatActivity {

    private static final String TAG = "PulseAuthResponse";
    /**
     * Action set on the intent to MainActivity so it can tell that a PULSE sign-in attempt has
     * finished.
     */
    public static final String PULSE_AUTH_RESPONSE = "io.velbetia.gamechanger.pulse.HANDLE_AUTHORIZATION_RESPONSE";
    private AuthorizationService mAuthService;
    private AuthState mAuthState;
    private static final String AUTH_STATE = "AUTH_STATE";
    private static final String EXTRA_AUTH_SERVICE_DISCOVERY = "authServiceDiscovery";
    private static final String EXTRA_CLIENT_SECRET = "clientSecret";
    /**
     * Preferences file name, built from the package name as "<package>.login_preferences".
     */
    private String loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // Created before the response is handled because the token exchange in that path uses it.
        mAuthService = new AuthorizationService(this);
        handleAuthorizationResponse(getIntent());
        // Only persistAuthState reads this name, and it is reached solely from the token callback.
        loginPreferences = getPackageName() + ".login_preferences";
    }

    /**
     * Reads the response and error from the launching intent and builds an AuthState from both; a
     * null response means the provider returned an error.
     */
    private void handleAuthorizationResponse(Intent intent) {
        Log.d(TAG, "handleAuthorizationResponse");

        AuthorizationResponse response = AuthorizationResponse.fromIntent(getIntent());
        AuthorizationException error = AuthorizationException.fromIntent(getIntent());
        mAuthState = new AuthState(response, error);

        if (response != null) {
            Log.i(TAG, "Handled Authorization Response");
            exchangeAuthorizationCode(response);

        } else {
            Log.i(TAG, "Authorization failed: " + error);
            passBackToMain();
        }
    }

    /**
     * Copies the client secret from the intent, when present, into the extra parameters of the
     * code exchange request.
     */
    private void exchangeAuthorizationCode(AuthorizationResponse authorizationResponse) {
        Log.d(TAG, "exchangeAuthorizationCode");
        // Include client secret in the token exchange request if available
        HashMap<String, String> additionalParams = new HashMap<>();

        if (getClientSecretFromIntent(getIntent()) != null) {
            additionalParams.put("client_secret", getClientSecretFromIntent(getIntent()));
        }

        performTokenRequest(authorizationResponse.createTokenExchangeRequest(additionalParams));
    }

    /**
     * Sends the exchange request asynchronously; the result is handled in receivedTokenResponse.
     */
    private void performTokenRequest(TokenRequest request) {

        Log.d(TAG, "performTokenRequest: " + request.toString());
        mAuthService.performTokenRequest(
                request, new AuthorizationService.TokenResponseCallback() {
                    @Override
                    public void onTokenRequestCompleted(
                            TokenResponse tokenResponse, AuthorizationException ex) {
                        receivedTokenResponse(tokenResponse, ex);
                    }
                });
    }

    // Exchange returns a token response
    private void receivedTokenResponse(TokenResponse tokenResponse, AuthorizationException authException) {
        Log.d(TAG, "Token request complete");
        if (tokenResponse != null) {
            mAuthState.update(tokenResponse, authException);
            persistAuthState(mAuthState);
        } else {
            Log.w(TAG, "Token exchange failed", authException);
            passBackToMain();
        }
    }

    /**
     * commit writes synchronously, so the state is on disk before MainActivity starts and reads it
     * back.
     */
    private void persistAuthState(AuthState authState) {
        Log.d(TAG, "persistAuthState");
        getSharedPreferences(loginPreferences, Context.MODE_PRIVATE)
                .edit()
                .putString(AUTH_STATE, authState.jsonSerializeString())
                .commit();

        passBackToMain();
    }

    /**
     * Starts MainActivity with the PULSE_AUTH_RESPONSE action, which is the final step of both the
     * success and failure paths.
     */
    private void passBackToMain() {
        Log.d(TAG, "passBackToMain");

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(PULSE_AUTH_RESPONSE);
        startActivity(intent);
    }

    /**
     * Returns null when the extra is absent, and otherwise the stored string.
     */
    static String getClientSecretFromIntent(Intent intent) {
        if (!intent.hasExtra(EXTRA_CLIENT_SECRET)) {
            return null;
        }
        return intent.getStringExtra(EXTRA_CLIENT_SECRET);
    }

    /**
     * Builds the completion intent, adding the discovery JSON and client secret only when they are
     * non-null.
     */
    static PendingIntent createPostAuthorizationIntent(
            Context context,
            AuthorizationRequest request,
            AuthorizationServiceDiscovery discoveryDoc,
            String clientSecret) {

        Intent intent = new Intent(context, PulseAuthResponseActivity.class);
        if (discoveryDoc != null) {
            intent.putExtra(EXTRA_AUTH_SERVICE_DISCOVERY, discoveryDoc.docJson.toString());
        }
        if (clientSecret != null) {
            intent.putExtra(EXTRA_CLIENT_SECRET, clientSecret);
        }
        // The request's hash is used as the request code, so different requests get separate
        // PendingIntents; the intent is mutable so the response extras can be filled in when it
        // fires.
        return PendingIntent.getActivity(context, request.hashCode(), intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Releases the service created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAuthService.dispose();
    }
}
