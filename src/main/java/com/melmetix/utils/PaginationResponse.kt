/*
 * A page of results with a count and optional next and previous page links.
 */
package com.melmetix.utils

data class PaginationResponse<out T>(
    val next: String? = null,
    val previous: String? = null,
    val count: Int,
    val results: List<T>
)
