package com.torsano.ui.search

import android.os.Parcelable
import com.torsano.domain.entities.StorytellerCategory
import kotlinx.parcelize.Parcelize

/**
 * The clip a search was opened from in the clips player, as reported with the search's opened and
 * dismissed events.
 */
@Parcelize
data class SearchScreenParams(
    val clipId: String?,
    val clipTitle: String?,
    val clipIndex: Int?,
    val clipUrl: String?,
    val collectionId: String?,
    val hasClipAction: Boolean?,
    val clipActionType: String?,
    val clipActionText: String?,
    val clipActionUrl: String?,
    val categories: List<StorytellerCategory>?,
    val isInitialLoad: Boolean?,
) : Parcelable
