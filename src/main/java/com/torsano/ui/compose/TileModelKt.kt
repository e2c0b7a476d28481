/*
 * Converts clips and story items into TileModel values and drops placeholder tiles from a list.
 * Both converters mark a tile unread whenever read ordering is off, and pass that flag on as
 * showUnreadIndicator.
 */
@file:JvmName("TileModelKt")

package com.torsano.ui.compose

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.StoryItem
import com.torsano.domain.ImageSize
import com.torsano.domain.entities.thumbnails.Thumbnails

/**
 * A clip counts as a placeholder when its id contains "placeholder" in any case, and its profile
 * image is the small thumbnail. Live clips set alwaysLiveUnread.
 */
fun List<ClipModel>.clipsToTiles(enableViewedOrdering: Boolean = false, showTitle: Boolean = true): List<TileModel> =
   map {
     TileModel(
       it.id,
       it.id.contains("placeholder", true),
       Thumbnails(it.thumbnails.small, it.thumbnails.medium, it.thumbnails.large),
       it.thumbnails.getThumbnail(ImageSize.SMALL),
       it.title,
       "",
       // Unread = NOT viewed.
       !(it.isViewed && enableViewedOrdering),
       it.isLive,
       it.customLiveChipText,
       false,
       it.isLive,
       enableViewedOrdering,
       showTitle,
       it.sortOrder,
       it.eyebrow
     )
   }

/**
 * For example, with enableReadUnreadSorting false the tile is unread even when pagesRead is true.
 * sortOrder stays 0 and alwaysLiveUnread stays false.
 */
fun StoryItem.storyToTile(enableReadUnreadSorting: Boolean, showTitle: Boolean): TileModel {
  return TileModel(
    story.id,
    story.isPlaceholder,
    story.thumbnails,
    story.profilePictureUri,
    story.titles.longDisplay,
    story.titles.shortDisplay,
    // Unread = NOT read.
    !enableReadUnreadSorting || !pagesRead,
    story.isLive,
    story.customLiveChipText,
    story.isPinned,
    false,
    enableReadUnreadSorting,
    showTitle,
    eyebrowText = story.eyebrow
  )
}

fun List<TileModel>.withoutPlaceholders(): List<TileModel> = filterNot { it.placeholder }
