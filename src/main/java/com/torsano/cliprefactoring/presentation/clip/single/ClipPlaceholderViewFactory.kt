/*
 * Supplies an AndroidView factory that returns an empty View built from the stored context, not
 * the one passed in.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.content.Context
import android.view.View

internal class ClipPlaceholderViewFactory(private val context: Context) : (Context) -> View {
    override fun invoke(context: Context): View {
        return View(this.context)
    }
}
