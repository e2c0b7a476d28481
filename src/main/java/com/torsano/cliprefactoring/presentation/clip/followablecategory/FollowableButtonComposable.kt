/*
 * Keeps the column scope, the state, the two counts, the font family and the three callbacks so
 * that showToolbar can be called again with the same inputs and a given composer.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontFamily

// Restarts the button composable with the captured arguments.
internal class FollowableButtonComposable(private val columnScope: ColumnScope, private val state: ClipFollowableCategoryState, private val primaryCount: Int, private val secondaryCount: Int, private val fontFamily: FontFamily, private val onClick: () -> Unit, private val onDismiss: () -> Unit, private val onConfirm: () -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, unusedFlags: Int) {
    // Sets the lowest bit on the saved flags before updateChangedFlags; the flags passed to invoke
    // are not used.
    ClipFollowableCategoryDirection.showToolbar(columnScope, state, primaryCount, secondaryCount, fontFamily, onClick, onDismiss, onConfirm, composer, updateChangedFlags(changed or 1))
  }
}
