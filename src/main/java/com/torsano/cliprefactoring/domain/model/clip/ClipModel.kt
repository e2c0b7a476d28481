/*
 * Holds one clip's display, ad and analytics data in a data class, plus mutable per-instance
 * playback state: ad index, loop count, caption flag, feed position and a viewed-duration tracker.
 * The feed position set through currentPosition is what shouldRequestAd uses to decide whether an
 * ad is due. Once a DurationViewedManager is attached, analyticDurationViewed reads from it. The
 * companion supplies preview, placeholder and empty instances.
 */
package com.torsano.cliprefactoring.domain.model.clip

import com.torsano.cliprefactoring.data.remote.response.clip.ThumbnailsModel
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.ads.StandardAdMetaData
import com.torsano.domain.usecases.analytics.DurationViewedManager
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only constructor properties take part in equals, hashCode and copy, so a copy resets every body
 * var (position, loop count, ad index, captions, duration manager) to its initial value. The
 * constructor var standardAdMetaData is carried over.
 */
data class ClipModel(
    val id: String,
    val adId: String? = null,
    val externalId: String,
    val title: String,
    val playcardUrl: String,
    val url: String,
    val isAd: Boolean,
    val isLive: Boolean,
    val customLiveChipText: String? = null,
    val supportsNavigation: Boolean = false,
    val sortOrder: Int = 0x7fffffff,
    val categoryDestinations: PersistentList<ClipCategoryDestination> = persistentListOf(),
    val isViewed: Boolean = false,
    val categories: List<StorytellerCategory> = emptyList(),

    val adRelatedId: String? = null,
    var standardAdMetaData: StandardAdMetaData? = null,

    val thumbnails: ThumbnailsModel,
    val likeCount: Int = 0,
    val shareCount: Int = 0,
    val shareDeepLink: String = "",
    val subtitleUrl: String? = null,
    val primaryAction: Action? = null,
    val secondaryActions: PersistentList<Action> = persistentListOf(),

    val duration: Int? = null,

    val navigableCategories: List<String> = emptyList(),
    val metadata: Map<String, String>? = emptyMap(),
    val trackingPixels: List<TrackingPixel> = emptyList(),
    val pageType: PageType = PageType.VIDEO,
    val collectionId: String = "",
    val eyebrow: String?,
    val followableEntryMode: FollowableEntryMode = defaultFollowableEntryMode(categories)
) {
    /**
     * Null until setDurationViewedManager is called, and analyticDurationViewed stays 0 until
     * then.
     */
    private var durationViewedManager: DurationViewedManager? = null
    val analyticDurationViewed: Float
        get() {
            val manager = durationViewedManager ?: return 0f
            // While running, adds the time elapsed since startTimeMs, e.g. accumulatedMs 1000 with
            // startTimeMs 5000 at 5600 gives 1600.
            val extra = if (manager.isRunning) {
                System.currentTimeMillis() - manager.startTimeMs
            } else 0L
            // The result is in milliseconds, converted to Float.
            return (manager.accumulatedMs + extra).toFloat()
        }

    fun setDurationViewedManager(durationViewedManager: DurationViewedManager) {
        this.durationViewedManager = durationViewedManager
    }

    var captionEnabled: Boolean = false
    /**
     * Both values are computed once from categories at construction. isFollowableEnabled is true
     * exactly when followableCategory is non-null.
     */
    val followableCategory: StorytellerCategory? = categories.firstOrNull { it.showInClips }
    val isFollowableEnabled: Boolean = categories.any { it.showInClips }
    var adIndex : Int? = null
        private set

    fun setAdIndex(index: Int) {
        adIndex = index
    }

    var lastViewedNonAdClipId: String? = null
    val isNativeAd: Boolean
        get() = standardAdMetaData?.nativeAd != null || standardAdMetaData?.bannerAd!= null
    var loopCount : Int = 0
        private set

    fun setClipLoopsCount(loop: Int) {
        loopCount = loop
    }

    /**
     * Returns the first category whose externalId equals categoryId, or null when none match.
     */
    fun getCurrentCategory(categoryId: String?): StorytellerCategory?{
        return categories.find {
            it.externalId == categoryId
        }
    }

    // Non-ad clips store the given index shifted by one; ad clips store it unchanged
    var currentPosition = 1
        set(value) {
            // For example, assigning 3 to a non-ad clip stores 4.
            field = if(!isAd){
                value+1
            }else{
                value
            }
        }

    // An ad is requested at the initial position and then every adFrequency positions after it
    fun shouldRequestAd(adFrequency : Int,adFetchedAt: Int): Boolean{
        return run {
            // With adFetchedAt 2 and adFrequency 5, positions 2, 7 and 12 return true, while 5
            // returns false. Ad clips always return false.
            !isAd && (currentPosition == adFetchedAt || (currentPosition > adFetchedAt && (currentPosition - adFetchedAt) % adFrequency == 0 && currentPosition > 0))
        }
    }
    companion object {
        /**
         * Carries a single StorytellerCategory.EMPTY category and sortOrder 0 instead of the
         * default maximum.
         */
        val previewClipModel = ClipModel(
            id = "preview",
            externalId = "",
            title = "Preview",
            playcardUrl = "",
            url = "",
            isAd = false,
            isLive = false,
            sortOrder = 0,
            categoryDestinations = persistentListOf(),
            categories = listOf(StorytellerCategory.EMPTY),
            thumbnails = ThumbnailsModel.empty(),
            eyebrow = null
        )

        /**
         * Six copies of the preview that differ only by id, "placeholder 0" through "placeholder
         * 5", so equals tells them apart.
         */
        val placeholders = List(6) { previewClipModel.copy(id = "placeholder $it") }

        /**
         * Has no categories, so followableCategory is null and isFollowableEnabled is false.
         */
        val empty = ClipModel(
            id = "",
            externalId = "",
            title = "",
            playcardUrl = "",
            url = "",
            isAd = false,
            isLive = false,
            sortOrder = 0,
            categoryDestinations = persistentListOf(),
            categories = emptyList(),
            thumbnails = ThumbnailsModel.empty(),
            eyebrow = null
        )
    }

}
