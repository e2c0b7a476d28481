/*
 * Wraps a story ads repository and exposes it within the module.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository

class StoryAdsProvider(
    internal val storyAdsRepository: StoryAdsRepository,
)
