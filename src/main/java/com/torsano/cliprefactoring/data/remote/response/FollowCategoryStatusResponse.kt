/*
 * Serializable response holding per-key category follow statuses; a missing "categories" field
 * decodes to null.
 */
package com.torsano.cliprefactoring.data.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FollowCategoryStatusResponse(

    @SerialName("categories")
    val categories: Map<String, SpecificCategoryStatusResponse>? = null,
)
