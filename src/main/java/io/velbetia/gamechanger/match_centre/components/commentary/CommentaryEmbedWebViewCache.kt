package io.velbetia.gamechanger.match_centre.components.commentary

import android.webkit.WebView

/**
 * Stores a cached [WebView] per embed cache key, plus load completion state and the
 * measured height reported for each view.
 */
internal object CommentaryEmbedWebViewCache {

    private val webViews = mutableMapOf<String, WebView>()

    private val loadedKeys = mutableSetOf<String>()

    private val heightsPx = mutableMapOf<String, Int>()

    /**
     * Keyed by the view rather than the cache key, so a listener follows the view instance it was
     * registered on.
     */
    private val heightListeners = mutableMapOf<WebView, (Int) -> Unit>()

    fun getWebView(key: String): WebView? = webViews[key]

    fun putWebView(key: String, webView: WebView) {
        webViews[key] = webView
    }

    fun hasLoaded(key: String): Boolean = key in loadedKeys

    fun markLoaded(key: String) {
        loadedKeys.add(key)
    }

    fun getHeightPx(key: String): Int? = heightsPx[key]

    /**
     * Registers a callback that is invoked from [notifyHeightMeasured] whenever a height
     * is reported for [view].
     */
    fun setHeightListener(view: WebView, listener: (Int) -> Unit) {
        heightListeners[view] = listener
    }

    fun removeHeightListener(view: WebView) {
        heightListeners.remove(view)
    }

    fun removeHeightListenerForCacheKey(key: String) {
        // Does nothing when no WebView is cached for the key.
        webViews[key]?.let { removeHeightListener(it) }
    }

    fun notifyHeightMeasured(view: WebView, heightPx: Int) {
        // Reverse lookup by view; the height is stored only if the view is cached under some key,
        // but the listener still fires for an uncached view. The lookup scans every cached entry.
        webViews.entries.firstOrNull { it.value == view }?.key?.let { k ->
            heightsPx[k] = heightPx
        }
        heightListeners[view]?.invoke(heightPx)
    }

    /**
     * Drops every reference, including listener lambdas.
     */
    fun clear() {
        webViews.clear()
        loadedKeys.clear()
        heightsPx.clear()
        heightListeners.clear()
    }
}
