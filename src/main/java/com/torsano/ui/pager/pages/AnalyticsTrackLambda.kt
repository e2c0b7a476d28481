/*
 * Suspend callback that, when the page becomes visible, reports the quiz page to the analytics
 * tracker along with page data and the analytics context. A false value does nothing.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.usecases.analytics.AnalyticsTracker

internal class AnalyticsTrackLambda(private val playbackController: QuizPageViewModel) :
    suspend (Boolean) -> Unit {
  override suspend fun invoke(visible: Boolean) {
    if (visible) {
      // Reading the lazy's value creates the analytics use cases on the first visible call.
      val analyticsUseCases = playbackController.analyticsUseCasesLazy.value
      val page = playbackController.page
      val story = playbackController.story
      // The duration is multiplied by 1000, so a page duration of 5 is sent as 5000.
      val data =
          mapOf(
              "duration" to (playbackController.page.duration * 1000L),
              "url" to playbackController.page.uri,
              "timerFlow" to playbackController.timerFlow,
          )
      val analyticsContext = playbackController.analyticsContext
      (analyticsUseCases as AnalyticsTracker).track(
          page = page,
          story = story,
          pageData = data,
          analyticsContext = analyticsContext,
      )
    }
  }
}
