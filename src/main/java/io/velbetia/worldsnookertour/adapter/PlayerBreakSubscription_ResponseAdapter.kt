/*
 * Converts the JSON payload of the player-break subscription into PlayerBreakSubscription model
 * objects, and back again. Data reads "playerBreak" through PlayerBreak, which reads its nested
 * "playerIndex" object through PlayerIndex. Fields may arrive in any order and are held in
 * nullable locals until the model is built. Only PlayerIndex has required fields: a missing
 * homePlayer or index aborts parsing, while any other missing field becomes null. toJson writes
 * each field in RESPONSE_NAMES order, nulls included.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.PlayerBreakSubscription

object PlayerBreakSubscription_ResponseAdapter {
  object Data : Adapter<PlayerBreakSubscription.Data> {
    /**
     * If "playerBreak" is absent or null, Data is built with a null playerBreak.
     */
    val RESPONSE_NAMES: List<String> = listOf("playerBreak")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerBreakSubscription.Data {
      var _playerBreak: PlayerBreakSubscription.PlayerBreak? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() steps into the nested object's braces, and nullable() accepts a JSON null in
          // place of it.
          0 -> _playerBreak =
              PlayerBreak.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PlayerBreakSubscription.Data(
        playerBreak = _playerBreak
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerBreakSubscription.Data
    ) {
      writer.name("playerBreak")
      PlayerBreak.obj().nullable().toJson(writer, customScalarAdapters,
          value.playerBreak)
    }
  }

  object PlayerBreak : Adapter<PlayerBreakSubscription.PlayerBreak> {
    /**
     * The four names map to indices 0 to 3 in the when below, so the list and the branches must
     * keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "matchId", "playerIndex",
        "clockTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerBreakSubscription.PlayerBreak {
      // All four start null. {"sequenceNumber":7,"matchId":"m"} gives a PlayerBreak with a null
      // playerIndex and a null clockTime.
      var _sequenceNumber: Int? = null
      var _matchId: String? = null
      var _playerIndex: PlayerBreakSubscription.PlayerIndex? = null
      var _clockTime: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // playerIndex is a nested object, so it goes through obj() and may be null as a whole,
          // even though its own fields are required.
          2 -> _playerIndex = PlayerIndex.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PlayerBreakSubscription.PlayerBreak(
        sequenceNumber = _sequenceNumber,
        matchId = _matchId,
        playerIndex = _playerIndex,
        clockTime = _clockTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerBreakSubscription.PlayerBreak
    ) {
      // Output follows list order, with null values written as JSON nulls.
      writer.name("sequenceNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("matchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
      writer.name("playerIndex")
      PlayerIndex.obj().nullable().toJson(writer, customScalarAdapters,
          value.playerIndex)
      writer.name("clockTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
    }
  }

  object PlayerIndex : Adapter<PlayerBreakSubscription.PlayerIndex> {
    val RESPONSE_NAMES: List<String> = listOf("homePlayer", "index")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerBreakSubscription.PlayerIndex {
      // These locals start null only so that absence can be detected; the values themselves are
      // read with the non-nullable Boolean and Int adapters.
      var _homePlayer: Boolean? = null
      var _index: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in order. For {"index":0}, parsing fails on homePlayer, and if both keys
      // are missing the error names homePlayer. {"homePlayer":true,"index":2} yields
      // PlayerIndex(true, 2).
      return PlayerBreakSubscription.PlayerIndex(
        homePlayer = _homePlayer ?: missingField(reader, "homePlayer"),
        index = _index ?: missingField(reader, "index")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PlayerBreakSubscription.PlayerIndex
    ) {
      // Both fields are non-null in the model, so they are written with the non-nullable adapters
      // and need no null handling.
      writer.name("homePlayer")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
      writer.name("index")
      IntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
  }
}
