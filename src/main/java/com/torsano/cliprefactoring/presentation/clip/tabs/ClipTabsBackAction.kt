/*
 * Wraps a ClickHandler as a () -> Unit, so invoking it calls onClick.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ui.util.ClickHandler

internal class ClipTabsBackAction(
  private val clickState: ClickHandler,
) : () -> Unit {

  override fun invoke() {
    clickState.onClick()
  }
}
