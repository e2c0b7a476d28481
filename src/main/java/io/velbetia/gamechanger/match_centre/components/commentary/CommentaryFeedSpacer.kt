/*
 * Supplies a reusable lazy-list item content lambda that draws only an empty vertical gap, whose
 * height comes from the double_padding dimension resource.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import io.velbetia.gamechanger.R

internal val commentaryFeedSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(dimensionResource(R.dimen.double_padding)))
}
