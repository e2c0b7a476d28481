/*
 * Stores the owner's fetched html for url. Any exception is logged rather than rethrown, and html
 * is then left unchanged.
 */
package com.torsano.ui.bottomsheet

internal class HtmlFetchAction(private val owner: WebViewContainer, private val url: String) {
    operator fun invoke() {
        try {
            val fetchHtml = owner.fetchHtml(url)
            owner.html = fetchHtml
        } catch (e: Exception) {
            owner.loggingService.error("Failed to fetch html content", e, "WebViewContainer")
        }
    }
}
