/*
 * Wraps caller content in a Box that turns a downward pull into a call to onRefresh and draws a
 * refresh indicator over that content. The caller owns isRefreshing and must set it back to false
 * itself once the work is done. The same state object feeds both the gesture modifier and the
 * default indicator, so a custom indicator needs that state passed in too.
 */
package com.torsano.ui.compose.components.lists.grid.ptr

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torsano.ui.common.conditional

@Composable
fun PullToRefreshBox(
    enabled: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    contentAlignment: Alignment = Alignment.TopStart,
    indicator: @Composable (BoxScope.() -> Unit) = {
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = isRefreshing,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    },
    content: @Composable (BoxScope.() -> Unit),
) {
    // When enabled is false no gesture is attached, but the indicator is still composed, so it can
    // still show while isRefreshing is true.
    Box(
        modifier = modifier
            .conditional(enabled) {
                // The pull gesture is attached only when enabled
                pullToRefresh(isRefreshing = isRefreshing, state = state, onRefresh = onRefresh)
            },
        contentAlignment = contentAlignment
    ) {
        content()

        // Called after content so the indicator is drawn on top of it.
        indicator()
    }
}
