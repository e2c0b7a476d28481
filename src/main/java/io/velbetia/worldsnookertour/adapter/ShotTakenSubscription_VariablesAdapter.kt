/*
 * Writes ShotTakenSubscription's matchId variable into the request JSON.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import io.velbetia.worldsnookertour.ShotTakenSubscription

public object ShotTakenSubscription_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: ShotTakenSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
    // The variable is required here. The key is always emitted and the non-null StringAdapter
    // writes it.
    writer.name("matchId")
    StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
  }
}
