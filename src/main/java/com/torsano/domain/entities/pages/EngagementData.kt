package com.torsano.domain.entities.pages

import android.os.Parcelable
import com.torsano.domain.entities.polls.Poll
import com.torsano.domain.entities.quiz.Quiz
import kotlinx.parcelize.Parcelize

/** The engagement unit of a page: its poll (poll pages) or its quiz question (quiz pages). */
@Parcelize
data class EngagementData(
    val poll: Poll = Poll(),
    val quiz: Quiz = Quiz(),
) : Parcelable
