/*
 * Keeps every value of the store in memory, inside the fields of one instance, so nothing outlives
 * that instance. Published message ids are grouped in a set for each channel. Plain prediction
 * votes are kept in a list, and number prediction votes are kept in a list that is rebuilt on each
 * add.
 */
package com.melmetix.common

import com.melmetix.engagementsdk.core.data.models.NumberPredictionVotes

internal class DataStoreDelegateKotlinImpl : DataStoreDelegate {

    private var mPoint: Int = 0
    private var mShowPointTutorial: Boolean = false
    private var mAccessToken: String = ""
    private var mChatRoomMessageReceived: String = ""
    private var mClaimToken: String = ""
    private val mPublishedMessage = mutableMapOf<String, MutableSet<String>>()
    private val arrPredictionWidgetVote: MutableList<SavedWidgetVote> = mutableListOf()
    private var listNumberPredictionVote: MutableList<NumberPredictionSavedWidgetVote> =
        mutableListOf()

    override fun getAccessToken(): String {
        return mAccessToken
    }

    override fun setAccessToken(accessToken: String) {
        mAccessToken = accessToken
    }

    override fun getChatRoomMessageReceived(): String {
        return mChatRoomMessageReceived
    }

    override fun setChatRoomMessageReceived(data: String) {
        mChatRoomMessageReceived = data
    }

    override fun getWidgetClaimToken() = mClaimToken

    override fun setWidgetClaimToken(token: String) {
        mClaimToken = token
    }

    /**
     * Duplicate ids for the same channel are ignored because the ids are kept in a set; writing
     * the set back is what saves a newly created one.
     */
    override fun addPublishedMessage(channel: String, messageId: String) {
        val setMessageIdMap = this.getPublishedMessages(channel)
        setMessageIdMap.add(messageId)
        this.mPublishedMessage[channel] = setMessageIdMap
    }

    /**
     * Channels with no entry are skipped, and a call with no arguments does nothing.
     */
    override fun flushPublishedMessage(vararg channels: String) {
        channels.forEach {
            this.mPublishedMessage.remove(it)
        }
    }

    /**
     * For a known channel this returns the stored set itself, so changes made by the caller change
     * the store; an unknown channel gets a new set that is not stored.
     */
    override fun getPublishedMessages(channel: String): MutableSet<String> {
        return this.mPublishedMessage[channel] ?: mutableSetOf()
    }

    /**
     * Votes are only ever appended, so the same widget id can appear more than once.
     */
    override fun addWidgetPredictionVoted(id: String, optionId: String) {
        this.arrPredictionWidgetVote.add(SavedWidgetVote(id, optionId))
    }

    override fun getWidgetPredictionVoted(): Array<SavedWidgetVote> {
        return this.arrPredictionWidgetVote.toTypedArray()
    }

    override fun getWidgetPredictionVotedAnswerIdOrEmpty(id: String?): String {
        // The first matching entry wins, which is the earliest vote saved for that id.
        return getWidgetPredictionVoted().firstOrNull { it.id == id }?.optionId ?: ""
    }

    /**
     * The total can go down with negative input and wraps around on Int overflow.
     */
    override fun addPoints(points: Int) {
        mPoint += points
    }

    override fun getTotalPoints() = mPoint

    override fun shouldShowPointTutorial() = mShowPointTutorial

    override fun pointTutorialSeen() {
        mShowPointTutorial = false
    }

    override fun addWidgetNumberPredictionVoted(
        id: String,
        widgetVoteList: List<NumberPredictionVotes>
    ) {
        // Copying into a set drops any new vote equal to one already stored, but earlier votes for
        // the same widget id are kept rather than replaced.
        val numberPredictionStoredVotes = getWidgetNumberPredictionVoted().toMutableSet()
        widgetVoteList.forEach {
            numberPredictionStoredVotes.add(
                NumberPredictionSavedWidgetVote(
                    widgetId = id,
                    optionId = it.optionId ?: "",
                    number = it.number
                )
            )
        }
        listNumberPredictionVote = numberPredictionStoredVotes.toMutableList()
    }

    override fun getWidgetNumberPredictionVoted(): Array<NumberPredictionSavedWidgetVote> {
        return listNumberPredictionVote.toTypedArray()
    }
}
