/*
 * Serves as a DisposableEffect body that ignores its scope and returns a ListDisposer for the
 * given ClipListViewModel as the effect's result.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DisposableClipEffect(private val owner: ClipListViewModel) :
    (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    return ListDisposer(owner)
  }
}
