package com.torsano.ui.bottomsheet

import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * What a sheet's WebView reports, through WebViewCallbackClient.
 */
interface WebViewCallbacks {
    /** The page at loadedUrl finished loading. */
    fun onPageLoaded(view: WebView, loadedUrl: String)

    /** A request of the page (the page itself or a subresource) failed. */
    fun onReceivedError(request: WebResourceRequest?)

    /** true cancels the WebView's own load of the request's URL. */
    fun onShouldOverride(request: WebResourceRequest?): Boolean
}
