/*
 * Names the widget to publish by its type and id, with an optional delay and program time.
 */
package com.melmetix.widget

import com.melmetix.engagementsdk.widget.WidgetType

data class PublishWidgetRequest(
    val type: WidgetType,
    val id: String,
    val publishDelay: String?,
    val programDateTime: String?
)
