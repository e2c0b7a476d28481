package com.torsano.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import com.torsano.ui.util.TvDeviceChecker

/** Screens are driven by D-pad focus only on a TV. */
@Composable
fun isFocusNavigationEnabled(): Boolean = TvDeviceChecker.isTvDevice(LocalContext.current)

/**
 * Moves focus to [focusRequester] once the screen is first shown, when focus navigation is enabled
 * (the requester is attached only then).
 */
@Composable
fun RequestInitialFocus(focusRequester: FocusRequester) {
    val enabled = isFocusNavigationEnabled()
    LaunchedEffect(enabled) {
        if (enabled) focusRequester.requestFocus()
    }
}
