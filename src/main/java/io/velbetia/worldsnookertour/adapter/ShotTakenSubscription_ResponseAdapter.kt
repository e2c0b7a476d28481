/*
 * Converts the shot-taken subscription's JSON payload to and from ShotTakenSubscription models.
 * Data reads "shotTaken" through ShotTaken, which reads six fields and passes "playerIndex" on to
 * PlayerIndex, so parsing and writing both descend Data → ShotTaken → PlayerIndex. Each fromJson
 * gathers fields into local variables until selectName stops matching, then builds the model. Each
 * toJson writes names in the same order as RESPONSE_NAMES. Only PlayerIndex's two fields are
 * required; every other field may be absent or null.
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
import io.velbetia.worldsnookertour.ShotTakenSubscription

public object ShotTakenSubscription_ResponseAdapter {
  public object Data : Adapter<ShotTakenSubscription.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("shotTaken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShotTakenSubscription.Data {
      var _shotTaken: ShotTakenSubscription.ShotTaken? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key leaves shotTaken null; a present object is read by
          // ShotTaken inside the obj() wrapper, which handles opening and closing it.
          0 -> _shotTaken =
              ShotTaken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShotTakenSubscription.Data(
        shotTaken = _shotTaken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShotTakenSubscription.Data,
    ) {
      writer.name("shotTaken")
      ShotTaken.obj().nullable().toJson(writer, customScalarAdapters,
          value.shotTaken)
    }
  }

  public object PlayerIndex : Adapter<ShotTakenSubscription.PlayerIndex> {
    public val RESPONSE_NAMES: List<String> = listOf("homePlayer", "index")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShotTakenSubscription.PlayerIndex {
      // Both locals start null, so after the loop a null means the key never arrived.
      var _homePlayer: Boolean? = null
      var _index: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter and IntAdapter are the non-nullable variants, matching the non-null
          // homePlayer and index properties.
          0 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key is missing, missingField throws instead of returning a PlayerIndex; for
      // example, {"index":1} alone fails on homePlayer.
      return ShotTakenSubscription.PlayerIndex(
        homePlayer = _homePlayer ?: missingField(reader, "homePlayer"),
        index = _index ?: missingField(reader, "index")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShotTakenSubscription.PlayerIndex,
    ) {
      writer.name("homePlayer")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
      writer.name("index")
      IntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
  }

  public object ShotTaken : Adapter<ShotTakenSubscription.ShotTaken> {
    /**
     * The index of each name here is the branch number used in fromJson below, so reordering the
     * list means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "actionId",
      "sequenceNumber",
      "matchId",
      "shotTime",
      "playerIndex",
      "clockTime"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShotTakenSubscription.ShotTaken {
      var _actionId: String? = null
      var _sequenceNumber: Int? = null
      var _matchId: String? = null
      var _shotTime: String? = null
      var _playerIndex: ShotTakenSubscription.PlayerIndex? = null
      var _clockTime: String? = null

      // The loop exits as soon as selectName returns anything other than 0 to 5, and a repeated
      // key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _actionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike index in PlayerIndex, sequenceNumber is nullable, so a missing or null value
          // gives null without an error.
          1 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shotTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // playerIndex itself may be null, but when it is present its object must carry both
          // required fields, or PlayerIndex.fromJson fails.
          4 -> _playerIndex =
              PlayerIndex.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShotTakenSubscription.ShotTaken(
        actionId = _actionId,
        sequenceNumber = _sequenceNumber,
        matchId = _matchId,
        shotTime = _shotTime,
        playerIndex = _playerIndex,
        clockTime = _clockTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShotTakenSubscription.ShotTaken,
    ) {
      writer.name("actionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionId)
      writer.name("sequenceNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("matchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
      writer.name("shotTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shotTime)
      writer.name("playerIndex")
      // obj() adds the braces of the nested playerIndex object, and nullable() writes a JSON null
      // when value.playerIndex is null.
      PlayerIndex.obj().nullable().toJson(writer, customScalarAdapters,
          value.playerIndex)
      writer.name("clockTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
    }
  }
}
