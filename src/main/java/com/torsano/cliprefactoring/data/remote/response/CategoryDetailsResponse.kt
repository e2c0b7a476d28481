/*
 * One category's id and type; each defaults to null when absent.
 */
package com.torsano.cliprefactoring.data.remote.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryDetailsResponse(
    val id: String? = null,
    val type: String? = null
)
