/*
 * Sets lastClickTime to the given value only while enabledState is false and leaves it untouched
 * otherwise; the body never suspends.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ResetClickTimeSuspend(
    value: Long,
    enabledState: MutableState<Boolean>,
    lastClickTime: MutableLongState,
) {
    if (!enabledState.value) {
        lastClickTime.longValue = value
    }
}
