/*
 * Converts the JSON payload of the foul subscription to and from FoulSubscription.Data, its Foul
 * object and the PlayerIndex object nested inside Foul. Reading descends from Data to Foul to
 * PlayerIndex, with each nested object going through obj() for its braces and nullable() for a
 * JSON null, and writing follows the same path. Every Foul field may be null, but PlayerIndex
 * requires both homePlayer and index. A playerIndex object missing either one therefore fails the
 * whole read instead of yielding null.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import io.velbetia.worldsnookertour.FoulSubscription

public object FoulSubscription_ResponseAdapter {

  public object Data : Adapter<FoulSubscription.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("foul")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FoulSubscription.Data {
      // Left null when the foul key is absent or its value is JSON null.
      var _foul: FoulSubscription.Foul? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _foul = Foul.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FoulSubscription.Data(
        foul = _foul
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FoulSubscription.Data) {
      writer.name("foul")
      Foul.obj().nullable().toJson(writer, customScalarAdapters, value.foul)
    }
  }

  public object Foul : Adapter<FoulSubscription.Foul> {
    /**
     * Seven names, indexed 0 to 6 to match the when branches in fromJson; playerIndex at 5 is the
     * only one parsed as a nested object.
     */
    public val RESPONSE_NAMES: List<String> = listOf("actionId", "sequenceNumber", "matchId", "shotTime", "penalty", "playerIndex", "clockTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FoulSubscription.Foul {
      var _actionId: String? = null
      var _sequenceNumber: Int? = null
      var _matchId: String? = null
      var _shotTime: String? = null
      var _penalty: Int? = null
      var _playerIndex: FoulSubscription.PlayerIndex? = null
      var _clockTime: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _actionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shotTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _penalty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null PlayerIndex, but a present object goes to
          // PlayerIndex.fromJson, which can throw.
          5 -> _playerIndex = PlayerIndex.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FoulSubscription.Foul(
        actionId = _actionId,
        sequenceNumber = _sequenceNumber,
        matchId = _matchId,
        shotTime = _shotTime,
        penalty = _penalty,
        playerIndex = _playerIndex,
        clockTime = _clockTime
      )
    }

    /**
     * Writes the seven keys in RESPONSE_NAMES order, with nulls written explicitly; the braces
     * come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FoulSubscription.Foul) {
      writer.name("actionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionId)
      writer.name("sequenceNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("matchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
      writer.name("shotTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shotTime)
      writer.name("penalty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.penalty)
      writer.name("playerIndex")
      PlayerIndex.obj().nullable().toJson(writer, customScalarAdapters, value.playerIndex)
      writer.name("clockTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
    }
  }

  public object PlayerIndex : Adapter<FoulSubscription.PlayerIndex> {
    public val RESPONSE_NAMES: List<String> = listOf("homePlayer", "index")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FoulSubscription.PlayerIndex {
      // Held as nullable only while reading, so a key that never arrived can be told apart from a
      // read value before the non-null result is built.
      var _homePlayer: Boolean? = null
      var _index: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter and IntAdapter are the non-null adapters, unlike the nullable ones used
          // for Foul's fields.
          0 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so it must throw; for {"index":2} the loop ends with
      // _homePlayer still null and the read fails naming homePlayer.
      return FoulSubscription.PlayerIndex(
        homePlayer = _homePlayer ?: missingField(reader, "homePlayer"),
        index = _index ?: missingField(reader, "index")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FoulSubscription.PlayerIndex) {
      // Both values are non-null Kotlin types here, so the written object always carries a boolean
      // and an integer.
      writer.name("homePlayer")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
      writer.name("index")
      IntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
  }
}
