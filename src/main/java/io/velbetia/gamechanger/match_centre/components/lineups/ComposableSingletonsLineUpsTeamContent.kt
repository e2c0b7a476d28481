package io.velbetia.gamechanger.match_centre.components.lineups

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Header lambdas are held once here and reused on every recomposition.
 */
internal object ComposableSingletonsLineUpsTeamContent {
  internal val lambda857040511: @Composable LazyItemScope.() -> Unit = {
      LineUpsHeaderRow("Substitutes")
  }

  internal val lambda1352083970: @Composable LazyItemScope.() -> Unit = {
      LineUpsHeaderRow("Starting")
  }
}
