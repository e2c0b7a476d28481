/*
 * Renders social and custom HTML embeds in a WebView inside a row. bind sets up the WebView on
 * every call, then parses the widget JSON into a ContentEmbed whose contentType picks the base URL
 * and, for facebook, a sizing stylesheet. Links tapped in the page go to other apps instead of
 * loading in place. A touch listener shares gestures with the parent: holding still briefly locks
 * the gesture to the WebView, while an early move leaves it to the parent.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.content.ActivityNotFoundException
import android.content.pm.ApplicationInfo
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewConfiguration

import com.google.gson.Gson

import io.velbetia.gamechanger.databinding.ContentWidgetContentEmbedBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ContentEmbed

import kotlin.math.abs

class ContentEmbedWidgetViewHolder(
    private val binding: ContentWidgetContentEmbedBinding,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "ContentEmbedWidgetViewHolder"
    private val gestureHandler = Handler(Looper.getMainLooper())
    /**
     * downX and downY hold the ACTION_DOWN point that later moves are measured against.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Becomes true once the 100 ms hold passes without the finger crossing the touch slop. It is
     * reset on each down, up and cancel.
     */
    private var isLongPress = false
    /**
     * Holds the callback posted on the latest down, so that move, up and cancel can remove it.
     */
    private var longPressRunnable: Runnable? = null

    override fun bind(widgetContent: WidgetContent) {
        setupWebView()

        setContent(
            Gson().fromJson(
                widgetContent.jsonDataString, ContentEmbed::class.java
            )
        )
    }

    private fun setContent(contentEmbed: ContentEmbed) {

        // A reused holder would otherwise keep showing the previous embed, so missing html or type
        // blanks the page.
        if (contentEmbed.html == null || contentEmbed.contentType == null) {
            binding.webView.loadUrl("about:blank")
            return
        }

        // The base URL becomes the page's origin, which decides how relative links and scripts in
        // the embed resolve. Any other type leaves the WebView as it is.
        when (contentEmbed.contentType) {
            "twitter" -> {
                binding.webView.loadDataWithBaseURL(
                    "https://twitter.com",
                    contentEmbed.html, "text/html", Charsets.UTF_8.name(), null
                )
            }

            "facebook" -> {
                showFacebookEmbed(contentEmbed.html)
            }

            "instagram" -> {
                binding.webView.loadDataWithBaseURL(
                    "http://localhost/",
                    contentEmbed.html, "text/html", Charsets.UTF_8.name(), null
                )
            }

            "tiktok" -> {
                binding.webView.loadDataWithBaseURL(
                    "null",
                    contentEmbed.html, "text/html", Charsets.UTF_8.name(), null
                )
            }

            "custom" -> {
                binding.webView.loadDataWithBaseURL(
                    "http://localhost/",
                    wrapEmbedHtml(contentEmbed.html), "text/html", Charsets.UTF_8.name(), null
                )
            }

            else -> null
        }

    }


    /**
     * Puts a custom fragment into a full page. The viewport matches the device width with zoom
     * off, margins are removed, and touch-action and overscroll-behavior set to none stop the page
     * panning or bouncing on its own.
     */
    private fun wrapEmbedHtml(html: String): String {
        return """
            <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no" />
                <style>
                    html, body {
                        margin: 0;
                        padding: 0;
                        touch-action: none;
                        overscroll-behavior: none;
                    }
                    iframe {
                        touch-action: none;
                        border: 0;
                        display: block;
                    }
                </style>
            </head>
            <body>$html</body>
            </html>
        """.trimIndent()
    }

    private fun showFacebookEmbed(html: String) {

        // Posting defers the work until after layout, when binding.root.width holds the measured
        // width. Before that it can still be zero.
        binding.root.post {
            val scale = binding.root.context.resources.displayMetrics.density
            // Converts pixels to dp; for example, 1080 px at density 2.75 gives about 392.7.
            val boxDP = binding.root.width / scale
            val elementWidth = extractDimen(html, "width")
            val elementHeight = extractDimen(html, "height")
            var webCode = ""
            // With both sizes found, the iframe is forced to the box width at the source aspect
            // ratio. For example, width 500 and height 280 give 0.56, so a 392.7 box gets an
            // iframe about 219.9px tall. Otherwise only the stylesheet is linked and the iframe
            // keeps its own size.
            if (elementWidth != null && elementHeight != null) {
                val aspectRatio = elementHeight / elementWidth
                Log.d(TAG, "bind:aspectRatio $aspectRatio")
                webCode =
                    "<head><link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" /><style>" +
                            " iframe {\n" +
                            "                                width: ${boxDP}px !important;\n" +
                            "                                height: ${boxDP * aspectRatio}px !important;\n" +
                            "                            } </style>"

            } else {
                webCode =
                    "<head><link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />"
            }

            webCode += "</head><body>$html</body>"

            binding.webView.loadDataWithBaseURL(
                "null",
                webCode, "text/html", Charsets.UTF_8.name(), null
            )
        }
    }

    private fun setupWebView() {
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.webViewClient = WebViewClient()


        binding.webView.settings.apply {
            javaScriptEnabled = true  // Enable JavaScript
        }

        // Remote debugging of page contents is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((binding.root.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // Enable Local Storage & Cookies
        binding.webView.settings.apply {
            domStorageEnabled = true  // Allows Local Storage
            databaseEnabled = true  // Enables the database storage API
        }


        // Accept cookies
        CookieManager.getInstance().setAcceptCookie(true)

        // With nested scrolling off, the only coordination with the parent is the
        // requestDisallowInterceptTouchEvent calls in the touch listener.
        binding.webView.isNestedScrollingEnabled = false
        // This replaces the plain WebViewClient set above. Every navigation the page starts is
        // sent out as an ACTION_VIEW intent, and returning true stops the WebView loading it
        // itself. If no app can open the link, it is only logged.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                try {
                    binding.root.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w(TAG, "No activity to handle link", e)
                }
                return true
            }
        }

        binding.webView.setOnTouchListener { v, event ->
            val slop = ViewConfiguration.get(v.context).scaledTouchSlop
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    isLongPress = false
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                    longPressRunnable = Runnable {
                        isLongPress = true
                        v.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    // If the finger stays within the slop for 100 ms, the callback runs and asks
                    // the parent not to intercept, so the parent cannot take over the rest of the
                    // gesture.
                    gestureHandler.postDelayed(longPressRunnable!!, 100)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isLongPress) {
                        val dx = abs(event.x - downX)
                        val dy = abs(event.y - downY)
                        // Moving past the slop before the hold completes cancels the callback, so
                        // the parent keeps the right to intercept and can scroll.
                        if (dx > slop || dy > slop) {
                            longPressRunnable?.let { gestureHandler.removeCallbacks(it) }
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    longPressRunnable?.let { gestureHandler.removeCallbacks(it) }
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                    isLongPress = false
                    // Only a finished tap counts as a click; a cancelled gesture just resets the
                    // state.
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        v.performClick()
                    }
                }
            }
            // Returning false leaves every event to the WebView's own handling as well.
            false
        }
    }

    /**
     * Finds the first dimen="..." match and keeps only its digits; for example, width="500" gives
     * 500.0. A null input is searched as empty, and no match, or a value with no digits, gives
     * null.
     */
    fun extractDimen(iframeCode: String?, dimen: String): Double? {
        Log.d(TAG, "extractDimen: ")
        // Regex to find width or height in the string
        val regex = Regex("$dimen\\s*=\\s*\"(.+?)\"")

        regex.findAll(iframeCode ?: "").forEach { matchResult ->
            if (matchResult.value.contains(dimen)) {
                val valueString = matchResult.value
                // Extract only numeric values from the string
                val numericValue = valueString.filter { it.isDigit() }
                return numericValue.toDoubleOrNull()  // Convert to a double
            }
        }
        return null
    }
}
