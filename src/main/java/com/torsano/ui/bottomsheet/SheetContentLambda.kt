/*
 * A composable function object that draws CustomBottomSheetHandle for the captured expanded flag.
 */
package com.torsano.ui.bottomsheet

import androidx.compose.runtime.Composable

internal class SheetContentLambda(private val expanded: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomBottomSheetHandle(expanded)
    }
}
