package com.torsano.domain.usecases.data

import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.data.CompletionStatus.Completed
import com.torsano.domain.usecases.data.CompletionStatus.InProgress
import com.torsano.domain.usecases.data.CompletionStatus.NeverOpened
import com.torsano.remote.dtos.ReadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order of stories in a row and in the player, by pin, live, read state, sort order, date and id. */
@RunWith(RobolectricTestRunner::class)
class StoryComparatorsTest {
    private fun story(id: String, sortOrder: Int, read: Boolean = false, pinned: Boolean = false, live: Boolean = false, publishAt: Long? = null) =
        Story.EMPTY.copy(id = id, sortOrder = sortOrder, readStatus = if (read) ReadStatus.READ else ReadStatus.UNREAD,
            isPinned = pinned, isLive = live, publishAt = publishAt)

    private fun order(comparator: Comparator<in StoryReadStatus>, vararg entries: StoryReadStatus) =
        entries.sortedWith(comparator).map { it.story.id }

    @Test
    fun aRowPutsPinnedThenLiveThenUnreadBySortOrderNewestFirst() {
        val stories = listOf(
            story("a", 1, read = true), story("b", 9, read = true, pinned = true), story("c", 9, live = true), story("d", 2),
            story("e", 3, publishAt = 100), story("g", 3, publishAt = 200), story("f", 3, publishAt = 200),
        )
        assertEquals(listOf("b", "c", "d", "f", "g", "e", "a"), stories.sortedWith(StoryComparators.defaultStoryOrder).map { it.id })
    }

    /** By default only completed stories move back; opened and unopened ones keep their sort order. */
    @Test
    fun thePlayerPutsCompletedStoriesLast() {
        val ids = order(StoryComparators.defaultEntryOrder,
            StoryReadStatus(story("x", 1), Completed), StoryReadStatus(story("y", 2), NeverOpened), StoryReadStatus(story("z", 3), InProgress))
        assertEquals(listOf("y", "z", "x"), ids)
    }

    /** Started-aware ordering also puts stories never opened before those in progress. */
    @Test
    fun startedAwareOrderPutsUnopenedBeforeStarted() {
        val ids = order(StoryComparators.defaultItemOrder,
            StoryReadStatus(story("x", 1), Completed), StoryReadStatus(story("y", 2), InProgress), StoryReadStatus(story("z", 3), NeverOpened))
        assertEquals(listOf("z", "y", "x"), ids)
    }

    /** With sorting off the read state counts for nothing: pinned, live, then sort order. */
    @Test
    fun rankingOrderIgnoresTheReadState() {
        val ids = order(StoryComparators.rankingOrder,
            StoryReadStatus(story("x", 1), Completed), StoryReadStatus(story("y", 2), NeverOpened), StoryReadStatus(story("z", 3, live = true), Completed))
        assertEquals(listOf("z", "x", "y"), ids)
    }
}
