/*
 * Defines a live GraphQL subscription, built on Apollo's Subscription interface, that streams
 * statistics for one match: frame scores, clock times and per-frame points and breaks. The
 * companion object supplies the query text, name and id. Variables are written by the variables
 * adapter, and each incoming payload is parsed by the response adapter into the nested Data,
 * Statistics, MatchHistory and Frame classes. These classes mirror the query's selection set field
 * for field, so editing the query string means changing them, the adapters and the selections
 * together.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import io.velbetia.worldsnookertour.adapter.MatchStatusSubSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.MatchStatusSubSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.MatchStatusSubSubscriptionSelections

/**
 * Optional.Absent and Optional.Present(null) are distinct states, so an explicit null matchId is
 * not the same as leaving the argument unset.
 */
data class MatchStatusSubSubscription(
  val matchId: Optional<String?> = Optional.Absent
) : Subscription<MatchStatusSubSubscription.Data> {

  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    MatchStatusSubSubscription_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
    MatchStatusSubSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data", io.velbetia.worldsnookertour.type.Subscription.type)
      .selections(MatchStatusSubSubscriptionSelections.__root).build()

  data class Data(
    val statistics: Statistics?
  ) : Subscription.Data

  /**
   * Every field here is nullable; across the whole tree, Match.id is the only non-null value.
   */
  data class Statistics(
    val match: Match?,
    val status: String?,
    val statusMeta: String?,
    val homePlayerFrames: Int?,
    val awayPlayerFrames: Int?,
    val clockTime: String?,
    val currentFrameStartTime: String?,
    val homePlayer: Boolean?,
    val matchHistory: MatchHistory?
  )

  data class Match(
    val id: String
  )

  /**
   * Both the list and its entries may be null.
   */
  data class MatchHistory(
    val frames: List<Frame?>?
  )

  data class Frame(
    val frameNumber: Int?,
    val homePlayerPoints: Int?,
    val awayPlayerPoints: Int?,
    val homePlayerFiftyPlusBreaks: Int?,
    val awayPlayerFiftyPlusBreaks: Int?
  )

  companion object {
    /**
     * The ${'$'} escape yields a literal dollar sign, so $matchId reaches the server as a GraphQL
     * variable instead of a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "subscription MatchStatusSub(${'$'}matchId: String) { statistics(matchId: ${'$'}matchId) { match { id } status statusMeta homePlayerFrames awayPlayerFrames clockTime currentFrameStartTime homePlayer matchHistory { frames { frameNumber homePlayerPoints awayPlayerPoints homePlayerFiftyPlusBreaks awayPlayerFiftyPlusBreaks } } } }"

    const val OPERATION_ID: String =
        "5abe570f704210d0b161c62700b49e9e8e9c3e9aae5723f532ec99cf8db6aa99"

    const val OPERATION_NAME: String = "MatchStatusSub"
  }
}
