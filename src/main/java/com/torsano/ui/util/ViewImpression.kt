package com.torsano.ui.util

import android.view.View

/** A view taking part in keyboard navigation; two are equal when they wrap the same view. */
internal data class ViewImpression(val view: View)
