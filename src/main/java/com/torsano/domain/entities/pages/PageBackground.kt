package com.torsano.domain.entities.pages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A page's background media: its URL, the play card (still) URL, and whether it is a video. */
@Parcelize
data class PageBackground(
    val url: String,
    val playCardUrl: String,
    val isVideo: Boolean,
) : Parcelable
