package com.torsano.cliprefactoring.domain.providers

import android.app.Activity
import com.torsano.domain.entities.Action

/** Runs the action of a clip's action button. */
internal interface ClipActionsProvider {
    fun handleAction(activity: Activity, action: Action)
}
