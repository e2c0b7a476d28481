/*
 * Wraps the binding of an image poll with four answer slots so shared poll code can reach its
 * views through PollItemView. Containers and answer rows are gathered in the same order, so index
 * i of answerCards and of answerRows refer to one answer.
 */
package com.torsano.ui.pager.pages.pollui

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.widget.Space

import com.torsano.R
import com.torsano.databinding.ImagePollItemBinding

internal class ImagePollItemView(val binding: ImagePollItemBinding) : PollItemView {
  /**
   * Built on first use and then reused, as is rows below.
   */
  private val cards by lazy {
    listOf(
        binding.storytellerPollAnswer1Container,
        binding.storytellerPollAnswer2Container,
        binding.storytellerPollAnswer3Container,
        binding.storytellerPollAnswer4Container
    )
  }

  private val rows by lazy {
    listOf(
        binding.storytellerPollAnswer1,
        binding.storytellerPollAnswer2,
        binding.storytellerPollAnswer3,
        binding.storytellerPollAnswer4
    ).map { ImagePollAnswerRow(it) }
  }

  override fun thanksText() = binding.storytellerPollItemFooterThanks

  override fun root() = binding.root

  override fun context() = binding.root.context

  override fun answerCards() = cards

  override fun answerRows() = rows

  override fun selectorBackground() = binding.storytellerPollAnswerSelectorBackground

  override fun seeResultsText() = binding.storytellerPollItemFooterSeeResults

  override fun spaces() = emptyList<Space>()

  override fun voteCountText() = binding.storytellerPollItemFooterVoteCount

  override fun answerSelector() = binding.storytellerPollAnswerSelector

  /**
   * Inflates a new AnimatorSet on each call; the cast throws if the resource's root is not a set.
   */
  override fun selectionAnimator() =
    AnimatorInflater.loadAnimator(context(), R.animator.storyteller_selection_scale_image) as AnimatorSet
}
