/*
 * Keeps the state, the index, the font family, the labels and the two callbacks so that
 * showStories can be called again with the same inputs and a given composer.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontFamily

// Restarts the content composable with the captured arguments.
internal class FollowableContentComposable(private val state: ClipFollowableCategoryState, private val index: Int, private val fontFamily: FontFamily, private val labels: Map<*, *>, private val onItemClick: (Int) -> Unit, private val onSelect: (Int) -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, unusedFlags: Int) {
    // Sets the lowest bit on the saved flags before updateChangedFlags; the incoming flags are
    // ignored.
    ClipFollowableCategoryDirection.showStories(state, index, fontFamily, labels, onItemClick, onSelect, composer, updateChangedFlags(changed or 1))
  }
}
