/*
 * Forwards WebView page-finished, error and navigation events to a WebViewCallbacks object, so
 * that load-state handling lives outside the client.
 */
package com.torsano.ui.bottomsheet

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebViewCallbackClient(private val callbacks: WebViewCallbacks) : WebViewClient() {
    override fun onPageFinished(view: WebView, loadedUrl: String) {
        // In both handlers, the base method runs before the callback.
        super.onPageFinished(view, loadedUrl)
        callbacks.onPageLoaded(view, loadedUrl)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        callbacks.onReceivedError(request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The callback's answer decides the outcome: false lets the WebView load the request
        // itself, and true cancels it.
        return callbacks.onShouldOverride(request)
    }
}
