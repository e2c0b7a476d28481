/*
 * Downloads a page's media and passes the returned URI and MIME type to the sharing manager,
 * together with the story, playback mode and share parameters. Runtime failures in either step are
 * logged and handled here instead of propagating.
 */
package com.torsano.ui.pager

import com.torsano.Storyteller
import com.torsano.domain.entities.pages.Page
import com.torsano.ui.di.ClipsComponent
import com.torsano.data.ClipScopeId
import kotlin.coroutines.cancellation.CancellationException

internal class ShareDownloadedPage(private val owner: PagerUiState, private val page: Page) {
  internal suspend operator fun invoke() {
    try {
      val (downloadUri, mimeType) = owner.downloadService.download(page.id, page.uri)

      owner.sharingManagerLazy.value.shareMediaStream(
          owner.storyState.story,
          page,
          downloadUri,
          mimeType,
          owner.playbackMode,
          owner.shareParams,
      )
    } catch (e: CancellationException) {
      // CancellationException is a RuntimeException, so this clause must come first or
      // cancellation would be swallowed and logged as a failed download.
      throw e
    } catch (e: RuntimeException) {
      owner.loggingService.error("Failed to download content to share", e, "Storyteller")
      // The resumed flag is set to false; when the scope's application is a ClipScopeId, the
      // global player-visible flag is cleared too.
      owner.resumedFlow.value = false
      if ((owner.scope as ClipsComponent).application is ClipScopeId) {
        Storyteller.isStoryPlayerVisible = false
      }
    }
  }
}
