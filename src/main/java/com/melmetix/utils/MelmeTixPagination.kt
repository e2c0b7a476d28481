/*
 * Chooses which URL to request for a paginated call, using the next or previous links stored for
 * each request key.
 */
package com.melmetix.utils

import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination

fun getUrlForPaginationWithRequestParam(
    melmeTixPagination: MelmeTixPagination,
    defaultUrl: String,
    requestKey: String,
    paginationMap: Map<String, PaginationResponse<*>>
): String? {
    // With no stored response for the key, every mode returns defaultUrl.
    return if (paginationMap[requestKey] == null || melmeTixPagination == MelmeTixPagination.FIRST) {
        defaultUrl
    } else if (melmeTixPagination == MelmeTixPagination.PREVIOUS) {
        paginationMap[requestKey]?.previous
    } else {

        paginationMap[requestKey]?.next
    }
}
