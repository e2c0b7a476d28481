/*
 * Shows a rich-text content widget in a WebView. bind first configures the WebView, then wraps the
 * widget's "content" HTML in a generated page. That page pulls in embed scripts, a stylesheet,
 * three asset fonts and a hyperlink colour, and is loaded with an http base URL. A custom
 * WebViewClient intercepts link taps: document links go to handleFile and other links go to
 * handleUri, which opens them through ChromeTabLauncher. setupWebView runs before the content
 * loads, so the client and JavaScript settings are in place for the page's scripts.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetTextBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.utils.StorageUtil
import kotlin.text.Charsets

class TextWidgetViewHolder(
    private val binding: ContentWidgetTextBinding,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "TextWidgetViewHolder"


    /**
     * setupWebView runs on every bind, so a recycled holder gets new clients each time.
     */
    override fun bind(widgetContent: WidgetContent) {
        setupWebView()
        widgetContent.widgetJSON?.let {
            setContent(it.optString("content"))
        }
    }

    private fun setContent(content: String?) {
        content?.let {

            // This opens the page head with a transparency meta tag and script tags for social
            // embeds and a script library. The head is closed after the style blocks added below.
            val iFrameSupport =   "<head><meta name=\"transparent\" content=\"true\"><script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n" +
                    "<script type=\"text/javascript\" src=\"https://www.instagram.com/embed.js\"></script>\n" +
                    "<script\n" +
                    "                  src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                    "                  integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                    "                  crossorigin=\"anonymous\"></script>"

            // A stylesheet URL from the stored config replaces the bundled news_article.css asset.
            // A missing or blank value falls back to the asset.
            val configurations = StorageUtil.getInstance(binding.root.context).getConfig()
            val stylesheet = configurations?.core?.stylesheet
             val link = if (stylesheet.isNullOrBlank()) {
                "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />"
            } else {
                "<link rel=\"stylesheet\" href=\"$stylesheet\" />"
            }

                   // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. A device in
                   // night mode therefore gets dark styling even when the widget theme is LIGHT.
                   val toggleDarkMode = binding.root.context
                .resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

           // The dark class is added when the widget theme is DARK or the device is in night mode.
           // This div wraps the content and is closed after it.
           val styleClasses =  if (theme == ContentTheme.DARK || toggleDarkMode) {
                    "<div class='screen-builder dark wysiwyg' id='content'>"
                } else {
                    "<div class='screen-builder wysiwyg' id='content'>"
                }

            // These string resources are asset file names that are placed into the @font-face src
            // URLs under the asset folder.
            val primaryFont = binding.root.context.getString(R.string.primary_font )
            val secondaryFont = binding.root.context.getString(R.string.secondary_font)
            val thirdFont = binding.root.context.getString(R.string.news_font)


            // Headings and strong use Primary-Font, author and date paragraphs use Secondary-Font,
            // and body text uses Third-Font. The !important rules override the linked stylesheet.
            // For the link colour, masking with 0xFFFFFF drops the alpha so the format prints six
            // hex digits, e.g. 0xFF1E88E5 gives "#1e88e5".
            val htmlData = iFrameSupport +
                    link +
                    styleClasses +
                    "<style>" +
                    "@font-face {" +
                    "font-family: 'Primary-Font';" +
                    "src: url('file:///android_asset/$primaryFont');" +
                    "} " +
                    "h1,h2,h3,h4,h5,h6,strong {" +
                    "font-family: 'Primary-Font' !important; " +
                    "margin-top:1px !important;" +
                    "}" +
                    "</style>" +
                    "<style>" +
                    "@font-face {" +
                    "font-family: 'Secondary-Font';" +
                    "src: url('file:///android_asset/$secondaryFont');" +
                    "} " +
                    "p.author, p.date {" +
                    "font-family: 'Secondary-Font' !important;" +
                    "}" +
                    "</style>" +
                    "<style>" +
                    "@font-face {" +
                    "font-family: 'Third-Font';" +
                    "src: url('file:///android_asset/$thirdFont');" +
                    "} " +
                    "body, li, p, span, div{" +
                    "font-family: 'Third-Font' !important;}</style>" +
                    "<style> img {\n" +
                    "                    width: 100%;\n" +
                    "                    height: auto;\n" +
                    "                } </style>" +
                    "<style> a {\n" +
                    "                color: ${
                        String.format(
                            "#%06x",
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.news_hyperlink
                            ) and 0xFFFFFF
                        )
                    };\n" +
                    "} </style>" +
                    "</head>" +
                    "<body>" +
                    content +
                    "</div>" +
                    "</body>"
            // Using a base URL instead of plain loadData gives the page an http origin, and
            // relative references resolve against it.
            binding.webview.loadDataWithBaseURL(
                "http://localhost/",
                htmlData,
                "text/html",
                Charsets.UTF_8.name(),
                null
            )
            // A colour of 0 is fully transparent, so the holder's background shows behind the
            // page.
            binding.webview.setBackgroundColor(0)
        }
    }

    private fun setupWebView() {
        // This client is replaced by the custom WebViewClient set a few lines below.
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.javaScriptEnabled = true
        // Remote WebView debugging follows the app's debuggable flag. This setting applies to
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
            (binding.root.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.d(TAG, "onPageFinished")
                // Shows the WebView only after the page finishes loading.
                binding.webview.visibility = View.VISIBLE
            }

            // String overload: URLs that contain ".pdf" or ".docx" anywhere, including in a query,
            // return false, so the WebView loads them itself. All other URLs go to handleUri.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains(".pdf") || url.contains(".docx")) {
                    return false
                }
                val uri = Uri.parse(url)
                return handleUri(uri)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading: ${request.url}")
                val uri = request.url

                // Request overload: the same substring test sends document URLs to handleFile
                // instead.
                return if (uri.toString().contains(".pdf") || uri.toString().contains(".docx")) {
                    handleFile(uri)
                } else {
                    handleUri(uri)
                }

            }
        }
    }

    /**
     * The whole URL is encoded as one query parameter of an external viewer link and opened with
     * ACTION_VIEW. Returning true keeps the WebView from navigating.
     */
    private fun handleFile(uri: Uri): Boolean {
        //Will load pdf in a new browser
        val fileUri: Uri = Uri.parse("http://docs.google.com/gview?embedded=true&url=${Uri.encode(uri.toString())}")
        val launchBrowser = Intent(Intent.ACTION_VIEW, fileUri)
        binding.root.context.startActivity(launchBrowser)
        return true
    }

    /**
     * Always returns true, so the WebView never follows the link itself. A URI with no scheme, or
     * whose scheme contains "intent", is logged and otherwise ignored.
     */
    private fun handleUri(uri: Uri): Boolean {
        Log.d(TAG, "Uri =" + uri)
        val scheme = uri.scheme
        if (scheme != null && !scheme.contains("intent")) {
            ChromeTabLauncher.launchChromeTab(binding.root.context, uri)
        }
        return true
    }
}
