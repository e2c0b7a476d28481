package com.torsano.remote.dtos.card

import com.torsano.domain.entities.card.CardOrdering
import com.torsano.remote.dtos.FollowableCategoryDto
import kotlinx.serialization.Serializable

/**
 * DTO representing a card collection.
 *
 * @property id Unique collection ID.
 * @property name Name of the collection.
 * @property categories List of card categories.
 * @property categoryDetails List of detailed category information.
 * @property cards List of cards.
 * @property ordering How cards are ordered.
 * @property theme Theme info for this collection.
 */
@Serializable
internal data class CardCollectionDto(
  val id: String? = null,
  val name: String? = null,
  val categories: List<String>? = null,
  val categoryDetails: List<FollowableCategoryDto>? = null,
  val cards: List<CardDto>? = null,
  val ordering: CardOrdering? = null,
  val theme: CardThemeDto? = null
)
