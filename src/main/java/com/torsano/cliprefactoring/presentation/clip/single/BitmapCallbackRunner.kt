/*
 * Runs the ready callback only when the state flag is true and a bitmap was supplied; otherwise
 * run does nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class BitmapCallbackRunner(
    private val bitmap: Bitmap?,
    private val onReady: () -> Unit,
    private val state: MutableState<Boolean>
) {

    suspend fun run() {
        if (state.value && bitmap != null) {
            onReady.invoke()
        }
    }
}
