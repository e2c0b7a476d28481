package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a story page, as named in the API payload.
 */
@Serializable
enum class PageType {
    @SerialName("image")
    IMAGE,

    @SerialName("video")
    VIDEO,

    @SerialName("poll")
    POLL,

    @SerialName("triviaQuiz")
    QUIZ,

    @SerialName("empty")
    EMPTY,
}
