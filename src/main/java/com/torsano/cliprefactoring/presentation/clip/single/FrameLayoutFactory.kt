package com.torsano.cliprefactoring.presentation.clip.single

import android.content.Context
import android.widget.FrameLayout

/**
 * Factory lambda to create an empty [FrameLayout].
 */
internal val frameLayout: (Context) -> FrameLayout get() = { FrameLayout(it) }
