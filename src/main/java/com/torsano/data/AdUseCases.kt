package com.torsano.data

import com.torsano.domain.usecases.data.GetPageAdUseCase
import com.torsano.domain.usecases.data.GetStoryAdsUseCase

/**
 * The ad use cases of one data source, handed together to its StorytellerDataSource: the ads
 * between pages and the ads between stories (built by AdUseCasesFactory).
 */
internal class AdUseCases(
    val getPageAdUseCase: GetPageAdUseCase,
    val storyAdsUseCase: GetStoryAdsUseCase,
)
