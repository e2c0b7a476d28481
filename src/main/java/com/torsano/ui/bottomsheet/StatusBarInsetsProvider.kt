/*
 * A composable accessor for the status bar window insets, shared through a single companion
 * instance.
 */
package com.torsano.ui.bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable

internal class StatusBarInsetsProvider {
    @Composable
    operator fun invoke(): WindowInsets {
        return WindowInsets.statusBars
    }

    companion object {
        val instance = StatusBarInsetsProvider()
    }
}
