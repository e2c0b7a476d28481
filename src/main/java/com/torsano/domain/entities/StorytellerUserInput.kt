/*
 * Holds a user's external identifier as a serializable value.
 */
package com.torsano.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class StorytellerUserInput(
    val externalId: String,
)
