/*
 * Serializable model of a user's recorded activity, mapping capitalized JSON keys onto Kotlin
 * properties; every field is nullable, so an explicit null in the payload decodes without error.
 */
package com.torsano.data.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names differ from their keys in places, such as clipLikes read from "Likes" and
 * quizAnswers from "TriviaQuizAnswers"; following maps each key to a list of ids.
 */
@Serializable
data class UserActivityDto(
    @SerialName("ReadPages") val readPages: List<String>?,
    @SerialName("SwipedStories") val swipedStories: List<String>?,
    @SerialName("PollAnswers") val pollAnswers: List<String>?,
    @SerialName("Likes") val clipLikes: List<String>?,
    @SerialName("ClipsViewed") val clipsViewed: List<String>?,
    @SerialName("CardsViewed") val cardsViewed: List<String>?,
    @SerialName("CardsTapped") val cardsTapped: List<String>?,
    @SerialName("TriviaQuizAnswers") val quizAnswers: List<TriviaQuizAnswers>?,
    @SerialName("Following") val following: Map<String, List<String>>?
)
