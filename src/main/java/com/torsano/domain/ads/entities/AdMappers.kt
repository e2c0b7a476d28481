package com.torsano.domain.ads.entities

import com.torsano.cliprefactoring.data.remote.response.clip.ThumbnailsModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.StandardAdMetaData
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryTitles
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.settings.entities.ActionType
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ReadStatus
import com.torsano.ui.bottomsheet.BottomSheetHeight
import com.torsano.ui.common.AdIndexMapper
import java.util.UUID

/**
 * Wraps the ad as a story with one page, built by toPage(true), so that page's long URL uses the
 * STORY_AD_ prefix.
 */
internal fun Ad.toStory(): Story =
    Story(
        id = this.id,
        titles = StoryTitles(defaultTitle = this.title),
        this.profilePictureUrl,
        allStoryReadStatus = ReadStatus.READ,
        1,
        true,
        thumbnails = Thumbnails.EMPTY,
        pages = listOf(this.toPage(true)),
        categories = categories,
        relatedAdId = adId,
        adIndex = adIndex,
        scheduledTextViewTags = mapOf(),
        initialRelatedAdId = relatedId,
        isPreloadedAd = false
    )

internal fun Ad.toClipModel(categories: List<String>): ClipModel {
    // Ads whose action type maps to NONE carry no action
    val settingActionType = ActionType.fromValue(actionType.value)
    val action = if (settingActionType == ActionType.NONE) {
        null
    } else {
        Action(
            settingActionType,
            swipeUpUrl,
            swipeUpText,
            playStoreBundleId,
            null,
            BottomSheetHeight.fromSheetSize(sheetSize)
        )
    }
    // The clip id is a new random UUID on every call, so mapping the same ad twice gives two
    // different ids. The ad's own id stays in adScheduleId.
    return ClipModel(
        id = UUID.randomUUID().toString(),
        adScheduleId = this.adId,
        relatedClipId = "",
        movieId = this.title,
        backgroundImageUrl = playcardUrl,
        smallVideoUrl = this.url,
        isPlayable = true,
        isLiked = false,
        categories = categories,
        related_id = this.relatedId,
        standardAdMetaData = StandardAdMetaData(
            nativeStandardAd = nativeAd,
            bannerStandardAd = bannerAd,
            adFormat = adFormat,
            googleAdResponseId = googleAdResponseId,
            isCustomControlsEnabled = nativeAd?.isCustomControlsEnabled,
            storytellerAdResponseInfo = responseInfo
        ),
        thumbnails = ThumbnailsModel.empty(),
        adAction = action,
        pixels = trackingPixels,
        pageType = type,
    ).apply {
        // adIndex is not copied as is. It goes through AdIndexMapper after construction.
        adIndex = AdIndexMapper.map(this@toClipModel.adIndex)
    }
}

internal fun Ad.toPage(isStory: Boolean): Page {
    val prefix = if (isStory) "STORY_AD_" else "PAGE_AD_"
    // Example: isStory true, relatedPageId null, relatedId "abc" gives longUrl "STORY_AD_abc".
    val longId = relatedPageId ?: relatedId
    // Only page ads get a sub-type, namely relatedId. Story ads leave it null.
    val adSubType = if (!isStory) relatedId else null
    val advertiserName = advertiserName ?: title
    // Ads whose action type maps to NONE carry no action
    val settingActionType = ActionType.fromValue(actionType.value)
    val action = if (settingActionType == ActionType.NONE) {
        null
    } else {
        Action(
            settingActionType,
            swipeUpUrl,
            swipeUpText,
            playStoreBundleId,
            null,
            BottomSheetHeight.fromSheetSize(sheetSize)
        )
    }
    return Page(
        longUrl = prefix + longId,
        shortUrl = if (relatedPageId != null) relatedId else id,
        type = this.type,
        movieId = this.title,
        url = this.url,
        backgroundImageUrl = this.playcardUrl,
        swipeUpUi = this.showSwipeUpUi,
        duration = this.duration,
        viewStatus = ReadStatus.READ,
        isPlayable = true,
        isLiked = true,
        pixels = this.trackingPixels.map { pixel ->
            TrackingPixel(
                url = pixel.url,
                eventType = StorytellerUserActivity.EventType.invoke(pixel.eventType.serializedValue),
                tag = pixel.tag
            )
        },
        adId = this.adId,
        adSubType = adSubType,
        adIndex = this.adIndex,
        action = action
    ).apply {
        this.advertiserName = advertiserName
        this.standardAdMetaData = StandardAdMetaData(
            nativeStandardAd = nativeAd,
            bannerStandardAd = bannerAd,
            adFormat = adFormat,
            googleAdResponseId = googleAdResponseId,
            isCustomControlsEnabled = nativeAd?.isCustomControlsEnabled,
            storytellerAdResponseInfo = responseInfo
        )
    }
}
