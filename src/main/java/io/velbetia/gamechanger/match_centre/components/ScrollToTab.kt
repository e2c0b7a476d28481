/*
 * Animates the pager to the page at the tab's ordinal, so the tab order must match the page order.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToTab(
    pagerState: PagerState,
    tab: MatchCentreTab
) {
    pagerState.animateScrollToPage(tab.ordinal)
}
