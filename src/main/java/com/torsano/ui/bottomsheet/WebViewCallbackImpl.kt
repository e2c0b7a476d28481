/*
 * Turns WebView events into contentState changes on the owning WebViewContainer and records the
 * url being navigated to in currentUrl.
 */
package com.torsano.ui.bottomsheet

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.torsano.ui.common.orFalse

internal class WebViewCallbackImpl(
    private val owner: WebViewContainer,
    private val htmlContent: String
) : WebViewCallbacks {
    override fun onPageLoaded(view: WebView, loadedUrl: String) {
        // An Error is sticky: a later finished page does not replace it with Loaded.
        if (owner.contentState.value !is BottomSheetUiState.Error) {
            owner.contentState.value = BottomSheetUiState.Loaded(view, htmlContent)
        }
    }

    /**
     * Records the target url but returns false, so the WebView handles every navigation itself.
     */
    override fun onShouldOverride(request: WebResourceRequest?): Boolean {
        val url = request?.url
        if (url != null) {
            owner.currentUrl = url.toString()
        }
        return false
    }

    override fun onReceivedError(request: WebResourceRequest?) {
        val failingUrl = request?.url?.toString()
        val currentUrl = owner.currentUrl
        // An error counts only when currentUrl is non-empty and the failing url contains it, with
        // case checked. For example, currentUrl a.com/x against failing a.com/x?q=1 sets Error.
        if (currentUrl?.isNotEmpty().orFalse()) {
            val matchesCurrentUrl: Boolean? =
                failingUrl?.contains(owner.currentUrl ?: "", false)
            if (matchesCurrentUrl.orFalse()) {
                owner.contentState.value = BottomSheetUiState.Error(htmlContent)
            }
        }
    }
}
