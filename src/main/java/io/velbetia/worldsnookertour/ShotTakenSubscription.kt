/*
 * Describes a GraphQL subscription that streams shot events for one match, keyed by a required
 * matchId. The Apollo runtime gets the operation's id, text and name from the companion constants.
 * It writes matchId through ShotTakenSubscription_VariablesAdapter and parses each pushed payload
 * with the response adapter into Data, ShotTaken and PlayerIndex. Instances hold only matchId and
 * share no mutable state.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.ShotTakenSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.ShotTakenSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.ShotTakenSubscriptionSelections

/**
 * matchId is non-nullable, matching the String! variable in the document, so every instance always
 * has a value to send.
 */
data class ShotTakenSubscription(val matchId: String) : Subscription<ShotTakenSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passing this lets the variables adapter read matchId; withDefaultValues is forwarded
    // unchanged.
    ShotTakenSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ShotTakenSubscription_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", typed as the schema's Subscription, and takes its selections
   * from ShotTakenSubscriptionSelections.__root, mirroring the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder( name = "data", type = io.velbetia.worldsnookertour.type.Subscription.type)
          .selections(ShotTakenSubscriptionSelections.__root)
          .build()

  companion object {
    // The dollar signs are escaped so the text keeps the literal $matchId variable reference.
    val OPERATION_DOCUMENT: String
      get() = "subscription ShotTaken(\$matchId: String!) { shotTaken(matchId: \$matchId) { actionId sequenceNumber matchId shotTime playerIndex { homePlayer index } clockTime } }"

    const val OPERATION_ID: String =
        "047c4a57ce801039849517d00ec1ebd6c29dc88358b2aaca747a45e25c1c45e6"

    const val OPERATION_NAME: String = "ShotTaken"
  }

  /**
   * shotTaken is nullable, so a payload may arrive without shot data.
   */
  data class Data(val shotTaken: ShotTaken?) : Subscription.Data

  data class ShotTaken(
    val actionId: String?,
    val sequenceNumber: Int?,
    val matchId: String?,
    val shotTime: String?,
    val playerIndex: PlayerIndex?,
    val clockTime: String?
  )

  /**
   * Both fields are non-null, unlike every field of ShotTaken, so the response adapter expects
   * each of them whenever playerIndex is present.
   */
  data class PlayerIndex(
    val homePlayer: Boolean,
    val index: Int
  )
}
