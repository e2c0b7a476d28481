/*
 * Defines the PlayerBreak GraphQL subscription for the Apollo Kotlin runtime, together with the
 * typed shape of each result it pushes. The runtime reads the id, text and name from the companion
 * constants, writes the optional matchId through the variables adapter, and parses each payload
 * into Data through the response adapter. PlayerBreak and PlayerIndex mirror the selection set in
 * the document string.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.PlayerBreakSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.PlayerBreakSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.PlayerBreakSubscriptionSelections

data class PlayerBreakSubscription(
  val matchId: Optional<String?> = Optional.Absent
) : Subscription<PlayerBreakSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    PlayerBreakSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PlayerBreakSubscription_ResponseAdapter.Data.obj()

  /**
   * Ties the selection tree to the schema's Subscription type under a root field named data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.velbetia.worldsnookertour.type.Subscription.type
  )
    .selections(PlayerBreakSubscriptionSelections.__root)
    .build()

  companion object {
    const val OPERATION_ID: String =
        "7ec420d1a52234ea33940bd2328d927d1f21acd120dda57ae62e97d35bd0da70"

    const val OPERATION_NAME: String = "PlayerBreak"

    // The backslashes keep $matchId as a GraphQL variable reference rather than Kotlin string
    // interpolation.
    val OPERATION_DOCUMENT: String
      get() =
          "subscription PlayerBreak(\$matchId: String) { playerBreak(matchId: \$matchId) { sequenceNumber matchId playerIndex { homePlayer index } clockTime } }"
  }

  data class Data(
    val playerBreak: PlayerBreak?
  ) : Subscription.Data

  data class PlayerBreak(
    val sequenceNumber: Int?,
    val matchId: String?,
    val playerIndex: PlayerIndex?,
    val clockTime: String?
  )

  /**
   * Unlike the fields of PlayerBreak, both fields here are non-null.
   */
  data class PlayerIndex(
    val homePlayer: Boolean,
    val index: Int
  )
}
