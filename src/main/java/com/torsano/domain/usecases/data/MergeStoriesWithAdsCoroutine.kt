/*
 * Inserts an ad story, and optionally a relabelled copy of a second ad, into the pager's story
 * list next to the story the ad relates to. It then creates story data for the inserted ad
 * stories. Nothing is inserted when the ad is null or when an ad story for the same related story
 * is already present.
 */
package com.torsano.domain.usecases.data

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.toStory
import java.util.UUID
import kotlinx.coroutines.flow.update

internal class MergeStoriesWithAdsCoroutine(
    private val ad: Ad?,
    private val merger: StoriesWithAdsMerger,
    private val secondAd: Ad?,
    private val insertCopy: Boolean,
) {
    suspend operator fun invoke() {
        if (ad == null) {
            return
        }

        val originalStories = merger.storiesDataModel.pagerStories.value

        val labelledAd = ad.toStory()

        // The copy gets a fresh ad id, and its related ids get a _BEFORE suffix.
        val labelledSecondAd = if (insertCopy) {
            secondAd?.copy(
                adId = UUID.randomUUID().toString(),
                relatedPageId = secondAd.relatedPageId + "_BEFORE",
                relatedId = secondAd.relatedId + "_BEFORE"
            )
        } else null

        if (originalStories.any { it.storyAdRelatedId == ad.relatedId }) {
            return
        }

        // Insert the ad story after its related story
        val mergedStories = originalStories.toMutableList()
        val storyIndex = mergedStories.indexOfFirst { it.id == ad.relatedId }
        if (storyIndex != -1) {
            mergedStories.add(storyIndex + 1, ad.toStory())
            if (insertCopy && storyIndex != 0 && labelledSecondAd != null) {
                // Inserting at the related story's index puts the copy before it, so stories A, B,
                // C with the ad related to B become A, copy, B, ad, C.
                mergedStories.add(storyIndex, labelledSecondAd.toStory())
            }
        }
        mergedStories.distinctBy { it.id }

        val updatedStories = mergedStories.distinctBy { it.id }

        // Apply updated stories
        merger.storiesDataModel.pagerStories.update { updatedStories }

        merger.storiesDataModel.createStoriesData(listOfNotNull(labelledAd, labelledSecondAd?.toStory()))
    }
}
