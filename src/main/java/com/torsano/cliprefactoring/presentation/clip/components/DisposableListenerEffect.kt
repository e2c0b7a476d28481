/*
 * Adds the listener to the dispatcher when the effect starts, skipping the call if the dispatcher
 * is null, and always returns a ListenerDisposable built from the same dispatcher and listener.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

internal class DisposableListenerEffect(private val handler: ActionDispatcher?, private val listener: ClickHandler) : (DisposableEffectScope) -> ListenerDisposable {
  override fun invoke(scope: DisposableEffectScope): ListenerDisposable {
    handler?.addListener(listener)

    return ListenerDisposable(handler, listener)
  }
}
