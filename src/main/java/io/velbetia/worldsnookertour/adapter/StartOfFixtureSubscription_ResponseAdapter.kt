/*
 * Converts the start-of-fixture subscription's JSON payload to and from StartOfFixtureSubscription
 * models. Data reads the single "startOfFixture" field and delegates that nested object to
 * StartOfFixture, which reads a nullable sequence number and match id. toJson walks the same two
 * levels in the same field order. No field is required, so absent keys leave their properties
 * null.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import io.velbetia.worldsnookertour.StartOfFixtureSubscription

public object StartOfFixtureSubscription_ResponseAdapter {
  public object Data : Adapter<StartOfFixtureSubscription.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("startOfFixture")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartOfFixtureSubscription.Data {
      var _startOfFixture: StartOfFixtureSubscription.StartOfFixture? = null

      // The loop ends when selectName returns anything but 0, and a repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object, and nullable() turns a JSON null into a null
          // startOfFixture.
          0 -> _startOfFixture =
              StartOfFixture.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return StartOfFixtureSubscription.Data(
        startOfFixture = _startOfFixture
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartOfFixtureSubscription.Data,
    ) {
      writer.name("startOfFixture")
      StartOfFixture.obj().nullable().toJson(writer, customScalarAdapters,
          value.startOfFixture)
    }
  }

  public object StartOfFixture : Adapter<StartOfFixtureSubscription.StartOfFixture> {
    /**
     * Example: for {"matchId":"m9","sequenceNumber":4}, selectName returns 1 and then 0, producing
     * sequenceNumber 4 and matchId "m9"; key order in the JSON does not matter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "matchId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartOfFixtureSubscription.StartOfFixture {
      var _sequenceNumber: Int? = null
      var _matchId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StartOfFixtureSubscription.StartOfFixture(
        sequenceNumber = _sequenceNumber,
        matchId = _matchId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartOfFixtureSubscription.StartOfFixture,
    ) {
      // Writing follows RESPONSE_NAMES order, so the output always has sequenceNumber before
      // matchId, whatever order the input had.
      writer.name("sequenceNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("matchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
    }
  }
}
