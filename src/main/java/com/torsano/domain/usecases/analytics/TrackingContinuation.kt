/*
 * Continuation for StoryAnalyticsTracker.trackOpenedAd that holds its tracker, story, page and
 * opened reason, and re-enters trackOpenedAd with itself when resumed. The suppression lets it
 * extend the stdlib-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torsano.domain.usecases.analytics

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TrackingContinuation(
  val outer: StoryAnalyticsTracker,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  var pageViewTracker: StoryAnalyticsTracker? = null
  var story: Story? = null
  var page: Page? = null
  var openedReason: OpenedReason? = null
  var result: Any? = null
  var resumeState: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets the sign bit while keeping the low bits, so a state of 1 becomes Int.MIN_VALUE + 1.
    this.resumeState = this.resumeState or Int.MIN_VALUE
    return outer.trackOpenedAd(null, this)
  }
}
