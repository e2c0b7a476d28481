/*
 * Describes a GraphQL subscription that reports the start of a fixture, with matchId as an
 * optional filter. The Apollo runtime reads the operation's id, text and name from the companion
 * constants. It serializes the Optional matchId through
 * StartOfFixtureSubscription_VariablesAdapter and parses each payload into Data and
 * StartOfFixture, which carry only sequenceNumber and matchId.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.StartOfFixtureSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.StartOfFixtureSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.StartOfFixtureSubscriptionSelections

/**
 * matchId defaults to Optional.Absent, matching the nullable String variable in the document.
 * Absent and Optional.Present(null) remain distinct values for the variables adapter to write.
 */
data class StartOfFixtureSubscription(val matchId: Optional<String?>  = Optional.Absent) :
    Subscription<StartOfFixtureSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The adapter receives this to read the Optional matchId; withDefaultValues is passed through
    // unchanged.
    StartOfFixtureSubscription_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = StartOfFixtureSubscription_ResponseAdapter.Data.obj()

  /**
   * Pairs the Subscription root type with StartOfFixtureSubscriptionSelections.__root, which
   * mirrors the two fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder( name = "data", type = io.velbetia.worldsnookertour.type.Subscription.type)
          .selections(StartOfFixtureSubscriptionSelections.__root)
          .build()

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "subscription StartOfFixture(\$matchId: String) { startOfFixture(matchId: \$matchId) { sequenceNumber matchId } }"

    const val OPERATION_ID: String =
        "0a459d8d838aa495cbb0ea1773ebb0005a9af48886805698159a5b852045448e"

    const val OPERATION_NAME: String = "StartOfFixture"
  }

  /**
   * startOfFixture is nullable, so a payload may carry no fixture data.
   */
  data class Data(val startOfFixture: StartOfFixture?) : Subscription.Data

  /**
   * Both fields are nullable, so callers must handle a start event that lacks a sequence number or
   * match id.
   */
  data class StartOfFixture(
    val sequenceNumber: Int?,
    val matchId: String?
  )
}
