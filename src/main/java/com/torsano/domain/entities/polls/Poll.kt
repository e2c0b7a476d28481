package com.torsano.domain.entities.polls

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A poll page's question and options; selectedAnswer is the id of the option the user voted for,
 * if any.
 */
@Parcelize
data class Poll(
    val question: String = "",
    val id: String = "",
    val options: List<PollOption> = emptyList(),
    val isShort: Boolean = false,
    val imageUrl: String? = null,
    val showTotalVotes: Boolean = false,
    val selectedAnswer: String? = null,
) : Parcelable
