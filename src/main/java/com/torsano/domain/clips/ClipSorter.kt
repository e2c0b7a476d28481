package com.torsano.domain.clips

import com.torsano.data.stories.StoryStatusRepository

/**
 * Holds the comparators used to order clips, together with the
 * story status repository.
 */
internal class ClipSorter(
    val statusRepo: StoryStatusRepository
) {
    companion object {
        /**
         * Ties under the primary comparator fall to the secondary, then the tertiary.
         */
        val comparator = PrimaryClipComparator() then SecondaryClipComparator() then TertiaryClipComparator()
        internal val defaultSorter = FallbackClipComparator()
    }
}
