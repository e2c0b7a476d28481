/*
 * Shows a fixture's live commentary page inside a WebView, using the fixture passed in the
 * fragment arguments. Once the activity is created, the fixture is read and, if it has a
 * commentary address, the WebView is configured, hidden and pointed at that address with theme and
 * sign-in query parameters added. The WebView stays invisible behind the progress bar until a page
 * finishes loading. Any link the page then navigates to is handed to a Chrome custom tab instead
 * of loading in place.
 */
package io.velbetia.gamechanger.v2.fragments.match_centre;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.v2.activities.MatchCentreActivityV2;

public class MatchBlogFragmentV2 extends Fragment {

    private View view;
    /**
     * Fixture read from the arguments under MATCH_CENTRE_FIXTURE; when it is absent, nothing is
     * loaded.
     */
    private Fixture fixture;
    private Context mContext;

    private WebView webView;
    private ProgressBar progressBar;

    private static final String TAG = "MatchBlogFragmentV2";

    public MatchBlogFragmentV2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.v2_fragment_match_blog, container , false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            fixture = (Fixture) bundle.getSerializable("MATCH_CENTRE_FIXTURE");
            if (fixture != null) {
                loadBlogWebview(fixture);
            }
        }
    }

    /**
     * Runs only after onCreateView has set view, since both widgets are looked up through it. A
     * fixture with no commentary address leaves the WebView untouched in its layout state.
     */
    private void loadBlogWebview(Fixture fixture) {
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.web_progress_bar);

        if (fixture.getExternalMatchDayCommentaryURL() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // Remote debugging of page content is switched on only for builds whose application
            // info carries the debuggable flag.
            WebView.setWebContentsDebuggingEnabled(
                    (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    Log.d(TAG, "onLoadResource: " + Uri.parse(url).getEncodedPath());
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Reveals the page and removes the progress bar. Together with the INVISIBLE
                    // set below, this keeps a half-rendered page out of view.
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

                // Both overloads send the link to handleUri, covering the string-based callback
                // and the request-based one.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);

                    return handleUri(uri);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    return handleUri(uri);
                }
            });
            webView.setVisibility(View.INVISIBLE);

            // The host must be a MatchCentreActivityV2, otherwise this cast throws; its theme
            // decides the mode parameter.
            MatchCentreActivityV2 activity = (MatchCentreActivityV2) getActivity();
            boolean isDarkMode = activity.isDarkTheme();

            Uri.Builder uriBuilder = new Uri.Builder();
            String partialURL = fixture.getExternalMatchDayCommentaryURL();
            // The stored string is taken as an already-encoded path and the parameters are
            // appended after it, so a value of /c/42 with the dark theme and no token yields
            // /c/42?webview=true&mode=dark.
            uriBuilder.encodedPath(partialURL);
            uriBuilder.appendQueryParameter("webview", "true");
            uriBuilder.appendQueryParameter("mode", isDarkMode ? "dark" : "light");
            // The jwt parameter is added only when the auth method holds a validated token;
            // signed-out users get the page without it.
            if (LoginManager.getInstance(mContext).getAuthMethod().getValidatedToken() != null) {
                uriBuilder.appendQueryParameter("jwt",
                        LoginManager.getInstance(mContext).getAuthMethod().getValidatedToken().toString());
            }
            Uri uri = uriBuilder.build();
            String url = uri.toString();
            // the query carries the user's token, so only the path is logged
            Log.d(TAG, uri.getEncodedPath());

            // load up the formatted URL into the WebView
            webView.loadUrl(url);
        }
    }

    /**
     * Always returns true, which tells the WebView not to load the link itself because the Chrome
     * tab takes over.
     */
    private boolean handleUri(Uri uri) {

        ChromeTabLauncher launcher = ChromeTabLauncher.getInstance(getActivity());
        launcher.launchChromeTab(uri);

        return true;
    }
}
