/*
 * Defines a GraphQL query that fetches the live status of one match by its id: clock time, frame
 * start time, status text, frames won by each side and the points in each frame. The query carries
 * its own text, name and id. The variables adapter writes matchId into the request, and the
 * response adapter parses the reply into the nested Data, MatchStatus, MatchHistory and Frame
 * classes. rootField links that selection tree to the schema's Query type.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.MatchStatusQuery_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.MatchStatusQuery_VariablesAdapter
import io.velbetia.worldsnookertour.selections.MatchStatusQuerySelections

/**
 * matchId is the only variable, and data class equality makes two queries with the same id compare
 * equal.
 */
data class MatchStatusQuery(
  val matchId: String,
) : Query<MatchStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  data class Data(
    val matchStatus: MatchStatus?,
  ) : Query.Data

  /**
   * Every field here is nullable, so callers must handle a missing match, score or history.
   */
  data class MatchStatus(
    val match: Match?,
    val clockTime: String?,
    val currentFrameStartTime: String?,
    val status: String?,
    val statusMeta: String?,
    val awayPlayerFrames: Int?,
    val homePlayerFrames: Int?,
    val matchHistory: MatchHistory?,
  )

  data class Match(
    val id: String,
  )

  /**
   * Both the list and each frame in it may be null.
   */
  data class MatchHistory(
    val frames: List<Frame?>?,
  )

  data class Frame(
    val awayPlayerPoints: Int?,
    val homePlayerPoints: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "156450027e09c353537a6afd0b1b15ebefb276df70da9b53029483c5fb9bb385"

    /**
     * ${'$'} writes a literal dollar sign so Kotlin does not read $matchId as string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """
        query MatchStatus(${'$'}matchId: ID!) { matchStatus(matchId: ${'$'}matchId) { match { id } clockTime currentFrameStartTime status statusMeta awayPlayerFrames homePlayerFrames matchHistory { frames { awayPlayerPoints homePlayerPoints } } } }
        """.trimIndent()

    const val OPERATION_NAME: String = "MatchStatus"
  }

  override fun adapter(): Adapter<Data> = MatchStatusQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = MatchStatusQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.velbetia.worldsnookertour.type.Query.type
  ).selections(MatchStatusQuerySelections.__root).build()
}
