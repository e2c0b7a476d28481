/*
 * Renders an HTML article fragment from a news row inside a WebView that sits in a RecyclerView
 * row. bind finds the WebView, configures it, wraps the row's "content" string in a full page
 * built by buildPageData, and loads it. The page carries fonts, colours and sizes read from app
 * resources, so the embedded markup matches the native widgets. The WebView stays invisible until
 * the client's onPageFinished shows it. Every link tap is intercepted: document links open an
 * external viewer through an intent, and other non-intent URIs go to ChromeTabLauncher.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.utils.StorageUtil
import org.json.JSONException

class WebViewHolder(
  private val mActivity: Activity,
  view: View,
  private val isDarkTheme: Boolean
) : RecyclerView.ViewHolder(view) {

  companion object {
    private const val TAG = "WebViewHolder"

    /**
     * Horizontal margin for a.button in CSS px. It is doubled and subtracted from the full width,
     * so the button is calc(100% - 32.0px) wide with 16px on each side.
     */
    private const val BUTTON_HORIZONTAL_MARGIN_DP = 16f
  }

  /**
   * Assigned on each bind, so it must not be read before the first bind; onPageFinished in
   * webViewClient reads this field, not its view argument.
   */
  private lateinit var webView: WebView

  /**
   * The WebView is looked up and reconfigured on every call. When widgetDataObject is null, or its
   * "content" is missing or blank, nothing is loaded and the WebView stays invisible after
   * configureWebView.
   */
  fun bind(content: NewsContent) {
    Log.d(TAG, "Loading News - WebViewHolder")

    webView = itemView.findViewById<WebView>(R.id.webview)!!

    configureWebView()

    try {
      // Only JSONException is caught here; any other exception from the row data or from page
      // building reaches the caller.
      content.rowData?.widgetDataObject?.let { widgetDataObject ->
        widgetDataObject.optString("content").takeIf { it.isNotBlank() }?.let { pageContent ->
          val pageData = buildPageData(mActivity, pageContent)
          Log.d(TAG, pageData)

          // Relative URLs in the article resolve against the localhost base, and the null last
          // argument leaves no history URL.
          webView.loadDataWithBaseURL(
            "http://localhost/",
            pageData,
            "text/html",
            Charsets.UTF_8.name(),
            null
          )
        }
      }
    } catch (ex: JSONException) {
      Log.e(TAG, ex.localizedMessage, ex)
    }
  }


  /**
   * Must run before loading, because it hides the view and installs the client whose
   * onPageFinished shows it again.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun configureWebView() {
    // Keep the WebView hidden until it has finished loading - the listener
    // below will show it in the onPageFinished callback.
    webView.visibility = View.INVISIBLE
    webView.webChromeClient = WebChromeClient()

    // The property is initialised at construction, so it is already set by the time bind calls
    // this method.
    webView.webViewClient = webViewClient

    webView.settings.apply {
      // JavaScript and DOM storage are turned on so the script-based embeds and jQuery loaded in
      // the page head can run.
      javaScriptEnabled = true
      domStorageEnabled = true
      databaseEnabled = true
      loadsImagesAutomatically = true
    }

    // CookieManager is a process-wide singleton, so accepting cookies here applies to every
    // WebView; third-party cookies are allowed only for this one.
    CookieManager.getInstance().apply {
      setAcceptCookie(true)
      setAcceptThirdPartyCookies(webView, true)
    }

    // A static setting that affects every WebView in the process. It is on only when the app's
    // manifest marks the app as debuggable.
    WebView.setWebContentsDebuggingEnabled(
      (mActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    )
  }


  /**
   * Builds a complete HTML document around pageContent, which is inserted unescaped inside
   * div#content. Resource values are first turned into CSS units: colours become "#RRGGBB", and
   * dimensions become dp and sp numbers written as CSS px.
   */
  private fun buildPageData(context: Context, pageContent: String): String {
    val config = StorageUtil.getInstance(context).getConfig()

    // Get font paths.
    val newsHeaderFont = context.getString(R.string.news_header_font)
    val secondaryFont = context.getString(R.string.secondary_font)
    val newsFont = context.getString(R.string.news_font)
    val buttonFont = context.getString(R.string.button_font)

    // Get hex colour values.
    val newsHyperlinkColour = getColourHex(context, R.color.news_hyperlink)
    val primaryColour = getColourHex(context, R.color.colorPrimary)
    val buttonTextColour = getColourHex(context, R.color.content_widget_button_text)
    // Read from the current theme rather than from a fixed colour, so it follows the activity's
    // light or dark theme.
    val newsBackgroundColour = getThemeColourHex(context, R.attr.news_background_color)

    // Get styling values in pixels and convert them to dp.
    val buttonCornerRadius = getDimensionDp(context, R.dimen.button_primary_radius)
    // Used for all four paddings of a.button.
    val buttonPadding = getDimensionDp(context, R.dimen.standard_padding)

    // Get styling values as text sizes.
    val buttonTextSize = getTextSizeSp(context, R.dimen.content_widget_button_text)

    // Get styling values as custom values.
    val buttonTextTransform =
      if (context.resources.getBoolean(R.bool.cta_all_caps)) "uppercase" else "none"

    // Falls back to the bundled news_article.css when there is no config, no core section, or a
    // null or blank stylesheet. Otherwise the configured value goes into href as is.
    val stylesheet =
      if (config == null || config.core == null || config.core!!.stylesheet.isNullOrBlank()) {
        """
        <link
            rel="stylesheet"
            type="text/css"
            href="file:///android_asset/news_article.css"
        />
        """.trimIndent()
      } else {
        Log.d(TAG, "Stylesheet: ${config.core!!.stylesheet}")
        """
        <link
            rel="stylesheet"
            type="text/css"
            href="${config.core!!.stylesheet}"
        />
        """.trimIndent()
      }

    // The linked stylesheet comes before the inline style block, so the inline rules win ties, and
    // most inline rules also use !important. The div's class list becomes "content dark wysiwyg"
    // when isDarkTheme is true and "content wysiwyg" otherwise.
    return """
            <!DOCTYPE html>
            <html>
            <head>
                <meta
                    name="viewport"
                    content="width=device-width, initial-scale=1.0"
                />

                <script
                    type="text/javascript"
                    src="https://platform.twitter.com/widgets.js">
                </script>

                <script
                    type="text/javascript"
                    src="https://www.instagram.com/embed.js">
                </script>

                $stylesheet

                <script
                    src="https://code.jquery.com/jquery-3.3.1.min.js"
                    integrity="sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8="
                    crossorigin="anonymous">
                </script>

                <style>
                    @font-face {
                        font-family: 'Primary-Font';
                        src: url(
                            'file:///android_asset/$newsHeaderFont'
                        );
                    }

                    @font-face {
                        font-family: 'Secondary-Font';
                        src: url(
                            'file:///android_asset/$secondaryFont'
                        );
                    }

                    @font-face {
                        font-family: 'Third-Font';
                        src: url(
                            'file:///android_asset/$newsFont'
                        );
                    }

                    @font-face {
                        font-family: 'Button-Font';
                        src: url(
                            'file:///android_asset/$buttonFont'
                        );
                    }

                    html,
                    body {
                        margin: 0;
                        padding: 0;
                        background-color: $newsBackgroundColour;
                    }

                    h1,
                    h2,
                    h3,
                    h4,
                    h5,
                    h6,
                    strong {
                        font-family: 'Primary-Font' !important;
                        margin-top: 1px !important;
                    }

                    p.author,
                    p.date {
                        font-family: 'Secondary-Font' !important;
                    }

                    body,
                    li,
                    p,
                    span,
                    div {
                        font-family: 'Third-Font' !important;
                    }

                    p.author,
                    p.date {
                        font-family: 'Secondary-Font' !important;
                    }

                    #content strong,
                    #content strong *,
                    #content b,
                    #content b *,
                    #content [style*="font-weight: bold"],
                    #content [style*="font-weight:bold"],
                    #content [style*="font-weight: 700"],
                    #content [style*="font-weight:700"] {
                        font-family: 'Secondary-Font' !important;
                    }
                    
                    img {
                        width: 100%;
                        height: auto;
                    }

                    a {
                        color: $newsHyperlinkColour;
                    }
                    table {
                        width: 100% !important;
                        border-collapse: collapse !important;
                        border-spacing: 0 !important;
                        display: block !important;
                        overflow-x: auto !important;
                        max-width: 100% !important;
                        -webkit-overflow-scrolling: touch !important;
                    }

                    th,
                    td {
                        border: 1px solid #000000 !important;
                        padding: 8px !important;
                        text-align: left !important;
                        vertical-align: top !important;
                        white-space: nowrap !important;
                    }

                    th {
                        font-family: 'Primary-Font' !important;
                    }

                    td {
                        font-family: 'Third-Font' !important;
                    }

                    /*
                     * Mirrors the native MaterialButton used by
                     * content widgets.
                     */
                    a.button {
                        display: flex !important;
                        align-items: center !important;
                        justify-content: center !important;
                        box-sizing: border-box !important;

                        width: calc(
                            100% - ${BUTTON_HORIZONTAL_MARGIN_DP * 2}px
                        ) !important;
                        height: auto !important;

                        margin-top: 16px !important;
                        margin-right: ${BUTTON_HORIZONTAL_MARGIN_DP}px !important;
                        margin-bottom: 16px !important;
                        margin-left: ${BUTTON_HORIZONTAL_MARGIN_DP}px !important;

                        padding-top: ${buttonPadding}px !important;
                        padding-right: ${buttonPadding}px !important;
                        padding-bottom: ${buttonPadding}px !important;
                        padding-left: ${buttonPadding}px !important;

                        border: none !important;
                        border-radius: ${buttonCornerRadius}px !important;

                        background-color:
                            $primaryColour !important;
                        color: $buttonTextColour !important;

                        font-family: 'Button-Font' !important;
                        font-size: ${buttonTextSize}px !important;
                        font-weight: normal !important;
                        line-height: 1.2 !important;

                        text-align: center !important;
                        text-decoration: none !important;
                        text-transform:
                            $buttonTextTransform !important;

                        cursor: pointer !important;
                        -webkit-tap-highlight-color:
                            transparent !important;
                    }
                </style>
            </head>

            <body>
                <div
                    class="content ${if (isDarkTheme) "dark " else ""}wysiwyg"
                    id="content"
                >
                    $pageContent
                </div>
            </body>
            </html>
        """.trimIndent()
  }


  /**
   * Both shouldOverrideUrlLoading overloads return true, so the WebView never navigates away from
   * the built page. Every link is handed to handleFile or handleUri instead.
   */
  private val webViewClient = object : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      val uri = Uri.parse(url)

      if (url.contains(".pdf", true) || url.contains(".docx", true)) {
        handleFile(uri)
      } else {
        handleUri(uri)
      }

      return true
    }

    override fun shouldOverrideUrlLoading(
      view: WebView,
      request: WebResourceRequest
    ): Boolean {
      val uri = request.url
      val url = uri.toString()

      Log.d(TAG, "shouldOverrideUrlLoading: $url")

      if (url.contains(".pdf", true) || url.contains(".docx", true)) {
        handleFile(uri)
      } else {
        handleUri(uri)
      }

      return true
    }

    // Counterpart to the INVISIBLE setting applied in configureWebView.
    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)

      Log.d(TAG, "onPageFinished: $url")
      webView.visibility = View.VISIBLE
    }
  }


  /**
   * Converts an Android colour resource into a CSS hexadecimal colour string.
   */
  private fun getColourHex(context: Context, @ColorRes colourResource: Int): String {
    val colour = ContextCompat.getColor(context, colourResource)

    // Masking with 0xFFFFFF drops the alpha byte, so 0x802196F3 becomes "#2196F3". %06X pads with
    // zeros, so 0x0000FF gives "#0000FF".
    return String.format("#%06X", 0xFFFFFF and colour)
  }


  /**
   * Converts an Android dimension resource measured in pixels into dp.
   */
  private fun getDimensionDp(context: Context, @DimenRes dimensionResource: Int): Float {
    val pixels = context.resources.getDimension(dimensionResource)
    // For example, 24px at density 2.0 gives 12.0, which the page then uses as CSS px.
    return pixels / context.resources.displayMetrics.density
  }


  /**
   * Converts an Android dimension resource measured in pixels into sp
   * so it can be used as a font size in CSS.
   */
  private fun getTextSizeSp(context: Context, @DimenRes dimensionResource: Int): Float {
    val pixels = context.resources.getDimension(dimensionResource)
    // Uses scaledDensity, so the user's font scale is included: 42px at scaledDensity 3.0 gives
    // 14.0.
    return pixels / context.resources.displayMetrics.scaledDensity
  }


  /**
   * Resolves an Android theme colour attribute into a CSS hexadecimal colour string.
   */
  private fun getThemeColourHex(context: Context, @AttrRes themeAttribute: Int): String {
    val typedValue = TypedValue()
    // With resolveRefs set to true, references are followed, so typedValue ends up with either a
    // resource id or a literal colour in data.
    val resolved = context.theme.resolveAttribute(themeAttribute, typedValue, true)

    if (!resolved) {
      Log.w(TAG, "Unable to resolve theme attribute: $themeAttribute")
      // An attribute that cannot be resolved yields black rather than an exception.
      return "#000000"
    }

    // A non-zero resourceId means the attribute points at a colour resource, which
    // ContextCompat.getColor resolves; otherwise data already holds the ARGB value.
    val colour = if (typedValue.resourceId != 0) {
      ContextCompat.getColor(context, typedValue.resourceId)
    } else {
      typedValue.data
    }

    return String.format("#%06X", 0xFFFFFF and colour)
  }


  private fun handleFile(uri: Uri) {
    val url = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(uri.toString())}"

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    mActivity.startActivity(intent)
  }

  private fun handleUri(uri: Uri) {
    Log.d(TAG, "Uri = $uri")

    // Launches only when the URI has a scheme and that scheme does not contain "intent". A URI
    // with no scheme, or an intent: URI, is dropped without any action.
    if (uri.scheme?.contains("intent", true) == false) {
      ChromeTabLauncher.launchChromeTab(mActivity, uri)
    }
  }
}
