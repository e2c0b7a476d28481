/*
 * Keeps isDark, onConfirm and the changed flags so updateThemeEffect can be called again with a
 * given composer.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the theme effect composable with the captured arguments.
internal class FollowConfirmComposable(private val isDark: Boolean, private val onConfirm: () -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, unusedFlags: Int) {
    // Sets the lowest bit on the saved flags before updateChangedFlags; the flags passed to invoke
    // are ignored.
    ClipFollowableCategoryDirection.updateThemeEffect(isDark, onConfirm, composer, updateChangedFlags(changed or 1))
  }
}
