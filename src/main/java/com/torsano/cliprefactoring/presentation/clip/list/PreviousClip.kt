/*
 * Holds a previous clip's id; toString prints Previous(previousClipId=…).
 */
package com.torsano.cliprefactoring.presentation.clip.list

data class PreviousClip(val previousClipId: String) {
    override fun toString(): String = "Previous(previousClipId=$previousClipId)"
}
