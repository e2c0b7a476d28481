/*
 * One subtitle cue; start and end times are strings, id nullable.
 */
package com.torsano.domain.clips.entities

data class ClipSubtitle(
    val id: String?,
    val startTime: String,
    val endTime: String,
    val text: String,
)
