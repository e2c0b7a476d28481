/*
 * Contract for a per-session store of tokens, points, published chat message ids per channel and
 * widget prediction votes. Implementations decide where the data lives and how long it lasts.
 */
package com.melmetix.common

import com.melmetix.engagementsdk.core.data.models.NumberPredictionVotes

interface DataStoreDelegate {

    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String)

    fun addPoints(points: Int)
    fun getTotalPoints(): Int
    fun shouldShowPointTutorial(): Boolean
    fun pointTutorialSeen()

    fun getChatRoomMessageReceived(): String?
    fun setChatRoomMessageReceived(data: String)

    fun addPublishedMessage(
        channel: String,
        messageId: String
    )

    /**
     * Takes any number of channel names and clears the saved message ids of each one.
     */
    fun flushPublishedMessage(vararg channels: String)

    fun getPublishedMessages(channel: String): MutableSet<String>

    fun addWidgetPredictionVoted(
        id: String,
        optionId: String
    )

    fun getWidgetPredictionVoted(): Array<SavedWidgetVote>?
    fun getWidgetPredictionVotedAnswerIdOrEmpty(id: String?): String
    fun addWidgetNumberPredictionVoted(
        id: String,
        widgetVoteList: List<NumberPredictionVotes>
    )

    fun getWidgetNumberPredictionVoted(): Array<NumberPredictionSavedWidgetVote>?

    fun setWidgetClaimToken(
        token: String
    )

    fun getWidgetClaimToken(): String?
}
