/*
 * Converts the endOfFixture subscription payload between JSON and EndOfFixtureSubscription models.
 * Data handles the outer object and passes the nested endOfFixture value to EndOfFixture, which
 * reads two optional fields. toJson mirrors that nesting.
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

import io.velbetia.worldsnookertour.EndOfFixtureSubscription

object EndOfFixtureSubscription_ResponseAdapter {
  object Data: Adapter<EndOfFixtureSubscription.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EndOfFixtureSubscription.Data {
        // Stays null when endOfFixture is absent or null in the response.
        var endOfFixture: EndOfFixtureSubscription.EndOfFixture? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> endOfFixture = EndOfFixture.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return EndOfFixtureSubscription.Data(
            endOfFixture = endOfFixture
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndOfFixtureSubscription.Data
    ) {
        writer.name("endOfFixture")
        EndOfFixture.obj().nullable().toJson(writer, customScalarAdapters, value.endOfFixture)
        }

    val RESPONSE_NAMES = listOf("endOfFixture")
  }

  object EndOfFixture: Adapter<EndOfFixtureSubscription.EndOfFixture> {
    /**
     * Neither field is required, so this never calls missingField; an empty object gives
     * sequenceNumber and matchId both null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EndOfFixtureSubscription.EndOfFixture {
        var sequenceNumber: Int? = null
        var matchId: String? = null

        while (true) {
            // Index 0 is sequenceNumber and 1 is matchId, following RESPONSE_NAMES; any other
            // result from selectName stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return EndOfFixtureSubscription.EndOfFixture(
            sequenceNumber = sequenceNumber,
            matchId = matchId
        )
    }

    /**
     * Writes both keys every time, with JSON null where a field is null.
     */
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndOfFixtureSubscription.EndOfFixture
    ) {
        writer.name("sequenceNumber")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
        writer.name("matchId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
        }

    /**
     * The position of each name is the branch number used in fromJson.
     */
    val RESPONSE_NAMES = listOf("sequenceNumber", "matchId")
  }
}
