/*
 * Draws a square placeholder card for while card content loads: a vertical gradient with two
 * rounded bars pinned to its bottom edge. CardsLoading passes its isDark flag to
 * CardLoadingBackground, so the gradient and the bar colour follow one theme choice, which
 * defaults to the system dark setting.
 */
package com.torsano.ui.compose.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun CardLoadingBackground(
  modifier: Modifier = Modifier,
  isDark: Boolean = isSystemInDarkTheme(),
  content: @Composable BoxScope.() -> Unit = {},
) {
  // The brush spreads these stops from top to bottom, so the first colour fills the top edge.
  val colors = if (isDark) darkGradientColors else lightGradientColors
  Box(
    modifier =
      modifier.background(
        brush = Brush.verticalGradient(colors),
      ),
    contentAlignment = Alignment.TopStart,
    content = content,
  )
}

@Composable
internal fun CardsLoading(
  modifier: Modifier = Modifier,
  isDark: Boolean = isSystemInDarkTheme(),
) {
  val bar = Color(if (isDark) 0xFF3C3D3D else 0xFFF4F4F5)

  // The background picks its gradient from the same theme as the bars
  CardLoadingBackground(
    modifier = modifier.fillMaxWidth().aspectRatio(1f),
    isDark = isDark,
  ) {
    // Aligned to the bottom of the square box, with 16dp kept clear at the sides and bottom and
    // 8dp between bars.
    Column(
      modifier =
        Modifier
          .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
          .align(Alignment.BottomCenter),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // A 50dp radius is more than half the 26dp height, so the shape clamps and both ends come
      // out fully round.
      Box(
        modifier =
          Modifier
            .fillMaxWidth()
            .height(26.dp)
            .background(bar, RoundedCornerShape(50.dp)),
      )

      // The fraction applies to the padded width: on a 360dp card the column is 328dp, so this bar
      // is about 197dp.
      Box(
        modifier =
          Modifier
            .fillMaxWidth(0.6f)
            .height(26.dp)
            .background(bar, RoundedCornerShape(50.dp)),
      )
    }
  }
}

@ThemePreviews
@Composable
private fun CardsLoadingPreview() {
  CardsLoading()
}

// 2 layers for the background gradient
private val lightGradientColors =
  persistentListOf(
    Color(0xFFF1F2F3),
    Color(0xFFDCDDDF),
  )

/**
 * Used only when isDark is true, with the same two-stop layout as the light list.
 */
private val darkGradientColors =
  persistentListOf(
    Color(0xFF2B2C2D),
    Color(0xFF252627),
  )
