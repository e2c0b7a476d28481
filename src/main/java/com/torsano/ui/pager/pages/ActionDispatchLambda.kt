/*
 * Suspend callback that ignores its Boolean and calls prepare on the held player with null and
 * ActionEvent.Default.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.customviews.ActionEvent
import com.torsano.ui.customviews.BasePlayer

internal class ActionDispatchLambda(private val actionHandler: BasePlayer) : suspend (Boolean) -> Unit {
  override suspend fun invoke(value: Boolean) {
    actionHandler.prepare(null, ActionEvent.Default)
  }
}
