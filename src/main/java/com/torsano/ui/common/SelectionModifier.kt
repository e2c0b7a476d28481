package com.torsano.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/**
 * Reports every focus change of the element to [onCheckedChange]: true while it has the focus
 * (the key-navigation selection), false otherwise.
 */
fun Modifier.withCheckedChange(onCheckedChange: (Boolean) -> Unit): Modifier =
    onFocusChanged { onCheckedChange(it.isFocused) }
