/*
 * Maps a received Ad into the models the player shows: a one-page Story, a Page, or a ClipModel.
 * toStory builds its single page through toPage(true). toPage and toClipModel each build the same
 * optional Action from the ad's action fields and the same StandardAdMetaData from its native and
 * banner ad fields. ActionType.valueOf matches by enum name, so every ActionTypeDto name that
 * reaches these mappers must also exist in ActionType, or the call throws
 * IllegalArgumentException.
 */
package com.torsano.domain.ads.entities

import com.torsano.cliprefactoring.data.remote.response.clip.ThumbnailsModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.ads.StandardAdMetaData
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryTitles
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.settings.entities.ActionType
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ReadStatus
import com.torsano.ui.bottomsheet.BottomSheetHeight
import java.util.UUID

/**
 * Wraps the ad as a story with one page, built by toPage(true), so that page's id uses the
 * STORY_AD_ prefix.
 */
internal fun Ad.toStory(): Story =
    Story(
        id = this.id,
        titles = StoryTitles(defaultTitle = this.title),
        profilePictureUri = this.profilePictureUrl,
        readStatus = ReadStatus.READ,
        pageCount = 1,
        isAd = true,
        thumbnails = Thumbnails.EMPTY,
        pages = listOf(this.toPage(true)),
        categories = categories,
        adId = adId,
        adIndex = adIndex,
        isLive = false,
        isPinned = false,
        chipText = null,
        publishAt = null,
        sortOrder = null,
        isClip = false,
        showNew = false,
        metadata = mapOf(),
        storyAdRelatedId = relatedId,
    )

/**
 * Each call draws a fresh random UUID as the clip id, so mapping the same ad twice yields clips
 * with different ids. The categories come from the argument, not from the ad's own categories.
 */
internal fun Ad.toClipModel(categories: List<StorytellerCategory>): ClipModel {
    // Ads whose action type maps to NONE carry no action
    val settingActionType = ActionType.valueOf(actionType.name)
    val action = if (settingActionType == ActionType.NONE) {
        null
    } else {
        // The sheet height is derived from sheetSize by BottomSheetHeight.fromSheetSize, while the
        // swipe-up url, text and store bundle id pass through unchanged.
        Action(
            settingActionType,
            swipeUpUrl,
            swipeUpText,
            playStoreBundleId,
            null,
            BottomSheetHeight.fromSheetSize(sheetSize)
        )
    }
    // Fields the ad has no source for get fixed values: an empty externalId, empty thumbnails, no
    // eyebrow, and isLive false.
    return ClipModel(
        id = UUID.randomUUID().toString(),
        adId = this.adId,
        externalId = "",
        title = this.title,
        playcardUrl = playcardUrl,
        url = this.url,
        isAd = true,
        isLive = false,
        categories = categories,
        adRelatedId = this.relatedId,
        standardAdMetaData = StandardAdMetaData(
            nativeAd = nativeAd,
            bannerAd = bannerAd,
            adFormat = adFormat,
            googleAdResponseId = googleAdResponseId,
            isCustomControlsEnabled = nativeAd?.isCustomControlsEnabled,
            responseInfo = responseInfo
        ),
        thumbnails = ThumbnailsModel.empty(),
        primaryAction = action,
        trackingPixels = trackingPixels,
        pageType = type,
        eyebrow = null,
    ).apply {
        // adIndex is no constructor parameter; it is set after construction.
        this@toClipModel.adIndex?.let { setAdIndex(it) }
    }
}

internal fun Ad.toPage(isStory: Boolean): Page {
    val prefix = if (isStory) "STORY_AD_" else "PAGE_AD_"
    // Example: isStory true, relatedPageId null, relatedId "abc" gives the page id "STORY_AD_abc".
    val longId = relatedPageId ?: relatedId
    // Only non-story pages record relatedId as pageAdRelatedId, and story pages leave it null.
    val adSubType = if (!isStory) relatedId else null
    // This local shadows the property of the same name and is the value the apply block assigns to
    // the page.
    val advertiserName = advertiserName ?: title
    // Ads whose action type maps to NONE carry no action
    val settingActionType = ActionType.valueOf(actionType.name)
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
    // Example: isStory false, relatedPageId "p1", relatedId "abc" and id "x" give the id
    // "PAGE_AD_p1" and the storyId "abc". With relatedPageId null, storyId is "x" instead. Each
    // tracking pixel is rebuilt from its eventType and url alone.
    return Page(
        id = prefix + longId,
        storyId = if (relatedPageId != null) relatedId else id,
        type = this.type,
        title = this.title,
        uri = this.url,
        playCardUri = this.playcardUrl,
        showSwipeUpUi = this.showSwipeUpUi,
        duration = this.duration,
        readStatus = ReadStatus.READ,
        isSkippable = true,
        isAd = true,
        trackingPixels = this.trackingPixels.map { pixel ->
            TrackingPixel(
                eventType = pixel.eventType,
                url = pixel.url,
            )
        },
        adId = this.adId,
        pageAdRelatedId = adSubType,
        metadata = null,
        background = null,
        adIndex = this.adIndex,
        action = action
    ).apply {
        this.advertiserName = advertiserName
        // Set after construction, as advertiserName is. isCustomControlsEnabled is null whenever
        // there is no native ad.
        this.standardAdMetaData = StandardAdMetaData(
            nativeAd = nativeAd,
            bannerAd = bannerAd,
            adFormat = adFormat,
            googleAdResponseId = googleAdResponseId,
            isCustomControlsEnabled = nativeAd?.isCustomControlsEnabled,
            responseInfo = responseInfo
        )
    }
}
