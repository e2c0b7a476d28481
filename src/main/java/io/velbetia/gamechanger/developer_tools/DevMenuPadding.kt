package io.velbetia.gamechanger.developer_tools

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

import io.velbetia.gamechanger.R

object DevMenuPadding {
    val Standard: Dp
        @Composable
        get() = dimensionResource(R.dimen.standard_padding)
    val Double: Dp
        @Composable
        get() = dimensionResource(R.dimen.double_padding)
    val Half: Dp
        @Composable
        get() = dimensionResource(R.dimen.halve_padding)
    val Quarter: Dp
        @Composable
        get() = dimensionResource(R.dimen.quarter_padding)
}
