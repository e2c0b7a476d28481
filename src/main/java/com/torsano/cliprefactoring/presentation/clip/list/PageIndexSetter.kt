/*
 * Writes each received page number into the given MutableState, so composables reading it
 * recompose.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.MutableState

internal class PageIndexSetter(private val pageIndexState: MutableState<Int>) : (Int) -> Unit {
  override fun invoke(page: Int) {
    pageIndexState.value = page
  }
}
