package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a story row orders read stories, as named in the API payload. */
@Serializable
enum class StoryOrdering {
    @SerialName("default")
    DEFAULT,

    @SerialName("startedAware")
    STARTED_AWARE,
}
