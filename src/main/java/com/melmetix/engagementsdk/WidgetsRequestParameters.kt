/*
 * Holds widget request filters; each field defaults to an empty set or null, so callers set only
 * some.
 */
package com.melmetix.engagementsdk

import com.melmetix.engagementsdk.widget.WidgetType

data class WidgetsRequestParameters(
    val widgetTypeFilter: Set<WidgetType> = setOf(),
    val widgetStatus: WidgetStatus? = null,
    val ordering: WidgetsRequestOrdering? = null,
    val interactive: Boolean? = null,
    val since: String? = null
)
