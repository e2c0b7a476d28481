/*
 * Keeps in-memory copies of the user's status lists (read pages, poll and quiz answers, viewed
 * clips and cards, swiped stories), loaded once from PreferenceService at construction. All access
 * goes through methods synchronized on the instance, so the lists change only under that lock.
 * Changes stay in memory until save() turns the lists into a trimmed UserStatusStore and writes it
 * back. applyReadStatus reads the same lists to mark pages as read and restore poll and quiz
 * selections.
 */
package com.torsano.data.stories

import com.torsano.data.storage.PreferenceService
import com.torsano.domain.entities.UserStatusStore
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus

internal class UserStatusRepositoryImpl(
    private val readStatusService: PreferenceService,
    inMemoryClipLikeService: InMemoryClipLikeService,
    inMemoryClipShareService: InMemoryClipShareService
) : StoryStatusRepository {

    /**
     * Each field calls getUserStatusStore() separately and copies its list, so later edits never
     * touch the loaded store object.
     */
    internal val readPages =
        readStatusService.getUserStatusStore().readPagesStore.toMutableList()
    private val pollAnswers =
        readStatusService.getUserStatusStore().pollAnswerStore.toMutableList()
    /**
     * The persisted quiz store may be null, in which case quiz answers start empty; entries are
     * questionId-to-answer pairs.
     */
    private val quizAnswers =
        readStatusService.getUserStatusStore().quizAnswerStore?.toMutableList()
            ?: mutableListOf()
    internal val clipsViewed =
        readStatusService.getUserStatusStore().viewedClipsStore.toMutableList()
    private val cardsViewed =
        readStatusService.getUserStatusStore().completedStoriesStore.toMutableList()
    private val swipedStories =
        readStatusService.getUserStatusStore().swipedStoriesStore.toMutableList()

    @Synchronized
    fun addReadPage(pageId: String) {
        // A linear contains check skips duplicates, so each id appears once and the list keeps
        // insertion order.
        if (!readPages.contains(pageId)) {
            readPages.add(pageId)
        }
    }

    @Synchronized
    fun addSwipedStory(storyId: String) {
        if (!swipedStories.contains(storyId)) {
            swipedStories.add(storyId)
        }
    }

    @Synchronized
    fun addPollAnswer(answerId: String) {
        if (!pollAnswers.contains(answerId)) {
            pollAnswers.add(answerId)
        }
    }

    @Synchronized
    fun addQuizAnswer(questionId: String, answer: String?) {
        // Only the first answer recorded for a question is kept; a later call with the same
        // questionId is ignored even if its answer differs, and a null answer is stored as well.
        if (!quizAnswers.map { it.first }.contains(questionId)) {
            quizAnswers.add(questionId to answer)
        }
    }

    @Synchronized
    override fun addCardViewed(storyId: String) {
        if (!cardsViewed.contains(storyId)) {
            cardsViewed.add(storyId)
        }
    }

    @Synchronized
    fun addClipsViewed(clipIds: List<String>) {
        // Unlike the other add methods this appends without a duplicate check; repeated ids stay
        // in memory until buildStore() runs the list through distinct().
        clipsViewed.addAll(clipIds)
    }

    @Synchronized
    fun clear() {
        // Only the in-memory lists are emptied; the persisted store keeps its old contents until
        // save() is called.
        readPages.clear()
        pollAnswers.clear()
        quizAnswers.clear()
        clipsViewed.clear()
        cardsViewed.clear()
        swipedStories.clear()
    }

    @Synchronized
    fun buildStore(): UserStatusStore {
        // Read pages, clips, cards and swiped stories are capped at 4000 entries, while poll and
        // quiz answers are capped at 1000.
        val store = UserStatusStore(
            readPagesStore = trimToLast(readPages, 4000),
            pollAnswerStore = trimToLast(pollAnswers, 1000),
            quizAnswerStore = trimToLast(quizAnswers, 1000),
            viewedClipsStore = trimToLast(clipsViewed, 4000),
            completedStoriesStore = trimToLast(cardsViewed, 4000),
            swipedStoriesStore = trimToLast(swipedStories, 4000)
        )

        return store
    }

    @Synchronized
    fun save() {
        // buildStore() is also synchronized, and because the lock is reentrant the snapshot is
        // built and saved within a single hold of it.
        readStatusService.saveUserStatusStore(buildStore())
    }

    @Synchronized
    fun getQuizAnswers(): Map<String, String?> = quizAnswers.toMap()

    @Synchronized
    override fun getReadPages(): Set<String> = readPages.toSet()

    @Synchronized
    fun getCardsViewed(): Set<String> = cardsViewed.toSet()

    @Synchronized
    fun getPollAnswers(): Set<String> = pollAnswers.toSet()

    @Synchronized
    fun getSwipedStories(): Set<String> = swipedStories.toSet()

    @Synchronized
    override fun applyReadStatus(pages: List<Page>): ArrayList<Page> {
        val updatedPages = arrayListOf<Page>()

        pages.forEach {

            val readStatus = if (readPages.contains(it.id)) {
                ReadStatus.READ
            } else {
                ReadStatus.UNREAD
            }

            val page = when (it.type) {
                PageType.POLL -> {
                    val optionIds = it.engagementData.poll.options.map { answer ->
                        answer.id
                    }

                    // firstOrNull keeps optionIds order, so the first option found in pollAnswers
                    // becomes the selection, or null if none matches.
                    val selectedOption = optionIds.intersect(pollAnswers.toSet()).firstOrNull()

                    it.copy(readStatus = readStatus, engagementData =
                        it.engagementData.copy(
                            poll = it.engagementData.poll.copy(selectedAnswer = selectedOption)
                        )
                    )
                }
                PageType.QUIZ -> {
                    val quiz = it.engagementData.quiz
                    val answers = quizAnswers.toMap()
                    // Stored ("q1", null) gives answered=false, timeout=true; ("q1", "a2") gives
                    // answered=true, timeout=false with a2 selected; a missing q1 gives false for
                    // both.
                    val hasAnswer = answers[quiz.questionId] != null
                    // A question stored without an answer counts as answered wrongly
                    val isWrong = answers[quiz.questionId] == null &&
                            answers.containsKey(quiz.questionId)

                    // The option whose id equals the stored answer for this question is marked
                    // selected, and every other option is marked unselected.
                    it.copy(readStatus = readStatus, engagementData =
                        it.engagementData.copy(
                            quiz = quiz.copy(
                                answers = quiz.answers.map { quizAnswer ->
                                    quizAnswer.copy(
                                        isSelected = answers[quiz.questionId] == quizAnswer.id
                                    )
                                }, answered = hasAnswer, timeout = isWrong
                            )
                        )
                    )
                }
                else -> it.copy(
                    readStatus = readStatus
                )
            }
            updatedPages.add(page)

        }

        return updatedPages
    }

    companion object {
        // Keeps the most recent `limit` distinct entries
        private fun <T> trimToLast(list: List<T>, limit: Int): List<T> {
            // distinct() keeps the first occurrence of each entry; with 4005 distinct ids and a
            // limit of 4000, the oldest 5 are dropped.
            val trimmed = list.distinct()
            return if (trimmed.size > limit) trimmed.drop(trimmed.size - limit)
            else trimmed.toList()
        }
    }
}
