/*
 * Wraps the binding of a two-answer poll so shared poll code can reach its views through
 * PollItemView, using TextPollAnswerRow for each answer and supplying no spacers. answerCards and
 * answerRows list answer 1 then answer 2.
 */
package com.torsano.ui.pager.pages.pollui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.widget.Space

import com.torsano.R
import com.torsano.databinding.ShortPollItemBinding

internal class ShortPollItemView(val binding: ShortPollItemBinding) : PollItemView {
  private val rows by lazy {
    listOf(
        binding.storytellerPollAnswer1,
        binding.storytellerPollAnswer2
    ).map { TextPollAnswerRow(it) }
  }

  override fun thanksText() = binding.storytellerPollItemFooterThanks

  override fun root() = binding.root

  override fun context() = binding.root.context

  /**
   * Builds a new two-item list on each call, while rows is cached after first use.
   */
  override fun answerCards() = listOf(binding.storytellerPollAnswer1Container, binding.storytellerPollAnswer2Container)

  override fun answerRows() = rows

  override fun selectorBackground() = binding.storytellerPollAnswerSelectorBackground

  override fun seeResultsText() = binding.storytellerPollItemFooterSeeResults

  override fun spaces() = emptyList<Space>()

  override fun voteCountText() = binding.storytellerPollItemFooterVoteCount

  override fun answerSelector() = binding.storytellerPollAnswerSelector

  /**
   * Loads a fresh AnimatorSet from the short-poll resource on every call.
   */
  override fun selectionAnimator() =
    AnimatorInflater.loadAnimator(context(), R.animator.storyteller_selection_scale_short) as AnimatorSet
}
