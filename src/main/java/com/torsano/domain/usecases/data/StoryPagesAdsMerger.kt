/*
 * Bundles the pager view model with the page-merging use case for page ads.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryPagerViewModel

internal class StoryPagesAdsMerger(
	val storiesDataModel: StoryPagerViewModel,
	val mergePagesWithAdsUseCase: MergePagesWithAdsUseCase
)
