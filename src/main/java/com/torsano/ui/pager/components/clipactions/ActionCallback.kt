/*
 * Wraps an index and action into a no-argument function that passes both to onAction when invoked.
 */
package com.torsano.ui.pager.components.clipactions

import com.torsano.domain.entities.Action

internal class ActionCallback(
	private val onAction: Function2<Int, Action, Unit>,
	private val index: Int,
	private val action: Action
) : () -> Unit {
	override operator fun invoke() {
		onAction.invoke(this.index, this.action)
	}
}
