/*
 * Exposes the app's padding dimension resources as Dp values for Compose screens. Each getter is
 * @Composable because dimensionResource reads the current resources, so these can only be read
 * inside composition.
 */
package io.velbetia.gamechanger.developer_tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

import io.velbetia.gamechanger.R

object DevMenuPadding {
    val standard: Dp
        @Composable
        get() = dimensionResource(R.dimen.standard_padding)
    val double: Dp
        @Composable
        get() = dimensionResource(R.dimen.double_padding)
    val half: Dp
        @Composable
        get() = dimensionResource(R.dimen.halve_padding)
    val quarter: Dp
        @Composable
        get() = dimensionResource(R.dimen.quarter_padding)
}
