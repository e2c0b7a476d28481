/*
 * Wraps the binding of a four-answer text poll so shared poll code can reach its views through
 * PollItemView. Containers, answer rows and spacers are each listed in slot order 1 to 4, so the
 * same index in answerCards, answerRows and spaces refers to one answer.
 */
package com.torsano.ui.pager.pages.pollui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet

import com.torsano.R
import com.torsano.databinding.TextPollItemBinding

internal class TextPollItemView(val binding: TextPollItemBinding) : PollItemView {
  private val cards by lazy {
    listOf(
        binding.storytellerPollAnswer1Container,
        binding.storytellerPollAnswer2Container,
        binding.storytellerPollAnswer3Container,
        binding.storytellerPollAnswer4Container
    )
  }

  /**
   * Created once on first access, so callers get the same TextPollAnswerRow objects each time.
   */
  private val rows by lazy {
    listOf(
        binding.storytellerPollAnswer1,
        binding.storytellerPollAnswer2,
        binding.storytellerPollAnswer3,
        binding.storytellerPollAnswer4
    ).map { TextPollAnswerRow(it) }
  }

  override fun thanksText() = binding.storytellerPollItemFooterThanks

  override fun root() = binding.root

  override fun context() = binding.root.context

  override fun answerCards() = cards

  override fun answerRows() = rows

  override fun selectorBackground() = binding.storytellerPollAnswerSelectorBackground

  override fun seeResultsText() = binding.storytellerPollItemFooterSeeResults

  /**
   * Rebuilt on every call, unlike cards and rows; the only item view here that returns spacers.
   */
  override fun spaces() = listOf(
      binding.storytellerPollSpace1,
      binding.storytellerPollSpace2,
      binding.storytellerPollSpace3,
      binding.storytellerPollSpace4
  )

  override fun voteCountText() = binding.storytellerPollItemFooterVoteCount

  override fun answerSelector() = binding.storytellerPollAnswerSelector

  override fun selectionAnimator() =
    AnimatorInflater.loadAnimator(context(), R.animator.storyteller_selection_scale_text) as AnimatorSet
}
