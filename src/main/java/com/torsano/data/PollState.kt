package com.torsano.data

import kotlinx.coroutines.flow.MutableStateFlow

/** The user's vote on a poll page: the id of the chosen option, or null before voting. */
data class PollState(
    val selectedOption: MutableStateFlow<String?>,
)
