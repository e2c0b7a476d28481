/*
 * Fallback handler that moves focus to likeFocusRequester unless the pager is scrolling, and
 * reports the event as handled in either case.
 */
package com.torsano.ui.tv.videopager

internal class FocusFallbackAction(private val pageController: PagerDpadEventResolver) : () -> Boolean {
    override fun invoke(): Boolean {
        if (!pageController.pagerState.isScrollInProgress) {
            pageController.clipTvFocusHolder.likeFocusRequester.requestFocus()
        }
        return true
    }
}
