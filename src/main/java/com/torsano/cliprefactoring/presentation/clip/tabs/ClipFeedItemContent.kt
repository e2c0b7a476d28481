/*
 * Draws the feed item's title through Title, as a BoxScope extension so it can only be called
 * inside a Box.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel

@Composable
internal fun BoxScope.ClipFeedItemContent(
  title: String,
  feedModel: ClipFeedModel,
) {
  Title(title)
}
