/*
 * Sets shouldRequestAd and a running adIndex, counted from 1, on the clip that ends the first page
 * and on the clip that ends each later page of requestAdAfterClipsCount clips.
 */
package com.torsano.domain.clips

import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.clips.entities.Clip

/**
 * Marks request-ad page starts in a clip list.
 */
internal class ClipPageMarker(
    val settingsRepository: SettingsRepository
) {

    fun markPageStarts(
        clips: List<Clip>,
        requestAdAfterClipsCount: Int,
        firstPageClipsRequestSize: Int
    ): List<Clip> {
        val marked = ArrayList<Clip>(clips.size)
        var adIndex = 1

        clips.forEachIndexed { index, clip ->
            val clipPosition = index + 1
            // Positions count from 1, so with a first page of 5 and later pages of 3, positions 5,
            // 8 and 11 get adIndex 1, 2 and 3. The position check stops earlier clips from
            // matching, since for position 2 the remainder of (2 - 5) by 3 is also 0.
            val isSubsequentPageStart =
                (clipPosition - firstPageClipsRequestSize).rem(requestAdAfterClipsCount) == 0 &&
                    clipPosition > firstPageClipsRequestSize && index != 0
            val isFirstPageStart = clipPosition == firstPageClipsRequestSize

            if (isSubsequentPageStart || isFirstPageStart) {
                // The caller's Clip objects are changed in place, so the returned list holds those
                // same instances.
                clip.shouldRequestAd = true
                clip.adIndex = adIndex++
            }

            marked.add(clip)
        }

        return marked
    }

}
