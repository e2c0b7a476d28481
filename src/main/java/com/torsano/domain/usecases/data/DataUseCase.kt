package com.torsano.domain.usecases.data

import com.torsano.data.StoryPagerViewModel
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.entities.pages.Page

/**
 * Builds the text shared with a story page from the sharing instructions in settings.
 */
internal class DataUseCase(
    private val settingsRepository: SettingsRepository,
    private val storyPagerViewModel: StoryPagerViewModel
) {
    /**
     * Poll pages take the answered or unanswered text by whether the poll was voted on, quiz pages
     * the quiz text, other pages the default or email text. A missing text falls back to the title,
     * a blank line, then the deep link. [LINK] is filled with [deepLink], [TITLE] (name assumed,
     * after the clips' [CLIPDESCRIPTION]) with [title].
     */
    fun getSharingText(title: String, deepLink: String, page: Page, isEmail: Boolean): String {
        val instructions = settingsRepository.getSettings().sharingInstructions
        val template = when {
            Page.isPoll(page) -> {
                val answered = storyPagerViewModel.pollStates[page.id]?.selectedOption?.value != null
                when {
                    answered && isEmail -> instructions.poll.emailAnswered
                    answered -> instructions.poll.answered
                    isEmail -> instructions.poll.emailUnanswered
                    else -> instructions.poll.unanswered
                }
            }
            Page.isQuiz(page) -> instructions.quiz
            isEmail -> instructions.email
            else -> instructions.default
        }
        if (template.isBlank()) return "$title\n\n$deepLink"
        return template
            .replace("[TITLE]", title)
            .replace("[LINK]", deepLink)
    }
}
