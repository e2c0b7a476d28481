/*
 * Converts the JSON payload of the match-status subscription into MatchStatusSubSubscription model
 * objects, and back again. Data reads the top-level "statistics" object through Statistics.
 * Statistics passes its "match" object to Match and its "matchHistory" object to MatchHistory,
 * which reads an array of Frame objects. Each fromJson collects fields into local nullable
 * variables in whatever order the keys arrive, and builds the model only after the field loop
 * ends. Each toJson writes every field, nulls included, in the fixed order of its RESPONSE_NAMES.
 * The adapters hold no state beyond those name lists.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.MatchStatusSubSubscription

object MatchStatusSubSubscription_ResponseAdapter {
  object Data : Adapter<MatchStatusSubSubscription.Data> {
    /**
     * The position of a name in this list is the number selectName returns and the when branch
     * that handles it, so the list and the branches must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("statistics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MatchStatusSubSubscription.Data {
      // Starts as null, so a payload without a "statistics" key still yields a Data whose
      // statistics is null, not an error.
      var _statistics: MatchStatusSubSubscription.Statistics? = null
      while (true) {
        // The loop ends once selectName returns a value that no branch matches. If a key repeats,
        // the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() steps into the nested object's braces around Statistics' own field loop, and
          // nullable() accepts a JSON null in place of the object.
          0 -> _statistics =
              Statistics.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MatchStatusSubSubscription.Data(
        statistics = _statistics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MatchStatusSubSubscription.Data
    ) {
      // This method opens no object itself, so the caller must already have begun one; each name
      // is written just before its value.
      writer.name("statistics")
      Statistics.obj().nullable().toJson(writer, customScalarAdapters,
          value.statistics)
    }
  }

  object Statistics : Adapter<MatchStatusSubSubscription.Statistics> {
    /**
     * The nine names map to indices 0 to 8 in the when below; for example "clockTime" is index 5
     * and lands in _clockTime.
     */
    val RESPONSE_NAMES: List<String> = listOf("match", "status", "statusMeta",
        "homePlayerFrames", "awayPlayerFrames", "clockTime", "currentFrameStartTime",
        "homePlayer", "matchHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MatchStatusSubSubscription.Statistics {
      // Every local starts null and every model field is nullable. A payload of only
      // {"status":"x"} therefore yields a Statistics with eight null fields rather than failing.
      var _match: MatchStatusSubSubscription.Match? = null
      var _status: String? = null
      var _statusMeta: String? = null
      var _homePlayerFrames: Int? = null
      var _awayPlayerFrames: Int? = null
      var _clockTime: String? = null
      var _currentFrameStartTime: String? = null
      var _homePlayer: Boolean? = null
      var _matchHistory: MatchStatusSubSubscription.MatchHistory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _match = Match.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _statusMeta = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Frame counts are read as nullable Ints: {"homePlayerFrames":3,"awayPlayerFrames":5}
          // gives 3 and 5, and a count whose key is absent stays null.
          3 -> _homePlayerFrames =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _awayPlayerFrames =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _currentFrameStartTime =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _homePlayer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _matchHistory =
              MatchHistory.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Built only after the loop, so the order of keys in the input does not matter.
      return MatchStatusSubSubscription.Statistics(
        match = _match,
        status = _status,
        statusMeta = _statusMeta,
        homePlayerFrames = _homePlayerFrames,
        awayPlayerFrames = _awayPlayerFrames,
        clockTime = _clockTime,
        currentFrameStartTime = _currentFrameStartTime,
        homePlayer = _homePlayer,
        matchHistory = _matchHistory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MatchStatusSubSubscription.Statistics
    ) {
      // Output always follows this fixed order whatever order the input had, and null fields are
      // written as explicit JSON nulls.
      writer.name("match")
      Match.obj().nullable().toJson(writer, customScalarAdapters,
          value.match)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("statusMeta")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMeta)
      writer.name("homePlayerFrames")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerFrames)
      writer.name("awayPlayerFrames")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerFrames)
      writer.name("clockTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
      writer.name("currentFrameStartTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.currentFrameStartTime)
      writer.name("homePlayer")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
      writer.name("matchHistory")
      MatchHistory.obj().nullable().toJson(writer, customScalarAdapters,
          value.matchHistory)
    }
  }

  object Match : Adapter<MatchStatusSubSubscription.Match> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MatchStatusSubSubscription.Match {
      // id is the only required field in this file. If its key never appears, _id stays null and
      // the missingField branch below is taken.
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField stops parsing with an error naming "id" instead of producing a Match with no
      // id.
      return MatchStatusSubSubscription.Match(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MatchStatusSubSubscription.Match
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object MatchHistory : Adapter<MatchStatusSubSubscription.MatchHistory> {
    val RESPONSE_NAMES: List<String> = listOf("frames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MatchStatusSubSubscription.MatchHistory {
      // There are two levels of nullability. "frames":[{"frameNumber":1},null] gives a two-element
      // list whose second item is null, while "frames":null gives a null list.
      var _frames: List<MatchStatusSubSubscription.Frame?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: Frame.obj() reads one object, nullable() allows
          // null elements, list() reads the array, and the outer nullable() allows the whole array
          // to be null.
          0 -> _frames =
              Frame.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MatchStatusSubSubscription.MatchHistory(
        frames = _frames
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MatchStatusSubSubscription.MatchHistory
    ) {
      writer.name("frames")
      // Writing uses the same chain, so null elements and a null list both round-trip as JSON
      // nulls.
      Frame.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.frames)
    }
  }

  object Frame : Adapter<MatchStatusSubSubscription.Frame> {
    /**
     * These five names map to indices 0 to 4 in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("frameNumber", "homePlayerPoints",
        "awayPlayerPoints", "homePlayerFiftyPlusBreaks", "awayPlayerFiftyPlusBreaks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MatchStatusSubSubscription.Frame {
      var _frameNumber: Int? = null
      var _homePlayerPoints: Int? = null
      var _awayPlayerPoints: Int? = null
      var _homePlayerFiftyPlusBreaks: Int? = null
      var _awayPlayerFiftyPlusBreaks: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every per-frame number is optional. {"frameNumber":2,"homePlayerPoints":64} yields
          // frame 2 with 64 home points and null for the other three fields.
          0 -> _frameNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _homePlayerPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _awayPlayerPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _homePlayerFiftyPlusBreaks =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _awayPlayerFiftyPlusBreaks =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MatchStatusSubSubscription.Frame(
        frameNumber = _frameNumber,
        homePlayerPoints = _homePlayerPoints,
        awayPlayerPoints = _awayPlayerPoints,
        homePlayerFiftyPlusBreaks = _homePlayerFiftyPlusBreaks,
        awayPlayerFiftyPlusBreaks = _awayPlayerFiftyPlusBreaks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MatchStatusSubSubscription.Frame
    ) {
      // Writes all five fields in list order, each through the nullable Int adapter.
      writer.name("frameNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.frameNumber)
      writer.name("homePlayerPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerPoints)
      writer.name("awayPlayerPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerPoints)
      writer.name("homePlayerFiftyPlusBreaks")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.homePlayerFiftyPlusBreaks)
      writer.name("awayPlayerFiftyPlusBreaks")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.awayPlayerFiftyPlusBreaks)
    }
  }
}
