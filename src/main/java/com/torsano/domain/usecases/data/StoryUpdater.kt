package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryPagerViewModel

/**
 * Updates the stories of a data source as their ads change (built by StoryUpdaterFactory from the
 * data source's stories model and its ads repository).
 */
internal class StoryUpdater(
    private val storiesDataModel: StoryPagerViewModel,
    private val storyAdsRepository: StoryAdsRepository,
)
