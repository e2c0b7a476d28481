/*
 * Composable pass-through that hands its thirteen arguments to ClipList in the same order and
 * unchanged. It adds no defaults, state or logic, and it never calls the callbacks itself.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder

/**
 * Arguments bind by position. If this list or ClipList's signature is reordered, same-typed values
 * such as the Booleans isVisible and isMuted could swap without a compile error.
 */
@Composable
fun ClipListContent(
  isVisible: Boolean,
  clipTracker: ClipStateHolder,
  clipKey: ClipKey,
  clipFeed: ClipFeedModel,
  pagerState: PagerState,
  analyticsHolder: ClipAnalyticsHolder,
  config: ClipListConfig,
  onBack: () -> Unit,
  backNavigator: ClipBackNavigator,
  onShare: (ClipModel, ClipKey) -> Unit,
  onPageChange: (page: Int) -> Unit,
  isMuted: Boolean,
  onError: () -> Unit,
  ) = ClipList(
  isVisible,
  clipTracker,
  clipKey,
  clipFeed,
  pagerState,
  analyticsHolder,
  config,
  onBack,
  backNavigator,
  onShare,
  onPageChange,
  isMuted,
  onError,
  )
