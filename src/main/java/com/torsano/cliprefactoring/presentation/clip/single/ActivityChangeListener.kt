/*
 * Callable that asks the view model to recheck disabled features whenever it is handed any
 * activity other than the stored context.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.app.Activity
import android.content.Context

class ActivityChangeListener(
    private val context: Context,
    private val viewModel: ClipViewModel
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (activity != context) viewModel.checkDisabledFeatures()
    }
}
