/*
 * Places the placeables measured by ClipMeasurePolicy during one placement pass. The media goes at
 * the top, and the other y positions are chosen from the expanded flag, whether header and footer
 * composables exist, and whether the footer spans full width. Every item shares the media's
 * horizontal offset. Nullable heights and the content bottom pass through AdIndexMapper.index
 * before any arithmetic. Fixed gaps of 10 and 2 px are used alongside itemSpacingPx. Items are
 * placed in the order media, footer, slots, header, center, so later ones draw over earlier ones
 * at equal z-index.
 */
package com.torsano.ui.common.clip

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import com.torsano.ui.common.AdIndexMapper

// Placement
internal class ClipPlacementBlock(
    private val media: Placeable,
    private val xOffset: Int,
    private val expanded: Boolean,
    private val headerOffset: Int?,
    private val allowHeightExpansion: Boolean,
    private val header: Placeable?,
    private val itemSpacingPx: Int,
    private val footerComposable: (@Composable () -> Unit)?,
    private val footer: Placeable?,
    private val footerFullWidth: Boolean,
    private val headerComposable: (@Composable () -> Unit)?,
    private val contentBottom: Int?,
    private val primarySlot: Placeable,
    private val secondarySlot: Placeable,
    private val centerSlot: Placeable?,
    ) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.run {
            media.place(xOffset, 0)

            // When expanded, the offset precomputed by the measure policy wins. Without it, the
            // header goes below the media, or above the media's bottom when height expansion is
            // allowed. When collapsed with a footer, the header sits the footer height plus 10
            // above the bottom; for example, 1600 − 120 − 10 = 1470.
            val headerY = if (expanded) {
                headerOffset ?: if (!allowHeightExpansion) {
                    media.height + itemSpacingPx
                } else {
                    media.height - AdIndexMapper.index(header?.height) - itemSpacingPx
                }
            } else if (footerComposable != null) {
                media.height - AdIndexMapper.index(footer?.height) - 10
            } else {
                media.height - AdIndexMapper.index(header?.height) - itemSpacingPx
            }

            // A collapsed footer with a header is raised by twice (footer + 10). For example, 1600
            // − 130 × 2 = 1340. A full-width footer without a header uses the measure policy's
            // content bottom.
            var footerY = if (footerFullWidth) {
                if (headerComposable == null) {
                    AdIndexMapper.index(contentBottom)
                } else if (expanded) {
                    media.height - (AdIndexMapper.index(footer?.height) + 10)
                } else {
                    media.height - (AdIndexMapper.index(footer?.height) + 10) * 2
                }
            } else {
                if (headerComposable == null) {
                    media.height - AdIndexMapper.index(footer?.height) - 10
                } else {
                    media.height - (AdIndexMapper.index(footer?.height) + 10) * (if (expanded) 1 else 2)
                }
            }

            if (footerFullWidth) {
                if (headerComposable != null && !expanded) {
                    // When collapsed under a header, a full-width footer moves up a further
                    // itemSpacingPx.
                    footerY -= itemSpacingPx
                }
                footer?.place(xOffset, footerY)
            } else {
                footer?.place(xOffset, footerY)
            }

            if (footerFullWidth) {
                // Both slots share one position above the content bottom
                val slotBottom = (contentBottom ?: media.height) - primarySlot.height
                val slotSpacing = if (expanded) {
                    if (headerComposable == null) {
                        itemSpacingPx
                    } else if (allowHeightExpansion) {
                        AdIndexMapper.index(header?.height) + itemSpacingPx
                    } else {
                        0
                    }
                } else if (footerComposable == null) {
                    AdIndexMapper.index(header?.height) + itemSpacingPx
                } else {
                    0
                }
                // Both slots overlap at one y. For example, contentBottom 1360, primary height 200
                // and spacing 0 give 1160.
                val slotY = slotBottom - slotSpacing
                primarySlot.place(xOffset, slotY)
                secondarySlot.place(xOffset, slotY)
            } else {
                // The primary slot sits 2 px above the media bottom, except when collapsed with a
                // header. In that case it also clears 10 px plus the footer height, or the header
                // height plus spacing if there is no footer; for example, 1600 − 200 − 10 − 120 =
                // 1270.
                val primaryY = if (expanded) {
                    media.height - primarySlot.height - 2
                } else if (headerComposable != null) {
                    media.height - primarySlot.height - 10 -
                            (footer?.height ?: (AdIndexMapper.index(header?.height) + itemSpacingPx))
                } else {
                    media.height - primarySlot.height - 2
                }
                primarySlot.place(xOffset, primaryY)

                // The secondary slot is stacked above the primary slot's position
                val secondaryY = if (expanded) {
                    media.height - primarySlot.height - 2 - AdIndexMapper.index(footer?.height)
                } else if (headerComposable != null) {
                    // With a header and collapsed, this doubles the footer height. For example,
                    // 1600 − 200 − 10 − 240 = 1150.
                    media.height - primarySlot.height - 10 -
                            (footer?.let { it.height * 2 } ?: (AdIndexMapper.index(header?.height) + itemSpacingPx))
                } else {
                    media.height - primarySlot.height - 2 - AdIndexMapper.index(footer?.height)
                }
                secondarySlot.place(xOffset, secondaryY)
            }

            // The header is placed after the slots, so it draws over them.
            header?.place(xOffset, headerY)

            // The center slot sits at the bottom edge of the media
            centerSlot?.let { placeable ->
                placeable.place(xOffset, media.height - placeable.height)
            }
        }
    }
}
