/*
 * Serializable per-category status from the network; both fields are optional and default to null
 * when absent from the JSON.
 */
package com.torsano.cliprefactoring.data.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SpecificCategoryStatusResponse(

    @SerialName("canFollowMoreCategories")
    val canFollowMoreCategories: Boolean? = null,

    @SerialName("followCategoriesRejectReasonType")
    val followCategoriesRejectReasonType: String? = null,
)
