/*
 * Declares the Foul GraphQL subscription for an Apollo Kotlin client. An optional matchId is
 * serialized by FoulSubscription_VariablesAdapter. Each pushed event is read by
 * FoulSubscription_ResponseAdapter into Data, which holds a nullable Foul carrying the action id,
 * sequence number, shot and clock times, the penalty and a nested PlayerIndex. id, document and
 * name all return the companion constants.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.FoulSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.FoulSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.FoulSubscriptionSelections

data class FoulSubscription(val matchId: Optional<String?> = Optional.Absent) : Subscription<FoulSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    FoulSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FoulSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.velbetia.worldsnookertour.type.Subscription.type
  ).selections(FoulSubscriptionSelections.__root).build()

  /**
   * Data allows a null foul, so callers must check it before reading any field.
   */
  data class Data(
    val foul: Foul?,
  ) : Subscription.Data

  data class Foul(
    val actionId: String?,
    val sequenceNumber: Int?,
    val matchId: String?,
    val shotTime: String?,
    val penalty: Int?,
    val playerIndex: PlayerIndex?,
    val clockTime: String?,
  )

  /**
   * Unlike every field of Foul, homePlayer and index are non-null, so whenever playerIndex is
   * present both values are set.
   */
  data class PlayerIndex(
    val homePlayer: Boolean,
    val index: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "83447d20116007f4e894d705fd4c7fe5ec8fa196093dbb61dde93e0863d4c931"

    /**
     * The selection nests playerIndex { homePlayer index }, matching the PlayerIndex class, and
     * the escaped dollar signs keep $matchId literal.
     */
    val OPERATION_DOCUMENT: String =
        "subscription Foul(\$matchId: String) { foul(matchId: \$matchId) { actionId sequenceNumber matchId shotTime penalty playerIndex { homePlayer index } clockTime } }"

    const val OPERATION_NAME: String = "Foul"
  }
}
