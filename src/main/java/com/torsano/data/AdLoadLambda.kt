/*
 * Asks the owner's ads use case for an ad for one story position and stores the result in
 * owner.loadedAd.
 */
package com.torsano.data

import com.torsano.domain.entities.stories.Story

class AdLoadLambda(private val owner: AdLoader, private val story: Story, private val position: Int, private val categories: List<String>) {
    suspend fun invoke() {
        owner.loadedAd = owner.adsUseCase.getAdForStory(story, position, categories)
    }
}
