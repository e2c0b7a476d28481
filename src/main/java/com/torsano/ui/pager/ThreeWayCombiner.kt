/*
 * Packs the two flags and the page list into the same Triple shape that PagerPositionUpdater
 * consumes.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.pages.Page

private class ThreeWayCombiner {
    fun combine(
        isEffectivelyVisible: Boolean,
        shouldRelease: Boolean,
        favoritePages: List<Page>,
    ) = Triple(isEffectivelyVisible, shouldRelease, favoritePages)
}
