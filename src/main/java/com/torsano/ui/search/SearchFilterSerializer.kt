package com.torsano.ui.search

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The filters of a search as reported in analytics: a JSON object of the content type, the date
 * filter and the order, in the values the search API takes.
 */
object SearchFilterSerializer {
    fun serialize(filter: SearchFilter): String = buildJsonObject {
        put("contentType", filter.contentType.name.lowercase())
        put("datePosted", filter.datePosted.value)
        put("order", filter.searchOrder.value)
    }.toString()
}
