/*
 * Adapts a ClickHandler into a no-argument function; invoking it calls the handler's onClick.
 */
package com.torsano.ui.pager.components.clipactions

import com.torsano.ui.util.ClickHandler

internal class ClickHandlerCallback(private val clickHandler: ClickHandler) : () -> Unit {
	override operator fun invoke() {
		this.clickHandler.onClick()
	}
}
