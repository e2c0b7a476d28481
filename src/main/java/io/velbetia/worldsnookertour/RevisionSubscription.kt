/*
 * Defines the Revision GraphQL subscription for the Apollo Kotlin runtime, with an optional
 * matchId variable. It follows the same flow as the other subscription: the runtime takes the id,
 * text and name from the companion, serializes variables through the variables adapter, and
 * decodes each pushed payload through the response adapter into Data. Revision and its nested
 * Data1 follow the selection set in the document string.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.RevisionSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.RevisionSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.RevisionSubscriptionSelections

data class RevisionSubscription(
  val matchId: Optional<String?> = Optional.Absent
) : Subscription<RevisionSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    RevisionSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RevisionSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = io.velbetia.worldsnookertour.type.Subscription.type
  )
    .selections(RevisionSubscriptionSelections.__root)
    .build()

  companion object {
    const val OPERATION_ID: String =
        "adfac6aa735cf1610b001d5f032642a6fde704f170236d2216679428527e546e"

    const val OPERATION_NAME: String = "Revision"

    // The escaped dollar signs keep $matchId literal in the GraphQL text.
    val OPERATION_DOCUMENT: String
      get() =
          "subscription Revision(\$matchId: String) { revision(matchId: \$matchId) { actionId data { action actionId } matchId } }"
  }

  data class Data(
    val revision: Revision?
  ) : Subscription.Data

  data class Revision(
    val actionId: String?,
    val data: Data1?,
    val matchId: String?
  )

  /**
   * Holds the nested data field of revision, because the name Data already belongs to the response
   * root in this class.
   */
  data class Data1(
    val action: String?,
    val actionId: String?
  )
}
