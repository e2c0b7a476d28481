/*
 * Writes the BallPottedSubscription variables into the request's JSON object. Each of colour and
 * matchId is written only when it is Optional.Present, in that order. An Absent value leaves its
 * key out entirely, while Present(null) is written as JSON null.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

import io.velbetia.worldsnookertour.BallPottedSubscription

public object BallPottedSubscription_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: BallPottedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
    if (value.colour is Optional.Present) {
      writer.name("colour")
      // present() unwraps the Optional so the inner nullable string reaches the writer.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.colour)
    }
    if (value.matchId is Optional.Present) {
      writer.name("matchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.matchId)
    }
  }
}
