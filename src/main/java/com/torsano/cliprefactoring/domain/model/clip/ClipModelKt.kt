/*
 * Converts a ClipModel into the CachedClip the cache layer stores, turning each category that has
 * an externalId into a FollowableCategoryDto. A category's action is its own Action when present.
 * Otherwise it is a NONE-type placeholder, but only in NoOp entry mode and only for the shown
 * category that matches followableCategory. defaultFollowableEntryMode separately picks
 * TriggerAction or OpenScreen from the first category marked to show in clips.
 */
package com.torsano.cliprefactoring.domain.model.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClip
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.settings.entities.ActionType
import com.torsano.remote.dtos.ActionDto
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.FollowableCategoryDto

/**
 * Builds an ActionDto with type NONE and every other field null, so a NoOp category is cached with
 * a non-null action rather than no action at all.
 */
private fun createNoOpActionDto(): ActionDto =
    ActionDto(
        url = null,
        text = null,
        playStoreBundleId = null,
        type = ActionTypeDto.NONE,
        sheetId = null,
        sheetHeight = null,
        sheetTitle = null,
        storyId = null,
        storyCategoryId = null,
        clipId = null,
        clipCollectionId = null,
    )

/**
 * Only the first category with showInClips true is checked, so if that one has an action the
 * result is TriggerAction even when later shown categories have none. An empty list or no shown
 * category gives OpenScreen, and this function never returns NoOp.
 */
internal fun defaultFollowableEntryMode(categories: List<StorytellerCategory>): FollowableEntryMode =
    if (categories.firstOrNull { it.showInClips }?.action != null) {
        FollowableEntryMode.TriggerAction
    } else {
        FollowableEntryMode.OpenScreen
    }

/**
 * Arguments are positional, so their order must follow ActionDto's parameter order. The type is
 * matched by enum name, and valueOf throws IllegalArgumentException if ActionTypeDto has no
 * constant of that name. sheetHeight is stored as its ordinal, so reordering that enum's constants
 * changes what the cache holds.
 */
private fun Action.toActionDto(): ActionDto {
    return ActionDto(
        url,
        text,
        playStoreBundleId,
        ActionTypeDto.valueOf(type.name),
        sheetId,
        sheetHeight?.ordinal,
        sheetTitle,
        storyId,
        storyCategoryId,
        clipId,
        clipCollectionId
    )
}

/**
 * Categories without an externalId are dropped, a null type is stored as an empty string, and the
 * category name becomes the DTO name.
 */
internal fun ClipModel.toEntity() =
    CachedClip(
        id = id,
        feedId = externalId,
        description = title,
        playcardUrl = playcardUrl,
        url = url,
        followableCategories =
            categories.mapNotNull { category ->
                category.externalId?.let { externalId ->
                    FollowableCategoryDto(
                        name = category.name,
                        externalId = externalId,
                        type = category.type ?: "",
                        displayTitle = category.displayTitle,
                        placement = category.placementDto,
                        showInClips = category.showInClips,
                        isFollowable = category.isFollowable,
                        availableForNavigation = category.availableForNavigation,
                        action =
                            when {
                                // A category's own action always takes precedence over the NoOp
                                // placeholder.
                                category.action != null -> {
                                    category.action!!.toActionDto()
                                }
                                // The placeholder needs all three conditions to hold. When
                                // followableCategory is null its externalId is null, which cannot
                                // equal this category's non-null externalId, so no placeholder is
                                // produced.
                                followableEntryMode == FollowableEntryMode.NoOp &&
                                    category.showInClips &&
                                    category.externalId ==
                                    followableCategory?.externalId -> {
                                    createNoOpActionDto()
                                }

                                else -> null
                            },
                        thumbnailUrl = category.thumbnailUrl,
                    )
                }
            },
        supportsNavigation = supportsNavigation,
        sortOrder = sortOrder,
        isLive = isLive,
        customLiveChipText = customLiveChipText,
        isViewed = isViewed,
        thumbnails = thumbnails,
        likeCount = likeCount,
        shareCount = shareCount,
        androidDeepLink = shareDeepLink,
        subtitlesUrl = subtitleUrl,
        primaryAction = primaryAction,
        secondaryActions = secondaryActions.toList(),
        duration = duration,
        categories = navigableCategories,
        metadata = metadata,
        collectionId = collectionId,
        eyebrow = eyebrow,
    )
