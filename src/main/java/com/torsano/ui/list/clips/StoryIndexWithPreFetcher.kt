/*
 * Wraps a story position index as a PreFetchable value that is compared by its index.
 */
package com.torsano.ui.list.clips

import com.torsano.data.preloading.PreFetchable

data class StoryIndexWithPreFetcher(
    val index: Int
) : PreFetchable
