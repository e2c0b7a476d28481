/*
 * Declares the EndOfFrame GraphQL subscription for an Apollo Kotlin client. An optional matchId is
 * written out through EndOfFrameSubscription_VariablesAdapter. Each pushed event is read by
 * EndOfFrameSubscription_ResponseAdapter into Data, which holds a nullable EndOfFrame with the
 * sequence number, match id, clock time and both players' frame counts. id, document and name all
 * return the companion constants.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.EndOfFrameSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.EndOfFrameSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.EndOfFrameSubscriptionSelections

/**
 * matchId defaults to Optional.Absent, which Apollo keeps distinct from Optional.Present(null);
 * the variables adapter decides how each case is written.
 */
data class EndOfFrameSubscription(val matchId: Optional<String?> = Optional.Absent) : Subscription<EndOfFrameSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    EndOfFrameSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = EndOfFrameSubscription_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data, typed as the schema's Subscription type, with its selections
   * taken from EndOfFrameSubscriptionSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.velbetia.worldsnookertour.type.Subscription.type
  ).selections(EndOfFrameSubscriptionSelections.__root).build()

  data class Data(
    val endOfFrame: EndOfFrame?,
  ) : Subscription.Data

  data class EndOfFrame(
    val sequenceNumber: Int?,
    val matchId: String?,
    val clockTime: String?,
    val homePlayerFrames: Int?,
    val awayPlayerFrames: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "d93b1b2596472ade2b0a18d1e95a8f609a796c81e32c4bb37ca2bc8028de8a32"

    /**
     * The backslashes stop Kotlin from reading $matchId as a string template, so the document text
     * carries the literal GraphQL variable.
     */
    val OPERATION_DOCUMENT: String =
        "subscription EndOfFrame(\$matchId: String) { endOfFrame(matchId: \$matchId) { sequenceNumber matchId clockTime homePlayerFrames awayPlayerFrames } }"

    const val OPERATION_NAME: String = "EndOfFrame"
  }
}
