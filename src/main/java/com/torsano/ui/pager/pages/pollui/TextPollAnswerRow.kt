/*
 * Exposes the views of one text-answer row through the AnswerViews interface by returning each
 * child view from the binding, so text polls and short polls share this row type.
 */
package com.torsano.ui.pager.pages.pollui

import androidx.appcompat.widget.AppCompatImageView

import com.torsano.databinding.TextPollAnswerBinding

internal class TextPollAnswerRow(val binding: TextPollAnswerBinding) : AnswerViews {
  // Text answers have no option image.
  override fun optionImage(): AppCompatImageView? = null

  override fun answerText() = binding.storytellerPollAnswer

  override fun percentGuideline() = binding.storytellerPollGuidelinePercent

  override fun progressBar() = binding.storytellerPollProgressBar

  override fun percentText() = binding.storytellerPollAnswerPercent

  override fun getRoot() = binding.root
}
