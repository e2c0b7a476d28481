package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.graphics.Color

/**
 * Defaults of the clip action buttons where the theme sets nothing.
 */
internal object ClipDefaults {
    /** Icon size in dp: the 48 dp action column less 8 dp padding on each side. */
    const val actionIconSize = 32

    /** The dark circle behind an action icon, as behind the story player's actions. */
    val buttonBackgroundColor = Color(0xB21A1A1A)
}
