package com.torsano.domain.entities.quiz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The quiz data of one quiz page: a question of the quiz (questionId set) or its summary page
 * (isSummary, no questionId). answered/timeout tell whether the user answered the question or let
 * its time run out.
 */
@Parcelize
data class Quiz(
    val questionId: String? = null,
    val title: String = "",
    val quizId: String? = null,
    val isSummary: Boolean = false,
    val question: String = "",
    val background: String = "",
    val timeLimit: Int = 0,
    val answers: List<QuizAnswer> = emptyList(),
    val questionCount: Int = 0,
    val questionIds: Set<String> = emptySet(),
    val sortOrder: Int? = null,
    val answered: Boolean = false,
    val timeout: Boolean = false,
) : Parcelable {

    /** The images the page shows: its background, when it has one. */
    val imageUris: List<String>
        get() = listOf(background).filter { it.isNotEmpty() }
}
