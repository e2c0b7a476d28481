/*
 * Pairs a widget type with its parsed resource and has no behavior.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.WidgetType
import com.melmetix.engagementsdk.widget.model.Resource

internal class TextAskWidget(
    val type: WidgetType,
    val resource: Resource
)
