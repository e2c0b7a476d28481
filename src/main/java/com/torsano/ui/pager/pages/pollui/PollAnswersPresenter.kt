/*
 * Renders a poll page into the host frame and turns a tap on an answer into a recorded vote shown
 * with results. render() resets theme colours, fonts, corner radii, card visibility, scale and
 * elevation, then lays out every option without results. If the page is already voted it replays
 * the selection at once; otherwise it attaches one click listener per option. A click stores the
 * answer, tracks the event and adds the id to the in-memory vote set, then runs animateSelection()
 * and showResults(). Those two share the `voted` flag, `voteJob` and the targets of the combined
 * `selectionAnimator`.
 */
package com.torsano.ui.pager.pages.pollui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleCoroutineScope
import com.torsano.R
import com.torsano.data.stories.InMemoryVoteService
import com.torsano.data.stories.VoteService
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.polls.PollOption
import com.torsano.domain.entities.stories.StoryCategoryResolver
import com.torsano.domain.usecases.analytics.UserActivityTracker
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.DimensionUtils
import com.torsano.ui.common.FontUtils
import com.torsano.ui.pager.pages.StoryPageViewModel
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ViewImpression
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PollAnswersPresenter(
    host: FrameLayout,
    uiMapper: PollItemView,
    pollViewModel: StoryPageViewModel,
    themeHolder: StyledThemeResolver,
    pollUiScope: LifecycleCoroutineScope,
    private val voteService: VoteService,
    private val viewListener: ActionDispatcher?
) : BasePollView(
    host,
    pollViewModel,
    themeHolder,
    pollUiScope,
    uiMapper,
) {
    /**
     * The three animators below are started together through `selectionAnimator`. Their targets
     * are only set in animateSelection(), so that must run before the set is started.
     */
    private val themeProvider: PollThemeHolder = PollThemeHolder(themeHolder)
    private val selectedCardAnimator: AnimatorSet = uiMapper.selectionAnimator
    /**
     * Holds the coroutine that keeps the selection animation running. Cancelling it cancels the
     * animator through awaitSelectionAnimation().
     */
    private var voteJob: Job? = null
    private val selectionScaleAnimator: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.storyteller_selection_scale) as AnimatorSet
    private val borderRotationAnimator: ObjectAnimator =
        AnimatorInflater.loadAnimator(context, R.animator.storyteller_selection_rotation) as ObjectAnimator
    private val selectionAnimator: AnimatorSet = AnimatorSet().apply {
        play(selectionScaleAnimator).with(selectedCardAnimator).with(borderRotationAnimator)
    }

    init {
        rootView = uiMapper.root
        // A page whose view model already has a selected answer starts out voted, so render()
        // replays the result state instead of binding clicks.
        voted = pollViewModel.selectedAnswerId.value != null
    }

    override fun render() {
        // Clearing the host first means a second render() into the same host does not add
        // `uiMapper.root` twice.
        host.removeAllViews()
        host.addView(uiMapper.root)

        // theme overrides
        val uiContext = uiMapper.context
        val theme = themeProvider.themeHolder.resolve(uiContext)
        val poll = theme.engagementUnits.poll
        val answerTextColor = poll.answerTextColor
        val answeredMessageTextColor = poll.answeredMessageTextColor
        val percentBarColor = poll.percentBarColor
        val selectedAnswerBorderColor = poll.selectedAnswerBorderColor
        val selectedAnswerBorderImage = poll.selectedAnswerBorderImage
        val messageLabels = listOf(uiMapper.instructionText, uiMapper.votedLabel, uiMapper.totalVotesLabel)
        // Fonts go to the three message labels plus the percent and answer text of every answer
        // view. Only the message labels take the answered-message colour.
        val allLabels = messageLabels + uiMapper.answerViews.map { listOf(it.percentText, it.answerText) }.flatten()
        for (label in messageLabels) {
            label.setTextColor(answeredMessageTextColor)
        }
        for (label in allLabels) {
            FontUtils.applyFont(label, theme.font)
        }
        for (answer in uiMapper.answerViews) {
            answer.answerText.setTextColor(answerTextColor)
            answer.percentText.setTextColor(answerTextColor)
            answer.percentBar.setBackgroundColor(percentBarColor)
        }
        uiMapper.selectedCard.setCardBackgroundColor(selectedAnswerBorderColor)
        if (selectedAnswerBorderImage != null) {
            DimensionUtils.applyDrawable(uiMapper.selectedBorderImage, selectedAnswerBorderImage)
        }
        // The list is copied so the selected overlay card gets the same corner radius without
        // changing `uiMapper.answerCards`.
        val cards = uiMapper.answerCards.toMutableList()
        cards.add(uiMapper.selectedCard)
        for (card in cards.toList()) {
            // The theme value is in dp and is converted to pixels for the current screen, for
            // example 8 dp at density 2.0 gives 16 px.
            val cornerRadius = theme.buttons.cornerRadius
            // Corner radius is given in dp
            card.radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius.toFloat(),
                uiContext.resources.displayMetrics
            )
        }

        // Walks the cards from last to first and hides each one whose index has no option. With 4
        // cards and 2 options, indices 3 and 2 are hidden and 1 and 0 are shown. getOrNull
        // tolerates spacer or card lists of different length.
        for (index in uiMapper.answerCards.size - 1 downTo 0) {
            // Hide unused options
            if (index > pollViewModel.pollOptions.size - 1) {
                uiMapper.answerCards.getOrNull(index)?.visibility = View.GONE
                uiMapper.answerSpacers.getOrNull(index)?.visibility = View.GONE
                continue
            }
            uiMapper.answerCards.getOrNull(index)?.visibility = View.VISIBLE
            uiMapper.answerSpacers.getOrNull(index)?.visibility = View.VISIBLE
        }
        // With no bitmaps loaded the zip below pairs nothing, so background images are left as
        // they are.
        val bitmaps = pollViewModel.bitmaps.value ?: emptyList()

        // Reset elevation
        for (cardView in uiMapper.answerCards) {
            viewListener?.track(ViewImpression(cardView))
            with (cardView) {
                cardElevation = elevationUnvoted
                // Scale is put back to 1.0 so a card left enlarged by an earlier selection
                // animation starts at normal size.
                updateActiveCardLayout(cardView, 1.0f)
            }
        }

        uiMapper.selectedCard.apply {
            cardElevation = elevationUnvoted
            visibility = View.INVISIBLE
            // The overlay card stays invisible until showResults() makes it visible over the
            // chosen answer.
            updateActiveCardLayout(uiMapper.selectedCard, 1.0f)
        }

        // Apply the icons to the backgrounds
        for ((bitmap, view) in bitmaps.zip(uiMapper.answerViews)) {
            view.backgroundImage?.let {
                if (bitmap != null) it.setImageBitmap(bitmap)
                else it.setImageResource(R.drawable.storyteller_bg_poll_answer)
            }
        }

        // Paint the options without results
        for ((option, data) in pollViewModel.pollOptions.zip(uiMapper.answerViews)) {

            // This is the unanswered layout: percent guideline at 0, percent text gone and answer
            // text centred. showResults() moves the same guideline to the option's vote share.
            ConstraintSet().run {
                clone(data.root)
                setGuidelinePercent(data.percentGuideline.id, 0.toFloat())
                setVisibility(data.percentText.id, View.GONE)
                setHorizontalBias(data.answerText.id, 0.5f)
                applyTo(data.root)
            }

            // Apply text content
            data.answerText.text = option.text
            data.answerText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            data.answerText.maxLines = 2
            // lineCount is not known until the new text is laid out, so the guideline is adjusted
            // in a posted callback.
            scheduleLineLayout(ui = data)
        }
        uiMapper.totalVotesLabel.visibility = View.INVISIBLE
        uiMapper.votedLabel.visibility = View.INVISIBLE
        uiMapper.instructionText.visibility = View.VISIBLE

        // For an already-voted page, start() followed at once by end() puts every animator
        // straight into its final state, so results appear without visible motion. Returning here
        // leaves the cards without click listeners.
        if (voted) {
            animateSelection()
            selectionAnimator.start()
            selectionAnimator.end()
            return
        }

        bindAnswerClicks()
    }

    private fun bindAnswerClicks() {
        // Pairs card i with option i. Cards beyond the option count were hidden above and get no
        // listener.
        for ((view, option) in uiMapper.answerCards.zip(pollViewModel.pollOptions)) {
            view.setOnClickListener(createVoteListener(option))
        }
    }

    private fun animateSelection() {
        // Pins all four edges of the overlay card to the chosen card so the overlay sits exactly
        // on top of it. Nothing happens when no index is selected.
        pollViewModel.selectedIndex.value?.let { singleAnswerIndex ->
            ConstraintSet().run {
                clone(rootView)
                val originalCard = uiMapper.answerCards[singleAnswerIndex]
                val singleCard = uiMapper.selectedCard
                connect(singleCard.id, ConstraintSet.TOP, originalCard.id, ConstraintSet.TOP)
                connect(singleCard.id, ConstraintSet.BOTTOM, originalCard.id, ConstraintSet.BOTTOM)
                connect(singleCard.id, ConstraintSet.LEFT, originalCard.id, ConstraintSet.LEFT)
                connect(singleCard.id, ConstraintSet.RIGHT, originalCard.id, ConstraintSet.RIGHT)
                applyTo(rootView)
            }
        }

        pollViewModel.selectedIndex.value?.let { idx ->
            val view = uiMapper.answerCards[idx]
            selectionScaleAnimator.setTarget(view)
            selectedCardAnimator.setTarget(uiMapper.selectedCard)
            borderRotationAnimator.setTarget(uiMapper.selectedBorderImage)

            // Any earlier animation job is cancelled before a new one starts, so only one job
            // drives `selectionAnimator`.
            voteJob?.cancel()
            voteJob = viewCoroutineScope.launch {
                awaitSelectionAnimation()
            }
            // Only for a fresh vote with auto-advance on does each answer row get a delayed
            // transition. The guideline and visibility changes made next in showResults() then
            // animate bounds first and fade second. Otherwise the job is cancelled, which cancels
            // the animator through invokeOnCancellation.
            if (pollViewModel.autoAdvance.value == true && !voted) {
                TransitionSet().apply {
                    ordering = TransitionSet.ORDERING_SEQUENTIAL
                    addTransition(ChangeBounds()).addTransition(Fade(Fade.IN))
                }.also { transitionSet ->
                    for (answer in uiMapper.answerViews) {
                        TransitionManager.beginDelayedTransition(
                            answer.root, transitionSet
                        )
                    }
                }
            } else {
                voteJob?.cancel()
            }
        }

        // Passing null shows results without the accessibility announcement. Only the click path
        // passes the chosen option.
        showResults(null)
        voted = true
    }

    // Runs the selection animation and stays suspended until cancelled
    private suspend fun awaitSelectionAnimation() = suspendCancellableCoroutine<Unit> { cont ->
        selectionAnimator.start()
        cont.invokeOnCancellation {
            selectionAnimator.cancel()
        }
    }

    private fun showResults(
        selectedAnswer: PollOption?
    ) {
        val pollOptions = pollViewModel.pollOptions
        val summary = pollViewModel.pollSummary.value
        val options = uiMapper.answerViews
        // Despite its name, this holds the AnswerViews row of the chosen option. The announcement
        // below reads the percent text from it.
        var newSelectedAnswerIndex: AnswerViews? = null
        for ((option, data) in pollOptions.zip(options)) {
            // Apply text content
            data.answerText.text = option.text
            // Answer text switches from centred to start-aligned so it sits beside the percent
            // text shown below.
            data.answerText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            data.answerText.maxLines = 2
            scheduleLineLayout(ui = data)
            // update selectedAnswerView
            if (selectedAnswer != null && selectedAnswer.id == option.id) newSelectedAnswerIndex = data
        }
        // Each summary percent becomes the guideline position, for example 25 gives 0.25. The same
        // value fills the formatted percent label, and answer text is biased fully to the start.
        for ((percent, data) in summary.zip(options)) {
            ConstraintSet().run {
                clone(data.root)
                setGuidelinePercent(data.percentGuideline.id, percent / 100f)
                setVisibility(data.percentText.id, View.VISIBLE)
                data.percentText.apply {
                    text = this@PollAnswersPresenter.context.getString(R.string.storyteller_poll_percent_votes, percent)
                }

                setHorizontalBias(data.answerText.id, 0f)
                applyTo(data.root)
            }
        }
        // Only the card whose option id equals the view model's selected id is raised to the voted
        // elevation. The announcement fires once, for the option passed in.
        for ((answer, view) in pollOptions.zip(uiMapper.answerCards)) {
            // Set selected elevation for voted
            view.cardElevation =
                if (answer.id == pollViewModel.selectedAnswerId.value) elevationVoted else elevationUnvoted
            // Announce the vote for accessibility
            if (selectedAnswer != null && selectedAnswer.id == answer.id && newSelectedAnswerIndex != null) host.announceForAccessibility(
                context.getString(
                    R.string.storyteller_poll_announce_vote,
                    selectedAnswer.text,
                    newSelectedAnswerIndex.percentText.text
                )
            )
        }

        // Remove click listeners
        for (view in uiMapper.answerCards) {
            // After results are shown, taps are dropped, impressions stop being tracked and the
            // cards no longer take clicks.
            view.setOnClickListener(null)
            viewListener?.untrack(ViewImpression(view))
            view.isClickable = false
        }

        val selectedAnswerId = pollViewModel.selectedAnswerId.value
        // hasVoted is true only when the selected id has also been added to the in-memory voted
        // set, which the click listener does before calling this method.
        val hasVoted = selectedAnswerId != null &&
            selectedAnswerId in (voteService as InMemoryVoteService).votedAnswerIds

        // The stored counts are summed and one is added for a vote recorded here. For example, 400
        // + 599 with a vote gives 1000.
        val totalVotes = pollViewModel.poll.options.sumOf { it.voteCount } + if (hasVoted) 1 else 0
        val showTotalVotes = pollViewModel.poll.showTotalVotes
        uiMapper.totalVotesLabel.visibility = if (showTotalVotes) View.VISIBLE else View.GONE
        // Exactly one of the total-votes label and the voted label is visible, chosen by the
        // poll's showTotalVotes setting.
        uiMapper.votedLabel.visibility = if (!showTotalVotes) View.VISIBLE else View.GONE
        uiMapper.instructionText.visibility = View.INVISIBLE

        // Large numbers are shown in thousands
        val text = if (totalVotes >= 1000) {
            // Integer division drops the remainder, so 1000 and 1999 both read "1K". The plural
            // form is still chosen from the full count.
            val thousands = totalVotes / 1000
            "${thousands}K"
        } else {
            totalVotes.toString()
        }
        uiMapper.totalVotesLabel.text = uiMapper.context.resources.getQuantityString(
            R.plurals.storyteller_poll_label_votes_plural,
            totalVotes,
            text
        )

        // Show the selected answer card
        uiMapper.selectedCard.apply {
            // The overlay card, already pinned to the chosen card by animateSelection(), becomes
            // visible with raised elevation.
            cardElevation = elevationVoted
            visibility = View.VISIBLE
        }

        // Attach animated border
        DimensionUtils.applyDrawable(
            uiMapper.selectedBorderImage,
            themeHolder.resolve(context).engagementUnits.poll.selectedAnswerBorderImage
        )
    }

    /**
     * Sets X and Y scale together. render() uses 1.0 to undo the selection animation's scaling.
     */
    private fun updateActiveCardLayout(selectionCardView: CardView, scale: Float) {
        selectionCardView.scaleX = scale
        selectionCardView.scaleY = scale
    }

    private fun createVoteListener(data: PollOption): View.OnClickListener {
        return View.OnClickListener {
            val viewModel = pollViewModel
            val store = viewModel.storiesStore
            val story = viewModel.story
            val page = viewModel.page
            val answerId = data.id
            val dataSource = viewModel.dataSource
            val playbackMode = viewModel.playbackMode
            val additionalData = viewModel.additionalData
            // A page with no poll data in the store makes the click throw instead of recording a
            // vote.
            val pollData = store.pollData[page.id]
                ?: error("voteOnPoll pollData does not contain pageId=" + page.id)
            // The answer id is stored before results are drawn, so the elevation and hasVoted
            // checks in showResults() see the new selection.
            pollData.selectedAnswerId.value = answerId
            val useCase = store.savePollAnswerAndTrack
            val storyIndex = store.storyIndex(story)
            val pageIndex = store.pageIndex(page)
            val sourceCategories = dataSource.categories.toList()
            val searchInput = dataSource.searchInput
            val isAudioOn = store.audioState.isAudioOn(AudioCategory.STORIES)
            // The vote is added to the user status repository before the VOTED_POLL activity is
            // sent to the tracker.
            useCase.pollInteraction.userStatusRepository.addVotedAnswer(answerId)
            useCase.tracker.track(
                StorytellerUserActivity(
                    type = StorytellerUserActivity.EventType.VOTED_POLL,
                    storyId = story.id,
                    storyIndex = storyIndex,
                    storyTitle = story.titles.internal,
                    storyDisplayTitle = story.titles.longDisplay,
                    storyPageCount = story.pageCount,
                    isAudioOn = isAudioOn,
                    pageId = page.id,
                    pageType = page.type.value,
                    pageIndex = pageIndex,
                    pageTitle = page.title,
                    pageActionType = page.action?.type?.value,
                    pageHasAction = page.hasAction,
                    pageActionText = page.action?.text,
                    pageActionUrl = UserActivityTracker.actionUrl(page.action?.url, page),
                    pageActionId = page.action?.id,
                    searchTerm = searchInput?.searchQuery,
                    sortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue,
                    searchFilters = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                    playbackMode = playbackMode,
                    isAd = false,
                    pollAnswerId = answerId,
                    categories = story.categoryNames,
                    category = StoryCategoryResolver.resolve(story, sourceCategories),
                    categoryDetails = story.categories,
                    metadata = page.metadata ?: story.metadata,
                    storyEyebrow = story.eyebrow,
                    additionalData = additionalData,
                )
            )
            (voteService as InMemoryVoteService).votedAnswerIds.add(data.id)
            // animateSelection() already shows results without an announcement and sets `voted`.
            // The second showResults() call repeats the layout with the chosen option so the vote
            // is announced for accessibility.
            animateSelection()
            showResults(data)
            // Listener removal repeats what showResults() does, so the cards stay inert after the
            // click.
            for (cardView in uiMapper.answerCards) {
                cardView.setOnClickListener(null)
                viewListener?.untrack(ViewImpression(cardView))
                cardView.isClickable = false
            }
        }
    }

    companion object {
        /**
         * Posting defers the guideline change until the answer text has been laid out and
         * lineCount reflects the new text.
         */
        private fun scheduleLineLayout(ui: AnswerViews) {
            ui.answerText.post {
                adjustTextGuideline(
                    ui
                )
            }
        }

        private fun adjustTextGuideline(
            ui: AnswerViews
        ) {
            // A missing guideline leaves the row unchanged. Text on more than one line sets the
            // guideline to a slightly smaller percent than single-line text.
            val lines = ui.answerText.lineCount
            val rootView = ui.root
            val guide = rootView.findViewById<Guideline>(R.id.storyteller_poll_guideline_text_top)
            guide?.let {
                val constraints = ConstraintSet().apply {
                    clone(rootView)
                    val pct = if (lines > 1) 0.79818183f else 0.8181818f
                    setGuidelinePercent(it.id, pct)
                }
                constraints.applyTo(rootView)
            }
        }
    }
}
