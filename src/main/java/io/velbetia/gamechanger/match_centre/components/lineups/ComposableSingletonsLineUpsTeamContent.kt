/*
 * Holds the starting and substitutes header rows as shared composable lambdas; their labels are
 * fixed literals, not string resources like the event headers.
 */
package io.velbetia.gamechanger.match_centre.components.lineups

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsLineUpsTeamContent {
  internal val substitutesHeader: @Composable LazyItemScope.() -> Unit = {
      LineUpsHeaderRow("Substitutes")
  }

  internal val startingHeader: @Composable LazyItemScope.() -> Unit = {
      LineUpsHeaderRow("Starting")
  }
}
