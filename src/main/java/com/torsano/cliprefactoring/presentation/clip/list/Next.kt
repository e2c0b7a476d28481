/*
 * Data holder that carries only the id of the previous clip.
 */
package com.torsano.cliprefactoring.presentation.clip.list

data class Next(
    val previousClipId: String,
)
