/*
 * Exposes the views of one inflated image-answer row through the AnswerViews interface, returning
 * each child straight from the binding, with optionImage giving the row's image view.
 */
package com.torsano.ui.pager.pages.pollui

import com.torsano.databinding.ImagePollAnswerBinding

internal class ImagePollAnswerRow(val binding: ImagePollAnswerBinding) : AnswerViews {
  override fun answerText() = binding.storytellerPollAnswer

  override fun percentGuideline() = binding.storytellerPollGuidelinePercent

  override fun progressBar() = binding.storytellerPollProgressBar

  override fun optionImage() = binding.storytellerPollOptionImage

  override fun percentText() = binding.storytellerPollAnswerPercent

  override fun getRoot() = binding.root
}
