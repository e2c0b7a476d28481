/*
 * Rebuilds local user state from activity fetched for the persisted user id. invoke clears the
 * story status store and refills it with poll answers, read pages, swiped stories, quiz answers
 * and viewed clips. It also pushes likes, viewed clips and follows into in-memory clip caches and
 * hands card ids to the card use cases. It saves the store last. Several steps cast injected
 * interfaces to concrete classes, so other implementations fail with ClassCastException.
 */
package com.torsano.domain.usecases.interactions

import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.usecase.clip.ClipDomainRepositoryHolder
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.stories.InMemoryClipLikeService
import com.torsano.data.stories.InMemoryClipLikeServiceImpl
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.data.stories.UserActivityRepository
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.areClipViewedStatusDisabled
import com.torsano.domain.entities.areSwipedStoriesDisabled
import com.torsano.domain.usecases.card.DislikeCardsUseCase
import com.torsano.domain.usecases.card.LikeCardsUseCase
import kotlinx.coroutines.flow.update

internal class  SyncUserActivityUseCase(
    private val userActivityDtoRepo: UserActivityRepository,
    private val statusRepo: StoryStatusRepository,
    private val loggingService: LogcatLogger,
    private val inMemoryClipLikeService: InMemoryClipLikeService,
    private val userService: UserIdentityRepository,
    private val clipAddViewedUseCase: RecentClipTracker,
    private val clipAddLikedUseCase: ViewedClipsMarker,
    private val clipAddFollowedUseCase: ClipDomainRepositoryHolder,
    private val cardAddViewedUseCase: LikeCardsUseCase,
    private val cardAddTappedUseCase: DislikeCardsUseCase,
) {

    suspend operator fun invoke() {
        // With no persisted user id, the whole sync is skipped.
        userService.prefsService.persistedUserId()?.let { userId ->
            try {
                userActivityDtoRepo.fetchUserActivity(userId)
            } catch (e: Exception) {
                loggingService.error("Problems with getting user activity data", e, "Storyteller")
                return
            }
            // A successful fetch that leaves no activity also stops here without clearing
            // anything.
            val userActivityData = userActivityDtoRepo.userActivity ?: return
            val statusRepo = this.statusRepo as UserStatusRepositoryImpl
            // Clearing first makes the store hold only what the server sent. The clip like map and
            // viewed-clip cache below are only added to, while follows are replaced.
            statusRepo.clear()

            userActivityData.pollAnswers?.forEach { statusRepo.addPollAnswer(it) }

            userActivityData.readPages?.forEach { statusRepo.addReadPage(it) }

            // With swiped stories disabled, the cleared store keeps no swiped stories at all.
            if (Storyteller.areSwipedStoriesDisabled().not()) {
                userActivityData.swipedStories?.forEach { statusRepo.addSwipedStory(it) }
            }

            userActivityData.clipLikes?.let { clipIds ->
                clipIds.forEach { clipId -> (inMemoryClipLikeService as InMemoryClipLikeServiceImpl).likes[clipId] = true }
                // Each liked id is set true in the like map, then the same ids go to markViewed as
                // a set.
                clipAddLikedUseCase.markViewed(clipIds.toSet())
            }

            userActivityData.quizAnswers?.forEach { statusRepo.addQuizAnswer(it.questionId, it.answerId) }

            userActivityData.clipsViewed?.let { clipIds ->
                synchronized(statusRepo) { statusRepo.clipsViewed.addAll(clipIds) }
                val clipIdSet = clipIds.toSet()
                // Viewed ids always reach the status store, but they reach the clip cache only
                // while viewed status is enabled.
                if (Storyteller.areClipViewedStatusDisabled().not()) {
                    // Mark the clips as viewed in the in-memory clip cache
                    val clipRepository = clipAddViewedUseCase.repository as ClipRepositoryImpl
                    val memoryDataSource = clipRepository.cacheDataSource as ClipMemoryDataSource
                    (memoryDataSource.cacheStorage as ClipCache).viewedClipIds.addAll(clipIdSet)
                }
            }

            userActivityData.following?.let { followedEntities ->
                // Replace the followed categories held in the in-memory clip cache
                val clipRepository = clipAddFollowedUseCase.repository as ClipRepositoryImpl
                val memoryDataSource = clipRepository.cacheDataSource as ClipMemoryDataSource
                (memoryDataSource.cacheStorage as ClipCache).followedCategories.update { followedEntities }
            }

            // Both card lists are turned into sets before being handed over, so duplicate ids are
            // dropped.
            userActivityData.cardsTapped?.let {
                cardAddTappedUseCase.dislikeCards(it.toSet())
            }

            userActivityData.cardsViewed?.let {
                cardAddViewedUseCase.likeCards(it.toSet())
            }

            // Persisting happens once, after every addition; if any earlier step throws, this save
            // does not run.
            statusRepo.save()
        }
    }
}
