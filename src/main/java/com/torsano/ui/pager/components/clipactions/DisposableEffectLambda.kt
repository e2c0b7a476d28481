/*
 * Disposable effect body that registers each clip with the dispatcher, if there is one, then
 * returns a BaseClipActionsDisposable holding the same clips and dispatcher.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

internal class DisposableEffectLambda(
	private val clips: List<ClickHandler>,
	private val listenerRegistry: ActionDispatcher?
) : (DisposableEffectScope) -> DisposableEffectResult {
	override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
		for (clip in clips) {
			// With a null dispatcher nothing is registered, but a disposable is still returned.
			if (listenerRegistry != null) {
				listenerRegistry.register(clip)
			}
		}
		return BaseClipActionsDisposable(clips, listenerRegistry)
	}
}
