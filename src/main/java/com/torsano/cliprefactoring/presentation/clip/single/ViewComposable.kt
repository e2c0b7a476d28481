/*
 * Adapts a view, its visibility flag, a click callback and a modifier into a composable lambda
 * that hands them unchanged to ClipNativeAdHost.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ViewComposable(
    private val view: View,
    private val visible: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ClipNativeAdHost(
            view = view,
            modifier = modifier,
            isVisible = visible,
            onClick = onClick
        )
    }
}
