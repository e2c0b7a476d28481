/*
 * Forwards a page's action to the action manager, wrapped as a story action whose share parameters
 * are converted to strings.
 */
package com.torsano.ui.pager

import androidx.fragment.app.FragmentActivity
import com.torsano.data.ActionSource
import com.torsano.domain.entities.pages.Page
import com.torsano.ui.compose.components.cards.ActionWrapper

internal class HandlePageAction(
  private val owner: PagerUiState,
  private val activity: FragmentActivity,
  private val page: Page,
) {
  internal suspend operator fun invoke() {
    // A page without an action makes the whole call return before the action manager is reached.
    owner.actionManager.handleAction(
      activity,
      ActionWrapper.Story(
        page.action ?: return,
        owner.shareParams?.mapValues { it.value.toString() },
        ActionSource,
      ),
    )
  }
}
