/*
 * Converts the JSON payload of the ballPotted subscription to and from the BallPottedSubscription
 * model classes. Data reads the top-level object and hands the nested ballPotted object to
 * BallPotted, which in turn hands playerIndex to PlayerIndex. Parsing and writing both walk this
 * tree from the outside in. Each adapter object holds no state: fromJson keeps fields in local
 * variables until the object's keys run out, then builds the model in one step.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.BallPottedSubscription

object BallPottedSubscription_ResponseAdapter {
  object Data: Adapter<BallPottedSubscription.Data> {
    /**
     * Loops over the object's keys. ballPotted stays null when its key never appears, so an absent
     * field and a JSON null give the same result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BallPottedSubscription.Data {
        var ballPotted: BallPottedSubscription.BallPotted? = null

        while (true) {
            // selectName gives the position of the current key in RESPONSE_NAMES, so 0 means
            // "ballPotted"; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads the value as a nested JSON object, and nullable() returns null for a
                // JSON null before BallPotted parses anything.
                0 -> ballPotted = BallPotted.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BallPottedSubscription.Data(
            ballPotted = ballPotted
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BallPottedSubscription.Data
    ) {
        writer.name("ballPotted")
        BallPotted.obj().nullable().toJson(writer, customScalarAdapters, value.ballPotted)
        }

    /**
     * Order matters here, because each position is the number that the when branches in fromJson
     * match on.
     */
    val RESPONSE_NAMES = listOf("ballPotted")
  }

  object BallPotted: Adapter<BallPottedSubscription.BallPotted> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BallPottedSubscription.BallPotted {
        // Only colour is required. Every other field is read with a nullable adapter and may stay
        // null, while a missing colour makes missingField fail the parse once the loop ends.
        var actionId: String? = null
        var colour: String? = null
        var sequenceNumber: Int? = null
        var matchId: String? = null
        var playerIndex: BallPottedSubscription.PlayerIndex? = null
        var shotTime: String? = null
        var clockTime: String? = null

        while (true) {
            // With this list, the key "matchId" maps to 3 and is stored in matchId. Inserting a
            // name into RESPONSE_NAMES shifts every later index, so the branches must be
            // renumbered along with it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> actionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // StringAdapter is not wrapped in nullable(), so colour must hold a string value
                // rather than null.
                1 -> colour = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> playerIndex = PlayerIndex.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> shotTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Required fields are checked here, after all keys are read, so colour may appear anywhere
        // in the object.
        return BallPottedSubscription.BallPotted(
            actionId = actionId,
            colour = colour ?: missingField(reader, "colour"),
            sequenceNumber = sequenceNumber,
            matchId = matchId,
            playerIndex = playerIndex,
            shotTime = shotTime,
            clockTime = clockTime
        )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, including nulls, whatever key order the parsed
     * input had.
     */
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BallPottedSubscription.BallPotted
    ) {
        writer.name("actionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionId)
        writer.name("colour")
        StringAdapter.toJson(writer, customScalarAdapters, value.colour)
        writer.name("sequenceNumber")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
        writer.name("matchId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
        writer.name("playerIndex")
        PlayerIndex.obj().nullable().toJson(writer, customScalarAdapters, value.playerIndex)
        writer.name("shotTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shotTime)
        writer.name("clockTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
        }

    val RESPONSE_NAMES =
        listOf("actionId", "colour", "sequenceNumber", "matchId", "playerIndex", "shotTime",
        "clockTime")
  }

  object PlayerIndex: Adapter<BallPottedSubscription.PlayerIndex> {
    /**
     * homePlayer and index are both required, so a PlayerIndex object lacking either one fails
     * through missingField. The playerIndex field that holds this object may itself still be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BallPottedSubscription.PlayerIndex {
        var homePlayer: Boolean? = null
        var index: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BallPottedSubscription.PlayerIndex(
            homePlayer = homePlayer ?: missingField(reader, "homePlayer"),
            index = index ?: missingField(reader, "index")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BallPottedSubscription.PlayerIndex
    ) {
        writer.name("homePlayer")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
        writer.name("index")
        IntAdapter.toJson(writer, customScalarAdapters, value.index)
        }

    val RESPONSE_NAMES = listOf("homePlayer", "index")
  }
}
