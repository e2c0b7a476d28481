package com.torsano.cliprefactoring.presentation.clip.single

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * [DisposableEffect] lambda that returns a [ViewRemover] for the given [View].
 */
internal class ViewHolderEffect(private val view: View) : DisposableEffectScope.() -> DisposableEffectResult {
    /**
     * Nothing runs on entering composition; only the returned ViewRemover acts, on disposal.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        ViewRemover(view)
}
