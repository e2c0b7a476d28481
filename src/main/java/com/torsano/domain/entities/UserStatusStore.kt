/*
 * Records a user's progress as lists of string keys: read pages, poll answers, quiz answer pairs,
 * viewed clips, and completed and swiped stories. Each store is tagged with schema version 5. Poll
 * answers use the serialized key answerStore.
 */
package com.torsano.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStatusStore(
    val version: Int = 5,
    val readPagesStore: List<String>,
    @SerialName("answerStore") val pollAnswerStore: List<String>,
    val quizAnswerStore: List<Pair<String, String?>>?,
    val viewedClipsStore: List<String>,
    val completedStoriesStore: List<String> = emptyList(),
    val swipedStoriesStore: List<String> = emptyList(),
) {
    companion object {
        /**
         * Sets every store to an empty list, including the nullable quiz store, rather than null.
         */
        val EMPTY =
            UserStatusStore(
                version = 5,
                readPagesStore = emptyList(),
                pollAnswerStore = emptyList(),
                quizAnswerStore = emptyList(),
                viewedClipsStore = emptyList(),
                completedStoriesStore = emptyList(),
                swipedStoriesStore = emptyList(),
            )
    }
}
