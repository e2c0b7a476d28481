/*
 * Keeps three header rows for the match events list as composable lambdas, each stored once in a
 * singleton, so every use shares the same instance.
 */
package io.velbetia.gamechanger.match_centre.components.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.velbetia.gamechanger.R

internal object ComposableSingletonsEventsFeed {
  /**
   * Only the goals header passes true as the third argument; the card headers omit it.
   */
  internal val goalsHeader: @Composable LazyItemScope.() -> Unit = {
      EventHeaderRow(stringResource(R.string.match_event_goals), R.drawable.ic_ball, true)
  }

  internal val yellowsHeader: @Composable LazyItemScope.() -> Unit = {
      EventHeaderRow(stringResource(R.string.match_event_yellows), R.drawable.yellow_card)
  }

  internal val redsHeader: @Composable LazyItemScope.() -> Unit = {
      EventHeaderRow(stringResource(R.string.match_event_reds), R.drawable.red_card)
  }
}
