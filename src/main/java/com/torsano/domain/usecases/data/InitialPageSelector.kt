/*
 * Chooses the page a story opens on from the read pages and the answered quiz questions. It finds
 * the furthest completed non-ad page and picks the first unread page from there. If there is none,
 * it falls back to an earlier unread page and then to the first page. An unanswered quiz question
 * between the start and that page can take its place.
 */
package com.torsano.domain.usecases.data

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

internal object InitialPageSelector {
    /**
     * Initial page is the first unread page at or after the furthest completed page of a story.
     * If there is none, an unread page before it is chosen, else the story's first page.
     * An earlier unanswered quiz question of the story takes precedence.
     */
    fun selectInitialPage(
        story: Story,
        readPages: Set<String>,
        quizToPages: Map<String?, List<Page>>,
        answeredQuestions: Set<String>,
    ): Page {
        // Story progress is derived without the ad pages mixed into the story's pages
        val storyProgressWithoutAds = story.pages
            .withIndex()
            .filterNot { it.value.isAd }

        // Indices come from the full page list, ads included, because withIndex runs before the ad
        // filter; e.g. pages [p0, ad, p2] with p0 and p2 complete give 2, and with none complete
        // the result is null.
        val storyProgress = storyProgressWithoutAds.filter { (_, page) ->
            Page.isCompletedForProgress(
                page = page,
                readPages = readPages,
                answeredQuestionIds = answeredQuestions,
            )
        }
            .maxOfOrNull { it.index }

        val actualStartIndex = storyProgress ?: 0
        var initialPage: Page? =
            story.pages.withIndex()
                .dropWhile { it.index < actualStartIndex }
                .firstOrNull { (_, page) ->
                    Page.isUnreadForInitialSelection(
                        page = page,
                        readPages = readPages,
                        answeredQuestionIds = answeredQuestions,
                    )
                }?.value
        if (initialPage == null) {
            // Searches only pages before the progress index; a progress of 0 or null skips this,
            // since no page lies before it.
            initialPage = storyProgress?.takeIf { progress -> progress > 0 }?.let { progress ->
                story.pages.withIndex()
                    .takeWhile { it.index < progress }
                    .firstOrNull { (_, page) ->
                        Page.isUnreadForInitialSelection(
                            page = page,
                            readPages = readPages,
                            answeredQuestionIds = answeredQuestions,
                        )
                    }?.value
            }
            if (initialPage == null) {
                initialPage = story.pages.firstOrNull()
            }
        }
        if (initialPage == null) {
            // Reached only when the story has no pages, because the fallback above otherwise takes
            // the first page.
            throw IllegalArgumentException("Getting initial page failed. storyId=${story.id} does not contain any pages")
        }
        val pagesOfStoryWithQuiz = story.pages
            .filter { Page.isQuiz(it) }
            .map { it.engagementData.quiz.quizId }
            .distinct()
            .let {
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    // Every quiz id the story references must be a key in quizToPages, or error
                    // throws IllegalStateException; pages belonging to other stories are dropped.
                    it.map { quizId -> quizToPages[quizId] ?: error("quizToPages does not contain quizId=$quizId") }
                        .flatten()
                        .filter { it.storyId == story.id }
                }
            }
        val resultPage = if (pagesOfStoryWithQuiz.isNotEmpty()) {
            val quizPages = pagesOfStoryWithQuiz.filter { !it.engagementData.quiz.isSummary }
            // An unanswered non-summary question at or after the start index wins only if it sits
            // before the chosen page; e.g. start 3, chosen page at 6 and an unanswered question at
            // 4 give the question.
            quizPages
                .filter { story.pageIds.indexOf(it.id) >= actualStartIndex }
                .firstOrNull { !Page.isQuizQuestionAnswered(it, answeredQuestionIds = answeredQuestions) }
                ?.takeIf { story.pageIds.indexOf(it.id) < story.pageIds.indexOf(initialPage.id) }
                ?: initialPage
        } else {
            initialPage
        }
        return resultPage
    }
}
