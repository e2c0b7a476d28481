package com.torsano.data.stories

import com.torsano.domain.entities.pages.Page

/**
 * The user's read, answer and viewed state of stories, pages and clips (implemented by
 * [UserStatusRepositoryImpl]).
 */
internal interface StoryStatusRepository {
    fun getReadPages(): Set<String>

    fun addCardViewed(storyId: String)

    fun applyReadStatus(pages: List<Page>): List<Page>
}
