/*
 * Serializable wrapper whose count defaults to zero when absent.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
class CountDto(
    val count: Int? = 0
)
