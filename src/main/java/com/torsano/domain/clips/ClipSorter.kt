/*
 * Holds a status repository, and its companion provides shared clip comparators.
 */
package com.torsano.domain.clips

import com.torsano.data.stories.StoryStatusRepository
import com.torsano.domain.usecases.data.ClipLiveReverseComparator
import com.torsano.domain.usecases.data.ClipLiveReverseOrderComparator
import com.torsano.domain.usecases.data.ClipSortOrderComparator
import com.torsano.domain.usecases.data.ClipViewedComparator

/**
 * Holds the comparators used to order clips, together with the
 * story status repository.
 */
internal class ClipSorter(
    val statusRepo: StoryStatusRepository
) {
    companion object {
        /**
         * Infix then chains the comparators: live-reverse decides first, ties fall to viewed, then
         * to sort order.
         */
        val comparator = ClipLiveReverseComparator() then ClipViewedComparator() then ClipSortOrderComparator()
        internal val defaultSorter = ClipLiveReverseOrderComparator()
    }
}
