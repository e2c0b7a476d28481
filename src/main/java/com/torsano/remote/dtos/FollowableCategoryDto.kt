package com.torsano.remote.dtos

import com.torsano.domain.entities.StorytellerCategory
import kotlinx.serialization.Serializable

/**
 * Serializable category that can be followed, mapped to a [StorytellerCategory].
 */
@Serializable
data class FollowableCategoryDto(
  val name: String,
  val externalId: String,
  val type: String,
  val displayTitle: String? = null,
  val placement: PlacementDto? = null,
  val showInClips: Boolean = false,
  val isFollowable: Boolean = false,
  val availableForNavigation: Boolean = true,
  val action: ActionDto? = null,
  val thumbnailUrl: String? = null
) {
  /**
   * The category's action is never a primary action. A missing placement, action or thumbnail
   * stays null.
   */
  fun toStorytellerCategory(): StorytellerCategory {
    return StorytellerCategory(
      name = name,
      externalId = externalId,
      type = type,
      displayTitle = displayTitle,
      placementDto = placement,
      availableForNavigation = availableForNavigation,
      showInClips = showInClips,
      isFollowable = isFollowable,
      action = action?.toAction(isPrimaryAction = false),
      thumbnailUrl = thumbnailUrl
    )
  }
}
