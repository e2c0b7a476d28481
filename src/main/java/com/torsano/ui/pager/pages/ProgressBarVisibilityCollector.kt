/*
 * Shows or hides the content progress bar; the binding must be non-null when this is called, or it
 * throws.
 */
package com.torsano.ui.pager.pages

import android.view.View

internal class ProgressBarVisibilityCollector(
    private val fragment: BannerAdPageFragment,
) {

    fun update(visible: Boolean) = with(fragment.binding!!) {
        storytellerContentProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
