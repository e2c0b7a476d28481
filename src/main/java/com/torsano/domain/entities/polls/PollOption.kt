package com.torsano.domain.entities.polls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One answer option of a poll; imageUrl is empty for a text-only option. */
@Parcelize
data class PollOption(
    val id: String,
    val voteCount: Int,
    val text: String,
    val imageUrl: String = "",
) : Parcelable
