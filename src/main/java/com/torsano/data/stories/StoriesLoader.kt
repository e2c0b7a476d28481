/*
 * Turns a fetched story row into the sorted story list the UI shows, and also serves search
 * results and a per-category story count. loadStoriesWithDefaults wraps its filters in a
 * StoryFetchLambda and hands it to loadStories. loadStories emits LOADING, runs the fetch, fetches
 * the poll and quiz units the pages point to, and maps everything through mapStories. The mapped
 * list then goes through a fixed chain: placeholder removal and read status, page read status,
 * card-viewed recording, ad marking, page indexing and sorting. The result is stored in
 * loadedStories and pushed to storiesListRepo, and the delegate hears how loading ended; hasMore
 * and readOrderingMode are shared state taken from each fetched row.
 */
package com.torsano.data.stories

import com.torsano.data.StoryAdsTracker
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.SettingsUnavailableException
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.pages.EngagementData
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.polls.Poll
import com.torsano.domain.entities.polls.PollOption
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.quiz.QuizAnswer
import com.torsano.domain.entities.stories.AutoReloadConfig
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoriesResult
import com.torsano.domain.entities.stories.StoryReadOrderingMode
import com.torsano.domain.entities.stories.StoryTitles
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.settings.entities.Settings
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.domain.settings.entities.StoryAdsConfiguration
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes
import com.torsano.domain.usecases.data.StoryAdRequestUseCase
import com.torsano.domain.usecases.data.StoryAdsRepositoryUseCase
import com.torsano.domain.usecases.data.StoryComparators
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.PollDto
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.StoryOrdering
import com.torsano.remote.dtos.StoryRowDto
import com.torsano.remote.dtos.TriviaQuizDto
import com.torsano.remote.story.StoryRepositoryImpl
import com.torsano.ui.common.orDefault
import com.torsano.ui.common.StoryRepoDelegate
import com.torsano.ui.common.ListLoadingState
import com.torsano.ui.list.StoryListData
import com.torsano.ui.search.DatePostedFilter
import com.torsano.ui.search.SearchInput
import java.util.concurrent.CancellationException

/**
 * Some dependencies are cast to concrete types inside the methods: statusRepo to
 * UserStatusRepositoryImpl, settingsRepository to SettingsRepositoryImpl, storyRemoteDataSource to
 * StoryRepositoryImpl in searchStories, and the ad use case's repository to StoryAdsTracker.
 * Passing other implementations makes those calls throw ClassCastException.
 */
internal class StoriesLoader(
    internal val loggingService: LogcatLogger,
    private val storiesListRepo: StoriesListHolder,
    private val statusRepo: StoryStatusRepository,
    internal val delegate: StoryRepoDelegate,
    internal val storyRemoteDataSource: StoryRepository,
    private val pollDtoRepo: ReadStoriesFetcher,
    private val quizDtoRepo: SwipedStoriesFetcher,
    private val settingsRepository: SettingsRepository,
    internal val userAttributes: StorytellerUserAttributes,
    internal val userService: UserIdentityRepository,
    private val markStoryAsAdRequesterUseCase: StoryAdRequestUseCase,
    private val markPageAsAdRequesterUseCase: StoryAdsRepositoryUseCase,
) {

    /**
     * Last full result of loadStories, ad entries included, together with the auto-reload
     * settings; it starts EMPTY and is replaced, not merged, on each load.
     */
    var loadedStories = StoriesResult.EMPTY
        private set
    /**
     * Taken from the row's enableReadUnreadOrdering, and true when the row or the flag is null;
     * mapStories also copies it into every story's showNew.
     */
    var hasMore = true
        private set
    /**
     * StartedAware only when the row's ordering is STARTED_AWARE; any other ordering or a null row
     * gives Default.
     */
    var readOrderingMode: StoryReadOrderingMode = StoryReadOrderingMode.Default
        private set

    suspend fun loadStoriesWithDefaults(
        forceRefresh: Boolean,
        categories: List<String>? = null,
        firstCategory: String? = null,
        secondCategory: String? = null,
        thirdCategory: String? = null,
        searchInput: SearchInput? = null,
    ) {
        // A null categories list becomes an empty list and the other filters pass through as they
        // are; loadStories invokes the lambda once to get the row.
        loadStories(
            fetch = StoryFetchLambda(this, categories.orEmpty(), firstCategory, secondCategory, thirdCategory, searchInput, forceRefresh),
        )
    }

    /**
     * Calls the search API directly rather than going through loadStories, so no loading state is
     * emitted and nothing is mapped or stored; the raw row is returned.
     */
    suspend fun searchStories(input: SearchInput): StoryRowDto? {
        val customAttributes = userAttributes.customAttributes
        val userId = userService.getPersistedUserId()
        // Needs the concrete repository for its search service; any other StoryRepository makes
        // this cast throw.
        val searchApi = (storyRemoteDataSource as StoryRepositoryImpl).searchAuthorizedApiService
        val datePosted = input.filterSettings.datePosted
        // The ALL filter is sent as the literal "all", other date filters send their own value,
        // and a missing persisted user id is sent as an empty string.
        return searchApi.searchStories(
            input.searchQuery,
            input.filterSettings.sortOrder.serializedValue,
            input.filterSettings.searchOrder.value,
            if (datePosted == DatePostedFilter.ALL) "all" else datePosted.value,
            customAttributes,
            userId.orEmpty(),
        )
    }

    /**
     * Suspends while emitting state and fetching. If the poll or quiz fetch fails, it reports
     * failure to the delegate and throws ContentNotFoundError, leaving loadedStories and the list
     * state as they were. A null fetch result leads to an empty list and DEFAULT list data.
     */
    internal suspend fun loadStories(
        fetch: StoryFetchLambda,
    ) {
        // LOADING is emitted before any fetch, so observers see loading even if the fetch then
        // throws.
        delegate.loadingState.emit(ListLoadingState.LOADING)

        val storyRow = fetch()
        // mapStories sets these two again from the same row, so both places give the same values.
        hasMore = storyRow?.enableReadUnreadOrdering ?: true
        readOrderingMode =
            if (storyRow?.ordering == StoryOrdering.STARTED_AWARE) {
                StoryReadOrderingMode.StartedAware
            } else {
                StoryReadOrderingMode.Default
            }
        val storiesDto = storyRow?.stories

        // Ids of the engagement units behind poll pages, deduplicated across all stories so each
        // poll is fetched once in a single call; poll pages without a unit are skipped.
        val pollUnitIds =
            storiesDto?.flatMap { it.pageDtos }
                ?.filter { it.pageType == PageType.POLL }
                ?.mapNotNull { it.engagementUnit?.id }
                ?.distinct()
                ?.toSet()
                .orEmpty()

        // Null when no page is a poll, so no request is made.
        val polls =
            if (pollUnitIds.isNotEmpty()) {
                try {
                    pollDtoRepo.fetchReadStories(pollUnitIds)
                } catch (thr: Exception) {
                    // Cancellation is rethrown untouched so the coroutine's cancellation keeps
                    // propagating instead of being reported as missing content.
                    if (thr is CancellationException) throw thr
                    // The delegate is told loading failed before the error is thrown, so its
                    // listeners learn of the failure even if the caller drops the exception.
                    delegate.onLoadingFinished(success = false, error = StorytellerError.ContentNotFoundError, storyCount = 0)
                    throw StorytellerError.ContentNotFoundError
                }
            } else {
                null
            }

        // Same as the poll ids but for QUIZ pages; here distinct runs on the pages before mapping,
        // and toSet then removes any repeated unit ids.
        val quizUnitIds = storiesDto?.flatMap { it.pageDtos }?.filter { it.pageType == PageType.QUIZ }?.distinct()?.mapNotNull { it.engagementUnit?.id }?.toSet().orEmpty()
        val quizzes =
            if (quizUnitIds.isNotEmpty()) {
                try {
                    quizDtoRepo.fetchSwipedStories(quizUnitIds)
                } catch (thr: Exception) {
                    if (thr is CancellationException) throw thr
                    loggingService.error("Problem loading stories", thr, "Storyteller")
                    delegate.onLoadingFinished(success = false, error = StorytellerError.ContentNotFoundError, storyCount = 0)
                    throw StorytellerError.ContentNotFoundError
                }
            } else {
                null
            }

        // The row's value is multiplied by 1000, so 30 becomes 30000; a null row or value gives 0,
        // which turns auto reload off in the AutoReloadConfig below.
        val realTimeUpdate = (storyRow?.realTimeUpdate?.times(MS_TO_SECONDS)) ?: 0L
        val theme = storyRow?.theme

        // The steps run in this order on the mapped list; ad marking walks stories in their mapped
        // order, before the final sort, so its page counter follows that order.
        val stories =
            (
                try {
                    // Missing settings make mapStories throw; that case is caught here, and
                    // loading carries on with an empty list and still ends as a success.
                    mapStories(storyRow, storiesList = null, quizzes, polls)
                } catch (e: SettingsUnavailableException) {
                    emptyList()
                }
            )
                .updateReReadStatus()
                .applyQuizOverride()
                .markStoryAsCardViewedUsingPageRead()
                .applyAdStrategy()
                .calculateStoryIndex()
                .sort()

        // realTimeUpdate of 0 gives a disabled AutoReloadConfig.
        loadedStories = StoriesResult(stories, AutoReloadConfig(realTimeUpdate != 0L, realTimeUpdate, theme))

        val newStoriesData =
            if (stories.isNotEmpty()) {
                // Ad entries are left out of the list pushed to the UI; an empty result publishes
                // DEFAULT instead.
                StoryListData(stories.filter { !it.isAd }, false)
            } else {
                StoryListData.DEFAULT
            }

        storiesListRepo.state.value = newStoriesData

        // storyCount counts the row's story DTOs, not the mapped list, so placeholders removed
        // later still count; a null row reports 0.
        delegate.onLoadingFinished(success = true, error = null, storyCount = storiesDto?.size ?: 0)
    }

    /**
     * When storiesList is non-null it replaces the row's own stories, but the row is still read
     * for ordering flags and the tile-title setting. Throws SettingsUnavailableException when no
     * settings exist. Poll and quiz pages only get engagement data when their unit is found in
     * polls or trivias; otherwise they fall through to plain pages.
     */
    private fun mapStories(
        storyRow: StoryRowDto?,
        storiesList: List<StoryDto>?,
        trivias: List<TriviaQuizDto>?,
        polls: List<PollDto>?,
    ): List<Story> {
        val settings = settingsRepository.getSettings() ?: throw SettingsUnavailableException()
        hasMore = storyRow?.enableReadUnreadOrdering ?: true
        readOrderingMode =
            if (storyRow?.ordering == StoryOrdering.STARTED_AWARE) {
                StoryReadOrderingMode.StartedAware
            } else {
                StoryReadOrderingMode.Default
            }

        // With neither list present there is nothing to map, so an empty list is returned after
        // the flags are set.
        val stories = storiesList ?: (storyRow?.stories ?: return emptyList())

        return stories.map { storyDto ->
            val pages =
                storyDto.pageDtos
                    .map { page ->
                        val originalPoll = if (page.pageType == PageType.POLL) polls.orEmpty().firstOrNull { it.id == page.engagementUnit?.id } else null
                        val originalTrivia = if (page.pageType == PageType.QUIZ) trivias.orEmpty().firstOrNull { it.engagementUnitId == page.engagementUnit?.id } else null

                        when {
                            originalPoll != null -> {
                                val options =
                                    originalPoll.answers.map { answer ->
                                        PollOption(answer.id, answer.voteCount, answer.title ?: "", answer.imageUrl ?: "")
                                    }
                                val poll =
                                    Poll(
                                        originalPoll.question,
                                        originalPoll.id,
                                        options,
                                        originalPoll.sideBySideLayout,
                                        showTotalVotes = originalPoll.showVoteCount,
                                    )
                                val pageShareMethod = page.shareMethod
                                // A share method set on the page overrides the one in settings,
                                // converted by its name.
                                val shareMethod = if (pageShareMethod != null) ShareMethod.fromName(pageShareMethod.name) else settings.shareMethod

                                Page(
                                    id = page.pageId,
                                    storyId = storyDto.id,
                                    type = page.pageType,
                                    title = page.title,
                                    uri = page.url,
                                    playCardUri = page.playcardUrl,
                                    showSwipeUpUi = page.showSwipeUpUi,
                                    duration = page.duration,
                                    readStatus = ReadStatus.UNREAD,
                                    isSkippable = page.skippable,
                                    deepLink = page.deepLink,
                                    shareMethod = shareMethod,
                                    engagementData = EngagementData(poll),
                                    timestamp = page.timestamp ?: "",
                                    metadata = page.metadata,
                                    background = page.background.toPageBackground(),
                                    action = page.action?.toAction(false),
                                )
                            }
                            originalTrivia != null -> {
                                // A null question list gives a count of 0 and no matching
                                // question, so the page becomes a summary.
                                val questionCount = originalTrivia.questions?.size ?: 0
                                // The page picks its question through questionId.
                                val question = originalTrivia.questions?.firstOrNull { page.questionId == it.id }
                                if (question != null) {
                                    val answers =
                                        question.answers.orEmpty().map { answer ->
                                            QuizAnswer(answer.id, answer.isCorrect ?: false, answer.text ?: "", false)
                                        }
                                    // Quiz pages use the settings' share method and ignore any set
                                    // on the page. For questions with sortOrder 3, 1 and 2, the
                                    // question with 2 sorts to index 1.
                                    page.toPage(
                                        storyDto.id,
                                        settings.shareMethod,
                                        Quiz(
                                            question.id,
                                            originalTrivia.title ?: "",
                                            originalTrivia.id,
                                            false,
                                            question.question ?: "",
                                            page.background.url ?: page.url,
                                            question.duration?.toInt() ?: 0,
                                            answers,
                                            questionCount,
                                            // The question's place in the quiz (from 0), which its counter shows
                                            sortOrder = originalTrivia.questions?.sortedBy { it.sortOrder }?.indexOf(question),
                                        ),
                                    )
                                } else {
                                    // No question matches this page, so it shows the quiz summary
                                    page.toPage(
                                        storyDto.id,
                                        settings.shareMethod,
                                        Quiz(
                                            null,
                                            originalTrivia.title ?: "",
                                            originalTrivia.id,
                                            true,
                                            "",
                                            page.background.url ?: page.url,
                                            answers = emptyList(),
                                            questionCount = originalTrivia.questions?.size ?: 0,
                                            questionIds = originalTrivia.questions?.map { it.id }?.toSet() ?: emptySet(),
                                        ),
                                    )
                                }
                            }
                            else -> {
                                // Covers every other page, including poll or quiz pages whose unit
                                // was not returned; only these pages carry a subtitle URL, empty
                                // when absent.
                                val pageShareMethod = page.shareMethod
                                val shareMethod = if (pageShareMethod != null) ShareMethod.fromName(pageShareMethod.name) else settings.shareMethod

                                Page(
                                    id = page.pageId,
                                    storyId = storyDto.id,
                                    type = page.pageType,
                                    title = page.title,
                                    uri = page.url,
                                    playCardUri = page.playcardUrl,
                                    showSwipeUpUi = page.showSwipeUpUi,
                                    duration = page.duration,
                                    readStatus = ReadStatus.UNREAD,
                                    isSkippable = page.skippable,
                                    deepLink = page.deepLink,
                                    shareMethod = shareMethod,
                                    timestamp = page.timestamp ?: "",
                                    metadata = page.metadata,
                                    background = page.background.toPageBackground(),
                                    subtitleUrl = page.subtitle?.vtt ?: "",
                                    action = page.action?.toAction(false),
                                )
                            }
                        }
                    }
            // showNew comes from the row-level hasMore, so it is the same for every story of one
            // load.
            val isLoaded = hasMore
            // Tile titles show unless the theme explicitly sets show to false.
            val displayTitle = storyRow?.theme?.appearance?.tiles?.title?.show ?: true
            Story(
                id = storyDto.id,
                titles =
                    storyDto.titles.let {
                        // Each title falls back to the story's plain title when the titles object
                        // or that field is null.
                        StoryTitles(
                            it?.internal ?: storyDto.title,
                            it?.longDisplay ?: storyDto.title,
                            it?.shortDisplay ?: storyDto.title,
                        )
                    },
                profilePictureUri = storyDto.profilePictureUrl,
                readStatus = ReadStatus.UNREAD,
                pageCount = storyDto.pageDtos.size,
                isAd = false,
                timestamp = storyDto.timestamp,
                thumbnails =
                    storyDto.thumbnails.let {
                        Thumbnails(it.small, it.medium, it.large)
                    },
                pages = pages,
                categories = storyDto.categories.map { it.toEntity() },
                isLive = storyDto.isLive ?: false,
                isPinned = storyDto.isPinned ?: false,
                chipText = storyDto.chipText,
                customLiveChipText = storyDto.customLiveChipText,
                publishAt = storyDto.publishAt,
                sortOrder = storyDto.sortOrder,
                isClip = false,
                showNew = isLoaded,
                metadata = storyDto.metadata,
                showTileTitle = displayTitle,
                eyebrow = storyDto.eyebrow,
            )
        }
    }

    /**
     * Drops placeholder stories. A story is READ when every page id is in statusRepo.readPages:
     * pages {a, b} with read {a, b, c} gives READ, and read {a} gives UNREAD. A story with no page
     * ids also ends up READ, since the difference is empty.
     */
    private fun List<Story>.updateReReadStatus(): List<Story> {
        // Locks on the repository instance while its readPages is read; the cast requires
        // UserStatusRepositoryImpl.
        synchronized(statusRepo as UserStatusRepositoryImpl) {
            return this.filterNot { it.isPlaceholder }.map { story ->
                val notReReadable = (story.pageIds subtract statusRepo.readPages.toSet()).isEmpty()
                story.copy(
                    readStatus = if (notReReadable) ReadStatus.READ else ReadStatus.UNREAD,
                )
            }
        }
    }

    /**
     * Page read status comes from statusRepo; each story is copied with its page list replaced.
     */
    private fun List<Story>.applyQuizOverride() =
        this.map { story ->
            story.copy(
                pages =
                    statusRepo.applyReadStatus(story.pages),
            )
        }

    /**
     * Records a card view for each story whose pages are all in the read pages, skipping stories
     * with no pages, and returns the list unchanged.
     */
    private fun List<Story>.markStoryAsCardViewedUsingPageRead(): List<Story> {
        val viewedPageIds = statusRepo.getReadPages()
        return this.filter { story ->
            story.pages.isNotEmpty() && story.pages.all { page -> viewedPageIds.contains(page.id) }
        }.forEach { viewedStory ->
            statusRepo.addCardViewed(viewedStory.id)
        }.run {
            // forEach yields Unit, so the labelled this returns the receiver list rather than the
            // filtered one.
            this@markStoryAsCardViewedUsingPageRead
        }
    }

    /**
     * Marks where ads will be requested, through the ad use case and StoryAdsTracker, and returns
     * the list unchanged. A missing or NoAds ad type, or no story ad configuration, does nothing.
     */
    private fun List<Story>.applyAdStrategy(): List<Story> {
        val adStrategy = (settingsRepository as SettingsRepositoryImpl).getSettings().adType
        if (adStrategy == null || adStrategy == Settings.AdType.NoAds) {
            return this
        }

        val storyAdsConfig = settingsRepository.getSettings().storyAds.configuration ?: return this
        val storyAdsTracker = markPageAsAdRequesterUseCase.storyAdsRepository as StoryAdsTracker

        when (storyAdsConfig) {
            // Ads between pages are decided page by page as the pages are shown
            // (ShouldRequestAdForPageUseCase), so nothing is marked here.
            is StoryAdsConfiguration.BetweenPages -> {}
            is StoryAdsConfiguration.BetweenStories -> {
                // Every story is marked as an ad requester.
                this.forEach {
                    markStoryAsAdRequesterUseCase.markStoryAdRequested(it)
                }
            }
            is StoryAdsConfiguration.BetweenStoriesAndPages -> {
                val config = storyAdsConfig
                // pageTracker numbers pages across all stories starting at 1;
                // lastPreviousPageTracker is the tracker value just after the last placed ad, used
                // to keep buffer pages between ads.
                var pageTracker = 1
                var lastPreviousPageTracker = 0

                this.forEach { story ->
                    story.pages.forEach { page ->
                        val hasAd = (pageTracker - config.initialIndex) % config.frequency == 0 && pageTracker > config.initialIndex
                        val nextPageTracker = pageTracker + 1
                        // && binds tighter than ||, so the page at initialIndex is taken whatever
                        // the buffer, while other pages also need next - last >= buffer. In the
                        // example, tracker 2 is taken and sets last to 3, then tracker 5 gives 6 -
                        // 3 = 3 >= 2 and is taken too.
                        if (hasAd && nextPageTracker - lastPreviousPageTracker >= config.buffer || pageTracker == config.initialIndex) {
                            // True when fewer than buffer pages follow this one in its story:
                            // index 1 of a 3-page story with buffer 2 gives 1 + 2 > 2.
                            val isPageClose = story.pages.indexOf(page) + config.buffer > story.pages.lastIndex
                            // If the buffer doesn't fit in the rest of this story, request the ad after the story instead
                            if (isPageClose) {
                                markStoryAsAdRequesterUseCase.markStoryAdRequested(story)
                            } else {
                                storyAdsTracker.apply {
                                    // Page-level ad: the page id moves into loadedAdIds and out of
                                    // pageAdIds.
                                    loadedAdIds.add(page.id)
                                    pageAdIds.remove(page.id)
                                }
                            }
                            lastPreviousPageTracker = nextPageTracker
                        }
                        pageTracker = nextPageTracker
                    }
                    // After a story, pageTracker is one past its last page, and a story ad is
                    // marked when at least buffer steps have passed since the last ad. For a
                    // 3-page first story with an ad at tracker 2, tracker ends at 4 and 4 - 3 = 1
                    // < 2, so no second ad is marked.
                    if ((pageTracker - lastPreviousPageTracker >= config.buffer) || pageTracker == config.initialIndex) {
                        markStoryAsAdRequesterUseCase.markStoryAdRequested(story)
                        lastPreviousPageTracker = pageTracker
                    }
                }
            }
        }
        return this
    }

    /**
     * Stores each page's position within its story in the page's mutable originalIndex; this runs
     * before sort, which reorders stories, not pages.
     */
    private fun List<Story>.calculateStoryIndex(): List<Story> {
        this.forEach { story ->
            story.pages.forEachIndexed { idx, page -> page.originalIndex = idx }
        }
        return this
    }

    /**
     * sortedWith is stable, so stories that are equal under defaultStoryOrder keep their mapped
     * order.
     */
    private fun List<Story>.sort(): List<Story> =
        this.sortedWith(StoryComparators.defaultStoryOrder)

    /**
     * Asks the remote source for the number of stories with this tag, sending the user's custom
     * attributes and persisted id.
     */
    suspend fun fetchStoriesCount(categoryTag: String): Int =
        try {
            val customAttributes = userAttributes.customAttributes
            val userId = userService.getPersistedUserId()
            // Any exception other than cancellation is logged, and the count is reported as 0.
            storyRemoteDataSource.fetchStoryCount(categoryTag, customAttributes, userId).count.orDefault()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            loggingService.error("Problem fetching stories count", e, "Storyteller")
            0
        }

    companion object {
        /**
         * Multiplier applied to the row's realTimeUpdate in loadStories.
         */
        private const val MS_TO_SECONDS = 1000L
    }
}
