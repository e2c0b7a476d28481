/*
 * Builds the accessibility description "Unfollow" or "Follow" plus the display title, for example
 * "Follow News"; a null title leaves just the word and a trailing space.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class FollowContentDescription(private val state: ClipFollowableCategoryState) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = "${if (state.isFollowed) "Unfollow" else "Follow"} ${state.category.displayTitle.orEmpty()}"
  }
}
