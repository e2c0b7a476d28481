package com.torsano.ui.bottomsheet

import android.webkit.WebView

/**
 * The loading state of a sheet's web content, as WebViewContainer publishes it.
 */
sealed class BottomSheetUiState {
    /** The page at url is loading. */
    data class Loading(val url: String) : BottomSheetUiState()

    /** The page finished loading in webView; html is the content it was loaded from ("" for the URL itself). */
    data class Loaded(val webView: WebView, val html: String) : BottomSheetUiState()

    /** The page failed to load. */
    data class Error(val html: String) : BottomSheetUiState()
}
