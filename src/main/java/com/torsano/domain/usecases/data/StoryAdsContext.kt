/*
 * Pairs the story ads repository with the pager view model as private constructor state.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryPagerViewModel

internal class StoryAdsContext(
    private val storyAdsRepository: StoryAdsRepository,
    private val storiesDataModel: StoryPagerViewModel,
)
