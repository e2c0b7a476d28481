/*
 * A composable tab-row indicator that gives SwitcherIndicator the colour, the pager state, the tab
 * positions and the current values of both width states.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class TabRowIndicatorLambda(
    private val indicatorColor: Long,
    private val pagerState: PagerState,
    private val startWidth: MutableState<Dp>,
    private val endWidth: MutableState<Dp>,
) {

    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>,
    ) {
        SwitcherIndicator(
            tabColor = indicatorColor,
            pagerState = pagerState,
            startWidth = startWidth.value,
            endWidth = endWidth.value,
            tabPositions = tabPositions,
        )

    }
}
