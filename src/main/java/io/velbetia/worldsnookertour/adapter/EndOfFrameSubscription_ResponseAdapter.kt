package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import io.velbetia.worldsnookertour.EndOfFrameSubscription

public object EndOfFrameSubscription_ResponseAdapter {

  public object Data : Adapter<EndOfFrameSubscription.Data> {
    /**
     * The position of each name here is its branch number in fromJson, so reorder both together or
     * values land in the wrong variable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("endOfFrame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndOfFrameSubscription.Data {
      var _endOfFrame: EndOfFrameSubscription.EndOfFrame? = null

      // Each pass consumes one key; any result with no branch ends the loop, and the object is
      // then built from what was seen.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent key both leave endOfFrame null.
          0 -> _endOfFrame = Adapters._nullable(Adapters._obj(EndOfFrame)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EndOfFrameSubscription.Data(
        endOfFrame = _endOfFrame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndOfFrameSubscription.Data) {
      writer.name("endOfFrame")
      Adapters._nullable(Adapters._obj(EndOfFrame)).toJson(writer, customScalarAdapters, value.endOfFrame)
    }
  }

  public object EndOfFrame : Adapter<EndOfFrameSubscription.EndOfFrame> {
    /**
     * Positions 0 to 4 are the when branches below; for example "clockTime" is index 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "matchId", "clockTime", "homePlayerFrames", "awayPlayerFrames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndOfFrameSubscription.EndOfFrame {
      var _sequenceNumber: Int? = null
      var _matchId: String? = null
      var _clockTime: String? = null
      var _homePlayerFrames: Int? = null
      var _awayPlayerFrames: Int? = null

      // Every field is optional: a key never seen leaves its variable null, and a repeated key
      // keeps its last value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sequenceNumber = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _matchId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clockTime = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _homePlayerFrames = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _awayPlayerFrames = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EndOfFrameSubscription.EndOfFrame(
        sequenceNumber = _sequenceNumber,
        matchId = _matchId,
        clockTime = _clockTime,
        homePlayerFrames = _homePlayerFrames,
        awayPlayerFrames = _awayPlayerFrames
      )
    }

    /**
     * Writes all five pairs in list order, nulls included; no braces are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndOfFrameSubscription.EndOfFrame) {
      writer.name("sequenceNumber")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("matchId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
      writer.name("clockTime")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
      writer.name("homePlayerFrames")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerFrames)
      writer.name("awayPlayerFrames")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerFrames)
    }
  }
}
