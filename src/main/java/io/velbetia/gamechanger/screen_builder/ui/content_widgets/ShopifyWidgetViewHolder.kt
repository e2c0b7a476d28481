/*
 * Shows a storefront collection page in a WebView inside a list row. Construction configures the
 * WebView once: JavaScript, DOM storage, cookies, debugging in debuggable builds, touch handling
 * and the page client. It also marks the holder as non-recyclable, so the loaded page stays with
 * this holder. bind reads widgetJSON and loads a collection URL when a collectionID is present.
 * Link navigations inside the page go through handleUri, which opens them with ChromeTabLauncher
 * instead of in the WebView.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.net.toUri
import androidx.core.view.isVisible

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetShopifyBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

import kotlin.math.abs

import org.json.JSONObject

class ShopifyWidgetViewHolder(private val binding: ContentWidgetShopifyBinding) :
    ContentWidgetViewHolder(itemView = binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "TextWidgetViewHolder"

    init {
        setIsRecyclable(false)
        setupWebView()
    }

    override fun bind(widgetContent: WidgetContent) {
        widgetContent.widgetJSON?.let {

            setContent(it)
        }
    }

    private fun setContent(json: JSONObject) {
        val baseUrl = binding.root.context.getString(R.string.shopify_widget_url)

        // The ID is placed in the query string unencoded: "summer" loads
        // baseUrl/collection-view?collection_handle=summer.
        if (json.has("collectionID")) {
            val collectionId = json.getString("collectionID")
            binding.webview.loadUrl("$baseUrl/collection-view?collection_handle=$collectionId")

        } else if (
            json.has("productID")
        ) {
            //TODO doesn't work yet
            val productId = json.getString("productID")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding) {
            webview.webChromeClient = WebChromeClient()
            webview.webViewClient = WebViewClient()

            webview.settings.javaScriptEnabled = true
            // Debugging is on only when the app's FLAG_DEBUGGABLE bit is set.
            WebView.setWebContentsDebuggingEnabled(
                (root.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            webview.settings.domStorageEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)

            // The listener's closure captures these, so each gesture's move events are measured
            // from its own down point.
            var startX = 0.0f
            var startY = 0.0f

            // On a move that is more horizontal than vertical, the parent is told not to
            // intercept, so the swipe reaches the page. For example, 30px across and 10px down
            // counts as horizontal. Mostly vertical moves leave the parent free to scroll the
            // list. Returning false lets the WebView still handle every event.
            webview.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        view
                            .parent
                            .requestDisallowInterceptTouchEvent(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                        val moveY = event.y
                        val distanceX = abs(moveX - startX)
                        val distanceY = abs(moveY - startY)
                        if (distanceX > distanceY) {
                            view
                                .parent
                                .requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                false
            }

            // This client replaces the plain WebViewClient set a few lines above.
            webview.webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView, url: String) {
                    super.onLoadResource(view, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Log.d(TAG, "onPageFinished")
                    webview.isVisible = true

                    // The injected style forces body and html to auto height with no minimum,
                    // overriding any fixed or minimum height the page sets.
                    webview.evaluateJavascript(
                        "var style = document.createElement('style');" +
                                " style.innerHTML = 'body, html { height:auto !important; " +
                                "min-height: 0px !important; } ';" +
                                " document.head.appendChild(style);",
                        null
                    )

                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    urlString: String
                ): Boolean {
                    // URLs containing ".pdf" or ".docx" return false so the WebView loads them
                    // itself. Every other URL goes to handleUri.
                    if (!urlString.contains(".pdf") && !urlString.contains(".docx")) {
                        return handleUri(urlString.toUri())
                    }
                    return false
                }

                // This overload has no pdf/docx exception; every request URL goes to handleUri.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    Log.d(TAG, "shouldOverrideUrlLoading: ${request.url}")
                    return handleUri(request.url)
                }
            }
        }
    }

    /**
     * Returns true on every path, so the WebView never navigates for URLs sent here. The variable
     * named host holds the scheme. A null scheme, or one containing "intent", is dropped without
     * opening anything.
     */
    private fun handleUri(uri: Uri): Boolean {
        Log.d(TAG, "Uri =$uri")
        val host: String? = uri.scheme
        if (host != null) {
            if (!host.contains("intent")) {
                ChromeTabLauncher.launchChromeTab(binding.root.context, uri)
            }
        }
        return true
    }
}
