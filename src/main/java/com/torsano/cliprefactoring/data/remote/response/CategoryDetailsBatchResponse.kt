/*
 * Batch of category details; categories is null when the JSON omits it.
 */
package com.torsano.cliprefactoring.data.remote.response

import kotlinx.serialization.Serializable

@Serializable internal data class CategoryDetailsBatchResponse(val categories: List<CategoryDetailsResponse>? = null)
