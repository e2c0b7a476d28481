/*
 * Shows each emitted subtitle in the image page's subtitle view and hides the view for empty text;
 * the binding must be non-null.
 */
package com.torsano.ui.pager.pages

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SubtitleCollector(
    private val fragment: ImagePageFragment2,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = with(fragment.binding!!) {
        subtitleView.setText(value)
        subtitleView.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
