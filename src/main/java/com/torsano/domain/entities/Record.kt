/*
 * Immutable story and page ID pair; equality compares both fields.
 */
package com.torsano.domain.entities

data class Record(
    val storyId: String,
    val pageId: String,
)
