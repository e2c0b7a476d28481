/*
 * Lays out a media child with optional footer, primary, secondary, center and header slots, all
 * sized against the media's width. It first fits the media, then decides whether media plus footer
 * fit the available height ("expanded") and reports that through onExpandedStateChange. Next it
 * picks per-slot insets and vertical anchors and hands every placeable and offset to
 * ClipPlacementBlock. Children arrive in a fixed order: media, then the footer only when
 * footerComposable is set, then primary, secondary, the center slot only when centerComposable is
 * set, and the header only when headerComposable is set. Every index below shifts with that
 * presence.
 */
package com.torsano.ui.common.clip

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class ClipMeasurePolicy(
    private val isMediaLoaded: Boolean,
    private val allowHeightExpansion: Boolean,
    private val footerComposable: (@Composable () -> Unit)?,
    private val footerHeight: Int,
    private val fullWidthFooter: Boolean,
    private val forceCollapsed: Boolean,
    private val headerComposable: (@Composable () -> Unit)?,
    private val progressTopOverlap: Boolean,
    private val footerInsetPx: Int,
    private val centerComposable: (@Composable () -> Unit)?,
    private val onExpandedStateChange: (Boolean) -> Unit,
    private val itemSpacingPx: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A loaded media item without height expansion takes a 9:16 width from the height, capped
        // at maxWidth. For example, maxHeight 1600 and maxWidth 1080 give 900. Otherwise the media
        // spans maxWidth.
        val mediaWidth = if (isMediaLoaded && !allowHeightExpansion) {
            constraints.maxHeight.times(9).div(16).coerceAtMost(constraints.maxWidth)
        } else constraints.maxWidth

        val mediaConstraints = if (allowHeightExpansion) {
            constraints.copy(maxWidth = mediaWidth, maxHeight = constraints.maxHeight)
        } else {
            // The height is restored from the width at 16:9 and capped. Width 900 gives 1600, and
            // width 1080 with maxHeight 1600 gives 1920, capped to 1600.
            val mediaHeight = mediaWidth.times(16).div(9).coerceAtMost(constraints.maxHeight)
            // Minimums are lowered to the new maximums so that min never exceeds max, which
            // Constraints requires.
            constraints.copy(
                minWidth = constraints.minWidth.coerceAtMost(mediaWidth),
                maxWidth = mediaWidth,
                minHeight = constraints.minHeight.coerceAtMost(mediaHeight),
                maxHeight = mediaHeight
            )
        }
        val media = measurables[0].measure(mediaConstraints)

        // Media plus footer must fit the available height for the expanded layout
        val requiredHeight = (if (footerComposable != null) {
            // With a footer, its minimum intrinsic height at the media width is used; without one,
            // the footerHeight argument is used. For example, media 1600 plus footer 120 gives
            // 1720, which is more than 1600, so the layout is not expanded.
            measurables[1].minIntrinsicHeight(media.width)
        } else footerHeight) + media.height
        val isExpanded = requiredHeight <= constraints.maxHeight

        // && binds tighter than ||. The inset is 0 either when a full-width footer is not forced
        // collapsed, or when (there is no header or progressTopOverlap is set) and (the layout is
        // expanded or progressTopOverlap is set). A set progressTopOverlap therefore always gives
        // 0.
        val footerInset = if (fullWidthFooter && !forceCollapsed ||
            (headerComposable == null || progressTopOverlap) && (isExpanded || progressTopOverlap)
        ) 0 else footerInsetPx

        // The incoming constraints narrowed to a slot's width, with the minimum kept within it.
        fun upToWidth(width: Int) = constraints.copy(minWidth = constraints.minWidth.coerceAtMost(width), maxWidth = width)

        val footer = if (footerComposable != null) {
            measurables[1].measure(upToWidth(media.width - footerInset))
        } else null

        val primarySlot = measurables[if (footerComposable != null) 2 else 1]
            .measure(upToWidth(media.width))
        // The secondary slot is narrowed by footerInsetPx itself, not by the computed footerInset.
        val secondarySlot = measurables[if (footerComposable != null) 3 else 2]
            .measure(upToWidth(media.width - footerInsetPx))
        val centerSlot = if (centerComposable != null) {
            measurables[if (footerComposable != null) 4 else 3].measure(upToWidth(media.width))
        } else null

        val header = if (headerComposable != null) {
            // The header is the last child. With both a footer and a center slot, the index is 1 +
            // 3 + 1 = 5; with neither, it is 3.
            measurables[(if (footerComposable != null) 1 else 0) + 3 + (if (centerComposable != null) 1 else 0)]
                .measure(upToWidth(media.width))
        } else null

        val footerFullWidth = footerInset == 0
        // This is called on every measure pass, even when the value has not changed.
        onExpandedStateChange(isExpanded)

        val containerHeight: Int
        val headerY: Int?
        val contentBottom: Int?

        if (footer != null && isExpanded) {
            // An expanded footer adds its height below the media. The header then starts one
            // spacing below the media, and contentBottom depends on whether a header exists.
            containerHeight = media.height + footer.height
            headerY = media.height + itemSpacingPx
            contentBottom = if (headerComposable == null) media.height + itemSpacingPx
                else media.height - footer.height
        } else {
            // Otherwise the container is only the media height. With media 1600, a footer of 120
            // and a header, headerY is 1480 and contentBottom is 1360; without a footer, both are
            // null.
            containerHeight = media.height
            headerY = footer?.let { media.height - it.height }
            contentBottom = if (headerComposable == null) footer?.let { media.height - it.height }
                else footer?.let { media.height - it.height * 2 }
        }

        // This centers the media horizontally, for example (1080 − 900) / 2 = 90.
        val xOffset = (constraints.maxWidth - media.width) / 2
        return layout(constraints.maxWidth, containerHeight) {
            ClipPlacementBlock(
                media = media,
                xOffset = xOffset,
                expanded = isExpanded,
                headerOffset = headerY,
                allowHeightExpansion = allowHeightExpansion,
                header = header,
                itemSpacingPx = itemSpacingPx,
                footerComposable = footerComposable,
                footer = footer,
                footerFullWidth = footerFullWidth,
                headerComposable = headerComposable,
                contentBottom = contentBottom,
                primarySlot = primarySlot,
                secondarySlot = secondarySlot,
                centerSlot = centerSlot
            )(this)
        }
    }
}
