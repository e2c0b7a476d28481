/*
 * Holds the pager view model and the story merge use case that MergeStoriesWithAdsCoroutine works
 * against.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.MergeStoriesWithAdsUseCase
import com.torsano.data.StoryPagerViewModel

internal class StoriesWithAdsMerger(
    val storiesDataModel: StoryPagerViewModel,
    val mergeStoriesWithAdsUseCase: MergeStoriesWithAdsUseCase,
) {
    private companion object
}
