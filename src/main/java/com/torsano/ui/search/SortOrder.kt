package com.torsano.ui.search

/**
 * What search results are sorted by; [serializedValue] is sent as the API's sorting parameter and
 * reported in analytics.
 */
enum class SortOrder(val serializedValue: String) {
    RELEVANCE("relevance"),
    DATE("date"),
    LIKES("likes"),
    SHARES("shares"),
}
