/*
 * An Activity callback that collapses an expanded state by setting it to false, and does nothing
 * when it is already collapsed.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import android.app.Activity
import androidx.compose.runtime.MutableState

class DismissOnClick(private val expandedState: MutableState<Boolean>): (Activity)->Unit {
    override fun invoke(it: Activity) {
        if (expandedState.value) {
            expandedState.value = false
        }
    }
}
