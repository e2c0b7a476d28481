package com.torsano.domain.entities.quiz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One answer of a quiz question; isSelected marks the answer the user gave. */
@Parcelize
data class QuizAnswer(
    val id: String,
    val isCorrect: Boolean,
    val answer: String,
    val isSelected: Boolean = false,
) : Parcelable
