/*
 * Composes a two-tab switcher row in which each tab's title comes from the settings theme or a
 * fixed fallback, shrunk by fitTitleToWidth. The pager's current page picks the selected tab: page
 * 0 selects the first and page 1 the second. Each tab writes its focus into its ClickHandler and a
 * Boolean state, sends clicks to that handler, and reports its measured width into its own Dp
 * state. The border colour is read from the handler's own flagState, not from the Boolean state
 * passed in.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torsano.ui.common.onFocusChange
import com.torsano.ui.util.ClickHandler

internal class SwitcherTabRowContent(
    private val viewModel: ClipTabsState,
    private val pagerState: PagerState,
    private val firstFlag: ClickHandler,
    private val firstWidth: MutableState<Dp>,
    private val secondFlag: ClickHandler,
    private val secondWidth: MutableState<Dp>,
    private val firstFlagState: MutableState<Boolean>,
    private val secondFlagState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // Every link of the settings chain is nullable; any null link or null title falls back to
        // "For You".
        val firstTab: String =
            viewModel.settingsTheme?.behavior?.following?.feedTitles?.forYou ?: "For You"

        // Each title is fitted into half of 375dp
        val forYouTab = fitTitleToWidth(
            firstTab,
            LocalDensity.current,
            375.dp / 2f,
        )

        // Selected only while the pager is on page 0, with its content arranged toward the end.
        SwitcherTab(
            customTitle = forYouTab,
            selected = pagerState.currentPage == 0,
            alignment = Arrangement.End,
            modifier = Modifier
                .onFocusChange(FollowingToggleStateSetter(firstFlag, firstFlagState))
                .border(
                    width = 2.dp,
                    color = when (firstFlag.flagState.value) {
                        // White only while the first handler's flagState is true; otherwise the
                        // 2dp border is transparent.
                        true -> Color.White
                        false -> Color.Transparent
                    }
                ),
            onClick = ForYouClickDelegate(firstFlag),
            onWidthMeasured = remember(firstWidth) { ForYouWidthStateSetter(firstWidth) }
        )

        // Uses the same fallback rule as the first tab, with "Following" as the default.
        val secondTab =
            viewModel.settingsTheme?.behavior?.following?.feedTitles?.following ?: "Following"

        val followingTab = fitTitleToWidth(
            secondTab,
            LocalDensity.current,
            375.dp / 2f,
        )

        // Selected only on page 1, so any page other than 0 or 1 leaves both tabs unselected.
        SwitcherTab(
            customTitle = followingTab,
            selected = pagerState.currentPage == 1,
            alignment = Arrangement.Start,
            modifier = Modifier
                .onFocusChange(FollowingFlagStateSetter(secondFlag, secondFlagState))
                .border(
                    width = 2.dp,
                    color = when (secondFlag.flagState.value) {
                        // White only while the second handler's flagState is true.
                        true -> Color.White
                        false -> Color.Transparent
                    }
                ),
            onClick = FollowingClickDelegate(secondFlag),
            onWidthMeasured = remember(secondWidth) { FollowingWidthStateSetter(secondWidth) }
        )
    }
}
