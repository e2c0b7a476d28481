/*
 * Hosts a WebView that loads the page named by the SSO_URL extra, with the SCREEN_TITLE extra as
 * its title. Pages call back through a JavaScript bridge named android. Tokens handed over by a
 * page are accepted only if the current page shares scheme and authority with the first URL or the
 * configured login URL. They are then stored in the active auth method, and the activity finishes
 * with RESULT_OK. The page URL is written in onPageStarted on the UI thread and read by bridge
 * calls on another thread, so that field is volatile. Cookies are cleared before the first load.
 */
package io.velbetia.gamechanger.auth.uz_cognito;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.AuthMethod;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.auth.cognito_native.CognitoAuth;
import io.velbetia.gamechanger.models.CognitoTokens;

public class CognitoSSOActivity extends AppCompatActivity {

    private final static String TAG = "CognitoSSOActivity";
    /**
     * Sent as the user agent on every request from this WebView; it is set before the first page
     * loads.
     */
    public static final String USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/109.0.0.0 Safari/537.36";

    private Context mContext;
    private FragmentActivity mActivity;

    // The WebView instance in the activity
    private WebView mWebView;
    private String pageUrl;
    /**
     * Stays unchanged after onCreate, even when pageUrl moves to the login page, so the origin
     * check keeps accepting the site this screen opened on.
     */
    private String initialPageUrl;
    private volatile String currentPageUrl;
    private String screenTitle;

    private AppCompatImageButton backButton;

    private AppCompatTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso);

        mActivity = this;
        mContext = getApplicationContext();

        // Lock Portrait if not tablet
        if (!getResources().getBoolean(R.bool.is_tablet) || !getResources().getBoolean(R.bool.landscape_allowed)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // set the back button onclick listener
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(view -> onBackPressed());

        pageUrl = getIntent().getStringExtra("SSO_URL");
        initialPageUrl = pageUrl;
        screenTitle = getIntent().getStringExtra("SCREEN_TITLE");

        title = findViewById(R.id.sso_title);
        title.setText(screenTitle);
        // Assign the WebView instance to the mWebView variable.
        mWebView = (WebView) findViewById(R.id.sso_web_view);
        mWebView.setWebViewClient(new WebViewClient());
        // Remote inspection of the WebView is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Exposes the annotated methods of AppInterface to page scripts as the global object
        // android.
        mWebView.addJavascriptInterface(new AppInterface(), "android");
        mWebView.getSettings().setUserAgentString(USER_AGENT);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // This client takes the place of the plain WebViewClient set above and records each
        // started page URL for isSsoPageLoaded.
        mWebView.setWebViewClient(new MyWebViewClient());

        // Clearing and flushing cookies before the load keeps any earlier sign-in session from
        // carrying into this page.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setDomStorageEnabled(true); // Enable DOM storage

        // Load a web page into the WebView.
        mWebView.loadUrl(pageUrl);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole screen with a slide animation rather than stepping back through
        // the WebView history.
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private boolean isSsoPageLoaded() {
        // The volatile field is read once, so both origin checks see the same URL even if a new
        // page starts meanwhile.
        String url = currentPageUrl;
        if (url == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        return hasSameOrigin(current, initialPageUrl)
                || hasSameOrigin(current, mContext.getString(R.string.cognito_sso_login_url));
    }

    private static boolean hasSameOrigin(Uri current, String expectedUrl) {
        // A URL without a scheme or authority never matches, and neither does a null expected URL.
        if (expectedUrl == null || current.getScheme() == null || current.getAuthority() == null) {
            return false;
        }
        Uri expected = Uri.parse(expectedUrl);
        // Both parts are compared case-insensitively, and the authority includes any port, so a
        // URL with an explicit port does not match the same host written without one.
        return current.getScheme().equalsIgnoreCase(expected.getScheme())
                && current.getAuthority().equalsIgnoreCase(expected.getAuthority());
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
            // HTTP auth requests are left unanswered
        }
    }

    private class AppInterface {

        @JavascriptInterface
        public void onSignInSuccess(String userId) {
            Log.d(TAG, "onSignInSuccess: " + userId);
        }

        @JavascriptInterface
        public void passTokens(String jsonTokens) {
            Log.d(TAG, "passTokens");

            // Tokens from a page whose origin differs from both allowed URLs are dropped, and the
            // activity stays open.
            if (!isSsoPageLoaded()) {
                Log.w(TAG, "passTokens ignored for page outside the sign-in site");
                return;
            }

            CognitoTokens tokens = new Gson().fromJson(jsonTokens, CognitoTokens.class);

            AuthMethod authMethod = LoginManager.INSTANCE.getAuthMethod(mContext);
            // Only the two Cognito auth methods take the tokens; with any other active method
            // nothing is stored, and the result below is still set.
            if (authMethod instanceof UZCognitoAuth) {
                UZCognitoAuth uzCognitoAuth = (UZCognitoAuth) authMethod;
                uzCognitoAuth.storeTokens(tokens);
            } else if (authMethod instanceof CognitoAuth) {
                CognitoAuth cognitoAuth = (CognitoAuth) authMethod;
                cognitoAuth.storeTokens(tokens);
            }

            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        }

        @JavascriptInterface
        public void onRegistrationSuccess() {
            Log.d(TAG, "onRegistrationSuccess");
            Toast.makeText(mContext, "Registration success. Please login", Toast.LENGTH_SHORT).show();
            // Login is started for LOGIN_REQUEST_CODE from this activity before it closes, so the
            // user goes straight from registration to login.
            LoginManager.INSTANCE.getAuthMethod(mContext).showLoginUI(mActivity, LoginManager.LOGIN_REQUEST_CODE);
            finish();
        }

        @JavascriptInterface
        public void onRegistrationConfirmed() {
            Log.d(TAG, "onRegistrationConfirmed");
            Toast.makeText(mContext, "Registration complete. Please login", Toast.LENGTH_SHORT).show();
            // Bridge calls arrive off the UI thread, so the page switch is posted to the WebView's
            // own thread.
            mWebView.post(() -> {
                pageUrl = mContext.getString(R.string.cognito_sso_login_url);
                mWebView.loadUrl(pageUrl);
            });
        }
    }
}
