/*
 * Serialises the optional matchId variable of MatchStatusSubSubscription into the request JSON.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

import io.velbetia.worldsnookertour.MatchStatusSubSubscription

public object MatchStatusSubSubscription_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: MatchStatusSubSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
    // The key is written only when matchId is Optional.Present. Absent omits it entirely, and
    // Present(null) writes an explicit JSON null.
    if (value.matchId is Optional.Present) {
      writer.name("matchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.matchId)
    }
  }
}
