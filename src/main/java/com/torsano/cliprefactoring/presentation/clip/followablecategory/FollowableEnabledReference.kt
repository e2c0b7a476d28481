/*
 * Exposes the category's isFollowableEnabled flag as a lambda that reads the flag on each call.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.domain.entities.StorytellerCategory

internal class FollowableEnabledReference(private val category: StorytellerCategory) : () -> Boolean {
  override fun invoke(): Boolean {
    return category.isFollowableEnabled
  }
}
