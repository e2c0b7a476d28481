/*
 * Copies the two flags onto the binder, first as actions enabled and second as show player
 * actions, then relays out its actions.
 */
package com.torsano.ui.pager

import kotlin.Pair

class PairFlagCollector(private val owner: PlayerActionsBinder, private val forceReload: Boolean, private val callback: ThemeProvider) {
  suspend operator fun invoke(flags: Pair<Boolean, Boolean>) {
    owner.actionsEnabled = flags.first
    owner.showPlayerActions = flags.second
    owner.updateActionsLayout(forceReload, callback)
  }
}
