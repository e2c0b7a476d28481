/*
 * Internal contract for reading a widget's data, marking it interactive, reporting impressions
 * through a callback, and finishing it.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.engagementsdk.widget.model.WidgetImpressions

internal interface MelmeTixWidgetMediator {

    fun getWidgetData(): Resource

    fun markAsInteractive()

    fun registerImpression(url: String, melmeTixCallback: (WidgetImpressions, String) -> Unit)

    fun finish()
}
