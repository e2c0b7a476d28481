/*
 * Captures state, visibility and callbacks, so invoking it from a composable renders
 * ClipNativeAdScreen; this is the same call that BottomBannerAdContentLambda makes.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.Composable

class BottomBannerContentLambda(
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
