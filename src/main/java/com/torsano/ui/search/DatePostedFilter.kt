package com.torsano.ui.search

/**
 * How recent search results must be; [value] is sent as the API's timeWindow parameter.
 */
enum class DatePostedFilter(val value: String) {
    ALL("all"),
    PAST_24_HOURS("past24Hours"),
    LAST_WEEK("lastWeek"),
    LAST_MONTH("lastMonth"),
    LAST_YEAR("lastYear"),
}
