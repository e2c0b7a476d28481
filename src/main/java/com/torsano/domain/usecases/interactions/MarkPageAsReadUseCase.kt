package com.torsano.domain.usecases.interactions

import com.torsano.data.platform.LogcatLogger
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

/**
 * Records a page as read in the user's status store and saves the store.
 */
class MarkPageAsReadUseCase internal constructor(
    internal val interactionEventUseCase: InteractionEventUseCase,
    internal val loggingService: LogcatLogger,
    internal val storiesSource: StoriesSource,
) {
    /**
     * Callers check first that read status is enabled. Throws ClassCastException unless the
     * status store is a UserStatusRepositoryImpl.
     */
    fun markPageAsRead(story: Story, page: Page) {
        val statusRepository = storiesSource.userStatusRepository as UserStatusRepositoryImpl
        statusRepository.addReadPage(page.id)
        statusRepository.save()
    }
}
