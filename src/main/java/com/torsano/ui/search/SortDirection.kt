package com.torsano.ui.search

/**
 * Direction of the search sort; [value] is sent as the API's order parameter.
 */
enum class SortDirection(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc"),
}
