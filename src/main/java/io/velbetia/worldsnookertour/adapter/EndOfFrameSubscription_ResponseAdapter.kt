/*
 * Converts the JSON payload of the end-of-frame subscription to and from
 * EndOfFrameSubscription.Data and its nested EndOfFrame. Data reads or writes the single
 * endOfFrame key and hands its value to the EndOfFrame adapter, wrapped by obj() for the object
 * braces and nullable() for a JSON null. Both adapters are stateless singletons: fromJson builds
 * each result from local variables, and toJson writes keys in RESPONSE_NAMES order.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import io.velbetia.worldsnookertour.EndOfFrameSubscription

public object EndOfFrameSubscription_ResponseAdapter {

  public object Data : Adapter<EndOfFrameSubscription.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("endOfFrame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndOfFrameSubscription.Data {
      // Stays null if the key never appears or its value is JSON null, and in both cases the
      // result has endOfFrame null.
      var _endOfFrame: EndOfFrameSubscription.EndOfFrame? = null

      // Each pass reads one recognised key; any result from selectName other than a listed index
      // ends the loop, and the object is built from whatever was read.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endOfFrame = EndOfFrame.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EndOfFrameSubscription.Data(
        endOfFrame = _endOfFrame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndOfFrameSubscription.Data) {
      // Writes only the key and its value, leaving the enclosing braces to the caller, as obj()
      // supplies them for nested adapters.
      writer.name("endOfFrame")
      EndOfFrame.obj().nullable().toJson(writer, customScalarAdapters, value.endOfFrame)
    }
  }

  public object EndOfFrame : Adapter<EndOfFrameSubscription.EndOfFrame> {
    /**
     * A name's position here is its branch number in fromJson, so inserting or reordering a name
     * means renumbering the when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "matchId", "clockTime", "homePlayerFrames", "awayPlayerFrames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndOfFrameSubscription.EndOfFrame {
      var _sequenceNumber: Int? = null
      var _matchId: String? = null
      var _clockTime: String? = null
      var _homePlayerFrames: Int? = null
      var _awayPlayerFrames: Int? = null

      // All five fields are nullable, so an absent key is not an error; for example,
      // {"homePlayerFrames":4,"matchId":"m1"} gives selectName results 3 then 1, and the result
      // has homePlayerFrames 4, matchId "m1" and the other three fields null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _homePlayerFrames = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _awayPlayerFrames = NullableIntAdapter.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndOfFrameSubscription.EndOfFrame) {
      // Every key is written even when its value is null, so a round trip turns an absent key into
      // an explicit null.
      writer.name("sequenceNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
      writer.name("matchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
      writer.name("clockTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
      writer.name("homePlayerFrames")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerFrames)
      writer.name("awayPlayerFrames")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerFrames)
    }
  }
}
