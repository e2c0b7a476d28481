/*
 * Two text helpers, one for Compose sizes and one for optional upper-casing.
 */
package io.velbetia.gamechanger.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit

// Converts a dimension resource (in pixels) to sp
@Composable
fun spResource(id: Int): TextUnit {
    // toSp divides by density times font scale, so the resulting size follows the user's font-size
    // setting.
    val dimension = LocalContext.current.resources.getDimension(id)
    return with(LocalDensity.current) { dimension.toSp() }
}

fun uppercaseHelper(string: String, useUppercase: Boolean): String {
    // takeIf gives null when useUppercase is false, and the elvis then returns the string
    // unchanged.
    return string.takeIf { useUppercase }?.uppercase() ?: string
}
