/*
 * Decides whether a page may auto-advance: true only when the auto-advance setting is on and the
 * page is no quiz, poll, ad or first reel page, nor part of an ad story.
 */
package com.torsano.ui.pager

import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType
import com.torsano.ui.di.ClipsComponent

class CanAutoAdvance(private val viewModel: StoryPageViewModel) {

    suspend operator fun invoke(page: Page, isFirstPgReel: Boolean): Boolean {
        // Both casts throw ClassCastException if the scope or repository is any other type.
        val autoAdvance = ((viewModel.dataSourceScope as ClipsComponent).parent.settingsRepositoryProvider.get() as SettingsRepositoryImpl).current().autoAdvance

        val isQuiz = page.type == PageType.QUIZ
        val isPoll = page.type == PageType.POLL

        return !isQuiz && !isPoll && !isFirstPgReel && !viewModel.isAdStory && !page.isAd() && autoAdvance
    }
}
