/*
 * Renders one news row by wrapping its HTML fragment in a generated page and showing it in a
 * WebView. bind reads the fragment from the row's widget data and adds a head to it: embed
 * scripts, a stylesheet, jQuery and three asset fonts. It then loads the page and installs a
 * client that handles clicked links. The view is hidden at the end of bind and shown again from
 * onPageFinished, so it stays hidden until the page has loaded. Links that are not documents go to
 * handleUri, which opens them outside the WebView.
 */
package io.velbetia.gamechanger.news_widgets;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.Globals;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.utils.StorageUtil;

import org.json.JSONException;

public class WebViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "TextBlockViewHolder";
    View view;
    Context mContext;
    WebView webView;
    Activity mActivity;
    /**
     * Fixed at construction; decides whether the content wrapper div gets the extra dark class.
     */
    boolean isDarkTheme;

    /**
     * The activity is only used to launch tabs from handleUri; the context supplies app flags,
     * storage and string resources.
     */
    public WebViewHolder(Activity activity, Context context, View itemView, boolean isDark) {
        super(itemView);
        this.view = itemView;
        this.mActivity = activity;
        this.mContext = context;
        this.isDarkTheme = isDark;
    }

    public void bind(NewsContent content) {

        String htmlContent;

        Log.d(TAG, "loading News - WebViewHolder");
        // Looked up again on every bind, so a recycled holder always configures the WebView of its
        // current item view.
        webView = (WebView) this.itemView.findViewById(R.id.news_content_text_block_webview);

        webView.setWebChromeClient(new WebChromeClient());
        // Placeholder client; it is replaced below only when the row has content to load.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // The static call turns on remote debugging for every WebView in the process, and only
        // when the app is built debuggable.
        if ((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Process-wide CookieManager setting, not tied to this WebView.
        CookieManager.getInstance().setAcceptCookie(true);

        try {

            if (content.getRowData().getWidgetDataObject() != null) {
                // org.json getString throws JSONException when "content" is absent; the catch
                // below only prints it, so nothing is loaded.
                htmlContent = content.getRowData().getWidgetDataObject().getString("content");
                if (htmlContent != null) {

                    /** Add embed javascript **/

                    String parsedHtml = "<head>";
                    // The head is built by string concatenation in this order: embed scripts,
                    // stylesheet, jQuery, then the font-face styles.
                    parsedHtml += "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\">";
                    parsedHtml += "</script>\n";
                    parsedHtml += "<script type=\"text/javascript\" src=\"https://www.instagram.com/embed.js\">";
                    parsedHtml += "</script>\n";

                    String webSiteStylesheet = null;
                    // A website stylesheet from the stored Globals takes priority; when Globals or
                    // its stylesheet is null, the bundled news_article.css asset is linked
                    // instead.
                    Globals gv = StorageUtil.getInstance(mContext).getGlobalVariables();
                    if (gv != null && gv.getWebsiteStylesheet() != null) {
                        webSiteStylesheet = gv.getWebsiteStylesheet();
                    }

                    if (webSiteStylesheet != null) {
                        parsedHtml += "<link rel=\"stylesheet\" href=\"" + webSiteStylesheet + "\" />";
                    } else {
                        parsedHtml += "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />";
                    }

                    // Add jQuery Link
                    parsedHtml += "<script\n" +
                            "  src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                            "  integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                            "  crossorigin=\"anonymous\"></script>";


                    String primaryFont = mContext.getString(R.string.primary_font);
                    String secondaryFont = mContext.getString(R.string.secondary_font);
                    String newsFont = mContext.getString(R.string.news_font);

                    // Add the local fonts from asset folder
                    parsedHtml = parsedHtml + "<style>@font-face {" +
                            "font-family: 'Primary-Font';" +
                            "src: url('file:///android_asset/" + primaryFont + "');} " +
                            "h1,h2,h3,h4,h5,h6 {font-family: 'Primary-Font' !important; margin-top:1px !important;}</style>";
                    parsedHtml = parsedHtml + "<style>@font-face {" +
                            "font-family: 'Secondary-Font';" +
                            "src: url('file:///android_asset/" + secondaryFont + "');} " +
                            "p.author, p.date {font-family: 'Secondary-Font' !important;}</style>";
                    parsedHtml = parsedHtml + "<style>@font-face {" +
                            "font-family: 'Third-Font';" +
                            "src: url('file:///android_asset/" + newsFont + "');} " +
                            "body, li, p, span, div{font-family: 'Third-Font' !important;}</style>";

                    parsedHtml += "</head>";

                    parsedHtml += "<body>";
                    // The stylesheet picks up dark styling through the class list "content dark
                    // wysiwyg" on the wrapper div.
                    if (isDarkTheme) {
                        parsedHtml = parsedHtml + "<div class='content dark wysiwyg' id='content'>";
                    } else {
                        parsedHtml = parsedHtml + "<div class='content wysiwyg' id='content'>";
                    }
                    // The fragment is inserted as is, without escaping, so its markup becomes part
                    // of the page.
                    parsedHtml = parsedHtml + htmlContent;
                    parsedHtml = parsedHtml + "</div>";
                    parsedHtml = parsedHtml + "</body>";

                    Log.d(TAG, parsedHtml);

                    webView.loadDataWithBaseURL("http://localhost/", parsedHtml, "text/html", "utf-8", null);

                    webView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onLoadResource(WebView view, String url) {
                            super.onLoadResource(view, url);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            Log.d(TAG, "onPageFinished");
                            // Undoes the INVISIBLE set at the end of bind, which runs before this
                            // callback arrives.
                            webView.setVisibility(View.VISIBLE);
                        }

                        // Older String-based overload. A URL containing ".pdf" or ".docx" anywhere
                        // returns false, so the WebView loads it itself; any other URL goes to
                        // handleUri.
                        @SuppressWarnings("deprecation")
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            //Handling for API < 24

                            if (url.contains(".pdf") || url.contains(".docx")) {
                                return false;
                            } else {
                                Uri uri = Uri.parse(url);
                                return handleUri(uri);
                            }
                        }


                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                            Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
                            final Uri uri = request.getUrl();

                            if (uri.toString().contains(".pdf") || uri.toString().contains(".docx")) {
                                return false;
                            } else {
                                return handleUri(uri);
                            }
                        }
                    });
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }



        // Hiding it initially so page can load.
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true for every URI, so the WebView itself never navigates away from the generated
     * page. Only schemes that do not contain "intent" are opened through ChromeTabLauncher.
     */
    private boolean handleUri(final Uri uri) {
        Log.d(TAG, "Uri =" + uri);
        final String host = uri.getHost();
        final String scheme = uri.getScheme();

        // Non-intent links open in a Chrome tab; intent links are swallowed.
        if (!uri.getScheme().contains("intent")) {
            ChromeTabLauncher.getInstance(mActivity).launchChromeTab(uri);
            return true;
        } else {
            return true;
        }
    }


}
