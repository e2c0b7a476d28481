/*
 * Wraps the story ads repository for use inside the module.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository

class StoryAdsRepositoryUseCase(
	internal val storyAdsRepository: StoryAdsRepository
)
