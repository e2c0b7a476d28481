/*
 * Checks isFollowed on the state captured when the action was built, then runs onUnfollow or
 * onFollow.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

internal class FollowToggleAction(private val state: ClipFollowableCategoryState, private val onUnfollow: () -> Unit, private val onFollow: () -> Unit) : () -> Unit {
  override fun invoke() {
    if (state.isFollowed) onUnfollow() else onFollow()
  }
}
