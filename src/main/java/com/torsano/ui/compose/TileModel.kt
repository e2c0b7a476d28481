/*
 * Holds the display state of one tile, built from clips or stories and read by the tile UI.
 */
package com.torsano.ui.compose

import com.torsano.domain.entities.thumbnails.Thumbnails

/**
 * Only sortOrder, with a default of 0, and customLiveChipText, with a default of null, may be
 * omitted; every other field must be passed.
 */
data class TileModel(
    val id: String,
    val placeholder: Boolean,
    val url: Thumbnails,
    val profileImage: String,
    val title: String,
    val shortTitle: String,
    val unread: Boolean,
    val live: Boolean,
    val customLiveChipText: String? = null,
    val pinned: Boolean,
    val alwaysLiveUnread: Boolean,
    val showUnreadIndicator: Boolean,
    val showTitle: Boolean,
    val sortOrder: Int = 0,
    val eyebrowText: String?
)
