/*
 * Identifies a card collection by id, with optional string context entries.
 */
package com.torsano.ui.compose.components.cards

public data class StorytellerCardDataModel(
    val collectionId: String,
    val context: Map<String, String>? = null,
)
