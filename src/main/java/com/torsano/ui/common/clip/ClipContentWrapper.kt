// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torsano.ui.common.clip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts ClipContentWrapper with the arguments of its last composition
internal class ClipContentWrapperRestart(
    private val mediaContent: ComposableLambda,
    private val primaryContent: ComposableLambda,
    private val secondaryContent: ComposableLambda,
    private val footerContent: (@Composable () -> Unit)?,
    private val headerContent: (@Composable () -> Unit)?,
    private val centerContent: (@Composable () -> Unit)?,
    private val onExpandedStateChange: (Boolean) -> Unit,
    private val isMediaLoaded: Boolean,
    private val allowHeightExpansion: Boolean,
    private val fullWidthFooter: Boolean,
    private val forceCollapsed: Boolean,
    private val progressTopOverlap: Boolean,
    private val ratio: Float,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    /**
     * Rebuilds the ClipContentWrapper call from the arguments captured at its last composition,
     * using the composer it is handed. The second Int parameter goes unused; the stored flag words
     * are sent instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // The first flag word gets its lowest bit set before it and the second word both pass
        // through updateChangedFlags. All fourteen stored arguments must stay in the same order as
        // ClipContentWrapper's parameters, because they are passed by position.
        ClipContentWrapper(
            mediaContent,
            primaryContent,
            secondaryContent,
            footerContent,
            headerContent,
            centerContent,
            onExpandedStateChange,
            isMediaLoaded,
            allowHeightExpansion,
            fullWidthFooter,
            forceCollapsed,
            progressTopOverlap,
            ratio,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
