/*
 * Holds screen state, visibility and click and dismiss callbacks, so a later composable call can
 * render ClipNativeAdScreen with them.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.Composable

class BottomBannerAdContentLambda(
    private val state: ClipScreenState,
    private val isVisible: Boolean,
    private val onClick: () -> Unit,
    private val onDismiss: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        ClipNativeAdScreen(state, isVisible, onClick, onDismiss)
    }
}
