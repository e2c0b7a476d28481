/*
 * Holds the state behind a story pager: the ordered stories, each story's page list and active
 * page, the read page ids, and the poll and quiz answer state. updateStories rebuilds all of it
 * from a fresh story list and user data. It fills the read ids, builds quiz and poll state, ranks
 * stories by completion status, then creates per-story page state and publishes the pager items.
 * changeActiveStory and changeActivePage drive activeStoryState, which pairs the active story with
 * its active page read from storiesData. markPageRead and answerQuiz update local flows at once
 * and pass saving and tracking to use cases.
 */
package com.torsano.data

import com.torsano.Storyteller
import com.torsano.domain.audio.AudioController
import com.torsano.domain.entities.arePageReadStatusDisabled
import com.torsano.domain.entities.areSwipedStoriesDisabled
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.AutoReloadConfig
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryReadOrderingMode
import com.torsano.domain.usecases.data.CompletionStatus
import com.torsano.domain.usecases.data.InitialPageSelector
import com.torsano.domain.usecases.data.StoryComparators
import com.torsano.domain.usecases.data.StoryReadStatus
import com.torsano.domain.usecases.interactions.MarkPageAsReadUseCase
import com.torsano.domain.usecases.interactions.SavePollAnswerAndTrackUseCase
import com.torsano.domain.usecases.interactions.SaveQuizAnswerAndTrackUseCase
import com.torsano.data.platform.LogcatLogger
import com.torsano.remote.dtos.PageType
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.pager.storiesDataModelProvider
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class StoryPagerViewModel(
    val loadingManager: LoadingManager,
    private val markPageAsReadUseCase: MarkPageAsReadUseCase,
    private val getInitialPageUseCase: InitialPageSelector,
    val orderStoriesInTheListUseCases: StoryComparators,
    internal val savePollAnswerAndTrack: SavePollAnswerAndTrackUseCase,
    private val voteQuizUseCase: SaveQuizAnswerAndTrackUseCase,
    private val datasourceManager: ScopeContainerRegistry,
    private val coroutineScope: CoroutineScope,
    internal val loggingService: LogcatLogger,
    val globalMuteStateManager: AudioController,
) {
    private var loadJob: Job? = null

    /**
     * Set only by updateStories; when true, every story is ranked as NeverOpened.
     */
    var ignoreReadState: Boolean = false
        private set
    var sortEnabled: Boolean = true
        private set
    var readOrderingMode: StoryReadOrderingMode = StoryReadOrderingMode.Default
        private set

    /**
     * loading is this same flow object under a second name.
     */
    val loadingState = MutableStateFlow<Boolean>(false)
    val loading: MutableStateFlow<Boolean> = loadingState

    /**
     * Replaced whole by updateStories and markPageRead; an empty result is stored as
     * StoryItem.EMPTY_LIST rather than a fresh empty list.
     */
    internal val storyPagerItems: MutableStateFlow<List<StoryItem>> = MutableStateFlow(StoryItem.EMPTY_LIST)
    val pageChangeEvents = MutableSharedFlow<Unit>()

    /**
     * Sorted stories from the last updateStories; changeActiveStory, getStoryById and markPageRead
     * look stories up here.
     */
    internal val pagerStories = MutableStateFlow<List<Story>>(emptyList())

    val activeStoryAnimated = MutableStateFlow<Boolean>(true)

    val activeStory: MutableStateFlow<Story?> = MutableStateFlow(null)

    /**
     * Replay 1 with a drop-oldest buffer means tryEmit in changeActivePage never fails, and a new
     * collector gets the latest signal at once.
     */
    val activePageChanged = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Re-emits when the active story changes or activePageChanged fires; transformLatest stops the
     * previous story's collection when the story changes. A null story gives null, and a story
     * with no storiesData entry or no active page emits nothing.
     */
    val activeStoryState = activeStory
        .transformLatest { story ->
            if (story != null) {
                // onStart adds one signal so the current active page is emitted right away,
                // without waiting for a page change.
                activePageChanged
                    .map { Unit }
                    .onStart { emit(Unit) }
                    .collect {
                        // The signal carries only Unit, so the page is read from storiesData each
                        // time it fires.
                        val activePage = storiesData[story.id]?.activePage?.value
                        if (activePage != null) {
                            emit(
                                ActiveStoryState(
                                    story = story,
                                    page = activePage,
                                )
                            )
                        }
                    }
            } else {
                emit(null)
            }
        }
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Same pairing as activeStoryState, but null stories are skipped and the flow completes after
     * its first state.
     */
    val activeStoryOnce = activeStory.filterNotNull().transformLatest { story ->
        activePageChanged
            .map { Unit }
            .onStart { emit(Unit) }
            .collect {
                val activePage = storiesData[story.id]?.activePage?.value
                if (activePage != null) {
                    emit(
                        ActiveStoryState(
                            story = story,
                            page = activePage,
                        )
                    )
                }
            }
    }.map { it }.take(1)

    // User data
    internal val readPageIds = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * Both maps are replaced wholesale by updateStories; quizStates is keyed by quiz id, which may
     * be null.
     */
    internal var pollStates = emptyMap<String, PollState>()
    internal var quizStates = emptyMap<String?, QuizData>()

    /**
     * Only this read takes the object lock; updateStories assigns quizStates without it.
     */
    @Synchronized
    fun getQuizStates(): Map<String?, QuizData> = quizStates

    // Items
    internal var storiesData = ConcurrentHashMap<String, StoryPageState>()
    fun getStoryById(storyId: String): Story? = pagerStories.value.firstOrNull { it.id == storyId }
    /**
     * 1-based; a story missing from pagerStories gives 0, since indexOf returns -1.
     */
    fun getStoryPosition(story: Story): Int = 1 + pagerStories.value.indexOf(story)
    /**
     * A page whose story is not in pagerStories is searched for in Story.EMPTY instead.
     */
    fun getPagePosition(page: Page): Int = 1 + (getStoryById(page.storyId) ?: Story.EMPTY).pages.indexOf(page)
    fun getPageById(pageId: String): Page? {
        // Searches storiesFlow, not pagerStories; the two differ when createStoriesData left a
        // story out.
        return storiesFlow.value.flatMap { it.pages }.firstOrNull { it.id == pageId }
    }
    /**
     * Started eagerly, so value always tracks storyPagerItems even with no collector.
     */
    val storiesFlow: StateFlow<List<Story>> = storyPagerItems
        .map { items -> items.map { it.story } }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    // Ids of the questions that already have an answer
    fun getUnansweredQuestionIds() = quizStates.values
        .flatMap { it.questions.values }
        .filter { it.answerFlow.value != null }
        .map { it.id }
        .toSet()

    /**
     * Returns true for a story with no pages, since all on an empty list is true.
     */
    fun areAllPagesRead(story: Story): Boolean = story.pages.map { it.id }.all(readPageIds::contains)

    /**
     * The order matters: readPageIds and quizStates must be filled before createStoriesData, which
     * uses both to pick each story's initial page.
     */
    fun updateStories(
        aStoryList: List<Story>,
        aReadPages: Set<String>,
        aPollVotes: Set<String>,
        aQuizAnswers: Map<String, String?>,
        completedStories: Set<String>,
        swipedStories: Set<String>,
        sortEnabled: Boolean,
        ignoreReadState: Boolean,
        readOrderingMode: StoryReadOrderingMode,
        autoReloadConfig: AutoReloadConfig,
    ) {
        // Set new ordering settings and clear the active story.
        this.sortEnabled = sortEnabled
        this.ignoreReadState = ignoreReadState
        this.readOrderingMode = readOrderingMode
        // activeStoryState emits null until changeActiveStory is called on the new list.
        this.activeStory.value = null

        // feedUserData
        this.readPageIds.clear()
        val readPageIdList = aReadPages.toList()
        // With read status disabled the set stays empty, so no story with pages counts as fully
        // read.
        if (!Storyteller.arePageReadStatusDisabled()) {
            this.readPageIds.addAll(readPageIdList)
        }

        this.quizStates = emptyMap()
        val questionsPerId = mutableMapOf<String, Quiz>()
        val pagesPerQuiz = mutableMapOf<String?, MutableList<Page>>()
        val questionsIdsPerQuiz = mutableMapOf<String?, MutableSet<String>>()
        // Every quiz page, summary pages included, is grouped by quiz id; only non-summary pages
        // add a question. A non-summary page with no question id throws and aborts the whole
        // update.
        aStoryList
            .flatMap { it.pages }
            .filter { it.type == PageType.QUIZ }
            .forEach { page ->
                val quiz = page.engagementData.quiz
                pagesPerQuiz.getOrPut(quiz.quizId) { mutableListOf() }.add(page)
                questionsIdsPerQuiz.getOrPut(quiz.quizId) { mutableSetOf() }.apply {
                    if (!quiz.isSummary) {
                        val questionId = quiz.questionId ?: error("feedQuizData quiz.questionId is null")
                        add(questionId)
                        questionsPerId[questionId] = quiz
                    }
                }
            }
        // Quizzes with questions and their answers
        val quizData = questionsIdsPerQuiz.map { (quizId, questionIds) ->
            quizId to questionIds.map { questionId ->
                val answerId = aQuizAnswers[questionId]
                // True only when the key is present with a null value; a non-null answer goes into
                // answerFlow instead.
                val answered = aQuizAnswers.contains(questionId) && answerId == null
                val question = questionsPerId[questionId] ?: error("feedQuizData questionAnswers do not contain key=$questionId")
                questionId to QuestionData(
                    id = questionId,
                    answers = question.answers,
                    answerFlow = MutableStateFlow(answerId),
                    answered = MutableStateFlow(answered)
                )
            }.toMap()
                .let { questions ->
                    val pages = pagesPerQuiz[quizId] ?: error("feedQuizData pagesFromQuiz do not contain quizId=$quizId")
                    // A one-slot drop-oldest buffer lets tryEmit in answerQuiz succeed with no
                    // collector.
                    QuizData(
                        questions = questions,
                        pages = pages.toList(),
                        answerProvided = MutableSharedFlow(
                            extraBufferCapacity = 1,
                            onBufferOverflow = BufferOverflow.DROP_OLDEST
                        )
                    )
                }
        }.toMap()
        this.quizStates = quizData

        // Polls with selected options
        this.pollStates = emptyMap()
        // Starts from the just-cleared map, so only polls from aStoryList remain, keyed by page
        // id.
        val pollData = pollStates.toMutableMap()
        aStoryList
            .flatMap { it.pages }
            .filter { it.type == PageType.POLL }
            .forEach { page ->
                val poll = page.engagementData.poll
                // The first option whose id is in aPollVotes; with no voted option the selection
                // is null.
                val selectedOption = poll.options.firstOrNull { aPollVotes.contains(it.id) }
                pollData[page.id] = PollState(MutableStateFlow(selectedOption?.id))
            }
        this.pollStates = pollData

        // Order stories
        val areSwipedStoriesDisabled = Storyteller.areSwipedStoriesDisabled()

        // StartedAware survives only when swiped stories are enabled and it was requested; every
        // other case becomes Default.
        val effectiveOrderingMode = when {
            areSwipedStoriesDisabled -> StoryReadOrderingMode.Default
            readOrderingMode != StoryReadOrderingMode.StartedAware -> StoryReadOrderingMode.Default
            else -> StoryReadOrderingMode.StartedAware
        }

        val effectiveSwipedStories =
            if (areSwipedStoriesDisabled) {
                emptySet()
            } else {
                swipedStories
            }

        val storyReadStatuses =
            aStoryList.map { story ->
                val totalPageCount = story.pages.size
                val totalPagesReadCount = story.pages.count { page -> page.id in readPageIds }
                val allPagesRead = totalPageCount == totalPagesReadCount
                val allPagesSwipedThrough = completedStories.contains(story.id)

                // Cases are tried in order. Example: a 3-page story with 3 pages read is Completed
                // even if it is also in the swiped set. The totalPageCount check must come before
                // allPagesRead, because 0 == 0 would otherwise mark an empty story Completed.
                val completed =
                    when {
                        // (Do not store/use completed state, if ignoring read state completed has no meaning)
                        ignoreReadState -> {
                            CompletionStatus.NeverOpened
                        }
                        totalPageCount == 0 -> {
                            CompletionStatus.NeverOpened
                        }
                        allPagesRead -> {
                            CompletionStatus.Completed
                        }
                        allPagesSwipedThrough -> {
                            CompletionStatus.NeverOpened
                        }
                        effectiveSwipedStories.contains(story.id) -> {
                            CompletionStatus.InProgress
                        }
                        else -> {
                            CompletionStatus.NeverOpened
                        }
                    }

                StoryReadStatus(
                    story = story,
                    progress = completed,
                )
            }

        // With sorting off, rankingOrder is used whatever the ordering mode.
        val comparator: Comparator<in StoryReadStatus> =
            when {
                !sortEnabled -> StoryComparators.rankingOrder
                effectiveOrderingMode == StoryReadOrderingMode.StartedAware -> {
                    StoryComparators.defaultItemOrder
                }
                else -> {
                    StoryComparators.defaultEntryOrder
                }
            }

        // sortedWith is stable, so stories that compare equal keep their input order.
        val sortedStories = storyReadStatuses.sortedWith(comparator).map { it.story }

        // feedStories
        this.storiesData = ConcurrentHashMap()

        // May hold fewer stories than sortedStories, since duplicate ids and stories whose setup
        // throws are left out; pagerStories below still gets the full sorted list.
        val storiesWithPages = this.createStoriesData(sortedStories)
        this.storyPagerItems.value = storiesWithPages.map {
            StoryItem(
                story = it,
                pagesRead = this.areAllPagesRead(it),
            )
        }.ifEmpty { StoryItem.EMPTY_LIST }

        this.pagerStories.update { sortedStories }

        coroutineScope.launch {
            loadJob?.cancel()
            loadJob = coroutineContext[Job]
        }
    }

    /**
     * Keeps the first story for each id and builds its page state with an initial page chosen from
     * the read ids and quiz state. An exception is logged and skips only that story; the rest
     * continue.
     */
    fun createStoriesData(stories: List<Story>): ArrayList<Story> {
        val storiesWithPages = arrayListOf<Story>()

        val storiesWithoutDuplicates = stories.distinctBy { it.id }

        storiesWithoutDuplicates.forEach { story ->
            try {
                val initialPage = getInitialPageUseCase.selectInitialPage(
                    story = story,
                    readPages = this.readPageIds,
                    quizToPages = this.quizStates.mapValues { it.value.pages },
                    answeredQuestions = getUnansweredQuestionIds()
                )

                // Pages are also deduplicated by id, keeping the first occurrence.
                val storyPageState = StoryPageState(
                    story = story,
                    pages = MutableStateFlow(story.pages.distinctBy { it.id }),
                    activePage = MutableStateFlow(initialPage)
                )

                // Each story copies the map and swaps in the copy rather than writing into the
                // shared map.
                storiesData = ConcurrentHashMap(storiesData.toMutableMap().apply {
                    put(story.id, storyPageState)
                })

                storiesWithPages.add(story)
            } catch (ex: Exception) {
                loggingService.error("addStoriesData failed", ex, "StoriesDataModel")
            }
        }
        return storiesWithPages
    }

    /**
     * Only stories already in storiesData change; any other story is ignored. The existing pages
     * and activePage flows are reused, so collectors stay attached and see the new deduplicated
     * page list, while the active page is left unchanged.
     */
    fun refreshStoryPages(story: Story) {
        val updatedData = storiesData.toMutableMap()
        updatedData[story.id]?.let { currentPageState ->
            currentPageState.pages.value = story.pages.distinctBy { it.id }

            updatedData[story.id] = StoryPageState(
                story = story,
                pages = currentPageState.pages,
                activePage = currentPageState.activePage
            )
        }
        this.storiesData = ConcurrentHashMap(updatedData)
    }

    fun changeActiveStory(story: Story, animated: Boolean) {
        // Both checks throw IllegalStateException: the story must equal an entry in pagerStories
        // and have storiesData, which fails for a story dropped by createStoriesData.
        check(pagerStories.value.contains(story)) { "changeActiveStory pagerStories does not contain story=$story" }
        check(this.storiesData[story.id] != null) { "changeActiveStory Required value was null. StoriesData storyId=${story.id} storiesData.size=${storiesData.size}" }

        // Set before activeStory, so the flag already matches when activeStory emits.
        activeStoryAnimated.value = animated
        activeStory.value = story
    }

    fun changeActivePage(page: Page) {
        // A page from a story without page state is logged and ignored.
        val storyPageState = this.storiesData[page.storyId]
        if (storyPageState == null) {
            loggingService.warn("changeActivePage storiesData does not contain storyId=${page.storyId}", null, "StoriesDataModel")
            return
        }
        storyPageState.activePage.value = page
        // Sends only a signal; activeStoryState re-reads the page from storiesData.
        activePageChanged.tryEmit(Unit)
    }

    /**
     * Does nothing when read status is disabled. The use case is called only when the story and
     * page are found and the page is not yet in readPageIds. Then every registered component's
     * view model that lacks the id gets it added and its items rebuilt.
     */
    fun markPageRead(storyId: String, pageId: String) {
        if (!Storyteller.arePageReadStatusDisabled()) {
            val story = this.pagerStories.value.firstOrNull { it.id == storyId }
            val page = story?.getPage(pageId)

            if (story != null && page != null && !readPageIds.contains(page.id)) {
                markPageAsReadUseCase.markPageAsRead(story, page)
            }

            // Local display update
            datasourceManager.allComponents()
                .map {
                    (it as ClipsComponent).storiesDataModelProvider.get() as StoryPagerViewModel
                }
                .forEach { datasource ->
                    if (!datasource.readPageIds.contains(pageId)) {
                        val pageIds = listOf(pageId)
                        if (!Storyteller.arePageReadStatusDisabled()) {
                            datasource.readPageIds.addAll(pageIds)
                        }
                        // Rebuilt so each item's pagesRead flag reflects the newly added id.
                        datasource.storyPagerItems.value = datasource.storyPagerItems.value
                            .map {
                                StoryItem(
                                    story = it.story,
                                    pagesRead = datasource.areAllPagesRead(it.story)
                                )
                            }
                            .ifEmpty { StoryItem.EMPTY_LIST }
                    }
                }
        }
    }

    /**
     * Updates the local answer state synchronously, then saves and tracks the answer in a launched
     * coroutine. A missing quiz id, question id, quiz entry or question throws before any state
     * changes.
     */
    fun answerQuiz(
        story: Story,
        page: Page,
        quiz: Quiz,
        answerId: String,
        playbackMode: String,
        dataSource: StorytellerDataSource,
        quizAnswers: Map<String, String>?
    ) {
        val quizId = quiz.quizId ?: error("answerQuizQuestion quiz.quizId is null")
        val questionId = quiz.questionId ?: error("answerQuizQuestion quiz.questionId is null")

        val quizData = this.quizStates[quizId] ?: error("answerQuizQuestion quizData[quizId] does not contain quizId=$quizId")
        // The page is last when it equals the final non-summary page of the quiz; summary pages
        // are ignored.
        val isLastPageOfQuiz = quizData.pages
            .filter { quiz -> !quiz.engagementData.quiz.isSummary }
            .lastOrNull() == page
        // Taken before answerFlow is set, so the use case gets the count from before this answer.
        val previousQuizAnswerCount = quizData.answeredCount()

        val question = quizData.questions[questionId] ?: error("answerQuizQuestion questionId=$questionId is not present in quizData=$quizData")
        question.answerFlow.value = answerId
        val answerEventEmitted = quizData.answerProvided.tryEmit(Unit)
        if (!answerEventEmitted) {
            error("answerQuizQuestion Could not emit onAnswerProvided quizId=$quizId")
        }
        // Launched so the caller does not wait for the save.
        coroutineScope.launch {
            voteQuizUseCase.saveQuizAnswer(
                story,
                page,
                quizId,
                quiz,
                questionId,
                answerId,
                playbackMode,
                isLastPageOfQuiz,
                previousQuizAnswerCount,
                dataSource,
                quizAnswers
            )
        }
    }
}
