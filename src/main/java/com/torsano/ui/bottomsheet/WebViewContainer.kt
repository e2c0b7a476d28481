/*
 * Holds the html, target url and load state for a web page shown in a bottom sheet. preload finds
 * the first SHEET action's url, records it and fetches its html on an IO coroutine. createWebView
 * builds a WebView that renders given html or loads the url, and sends its events through
 * WebViewCallbackClient to the callbacks, which may update contentState. contentFlow exposes that
 * state read-only.
 */
package com.torsano.ui.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.settings.entities.ActionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

internal class WebViewContainer(
    private val context: Context,
    internal val loggingService: LogcatLogger,
    private val httpClient: OkHttpClient?
) {
    /**
     * Stays null until the preload fetch finishes, and becomes empty if the fetch fails.
     */
    internal var html: String? = null
    /**
     * Set by preload and on each navigation; failing urls are matched against it.
     */
    internal var currentUrl: String? = null
    private var webView: WebView? = null
    /**
     * Starts as Loading with empty content.
     */
    internal val contentState = MutableStateFlow<BottomSheetUiState>(BottomSheetUiState.Loading(""))
    val contentFlow = contentState.asStateFlow()

    /**
     * SupervisorJob stops one failed fetch from cancelling later launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * A blocking call that returns an empty string when httpClient is null, the response fails,
     * the body is missing or any exception is thrown.
     */
    internal fun fetchHtml(url: String): String {
        return try {
            val request = Request.Builder()
                .url(url)
                .header("Accept", "text/html")
                .build()

            val response = httpClient?.newCall(request)?.execute()
            // use closes the response, including on the early return.
            response.use {
                if (it == null || !it.isSuccessful) return ""

                it.body?.string() ?: ""
            }
        } catch (e: Exception) {
            loggingService.error("Failed to fetch html content", e, "WebViewContainer")
            ""
        }
    }

    /**
     * Fetches ahead, off the main thread, the html of the first sheet among the actions of
     * [pages], so the sheet opens with it ([HtmlFetchAction]).
     */
    fun preload(pages: List<Page>) {
        // The first page whose action is SHEET with a non-null url wins. With no such page,
        // nothing is fetched and currentUrl is left unchanged.
        val url = pages.firstNotNullOfOrNull { page ->
            page.action?.takeIf { it.type == ActionType.SHEET }?.url
        } ?: return
        currentUrl = url
        scope.launch { HtmlFetchAction(this@WebViewContainer, url)() }
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun createWebView(
            context: Context,
            url: String,
            html: String?,
            webViewCallbacks: WebViewCallbacks
        ): WebView {
            val webView = WebView(context)
            webView.isHapticFeedbackEnabled = false
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false
                allowContentAccess = false
            }

            webView.webChromeClient = WebChromeClient()

            webView.webViewClient = WebViewCallbackClient(webViewCallbacks)

            // Fetched html is rendered with url as its base, so relative links resolve against it.
            // Null or empty html falls back to loading url directly.
            if (html.isNullOrEmpty()) {
                webView.loadUrl(url)
            } else {
                webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
            }

            return webView
        }
    }
}
