/*
 * Serializable paging settings; each field defaults to null when absent from input.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
internal data class ClipPagingConfigDto(
    val pageSize: Int? = null,
    val pageBuffer: Int? = null,
    val enabled: Boolean? = null
)
