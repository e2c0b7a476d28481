package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

/**
 * A disposable effect that registers a [ClickHandler] to an [ActionDispatcher] when the composable
 * enters composition and returns a [ListenerDisposable] for both.
 *
 * @param registry The [ActionDispatcher] to register with, if any.
 * @param callback The [ClickHandler] to be registered with the registry.
 */
internal class ReceiverDisposableEffect(
    private val registry: ActionDispatcher?,
    private val callback: ClickHandler
) : DisposableEffectScope.() -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // With a null registry nothing is registered, but a ListenerDisposable is still returned,
        // carrying the null registry and the callback.
        registry?.register(callback)
        return ListenerDisposable(registry, callback)
    }
}
