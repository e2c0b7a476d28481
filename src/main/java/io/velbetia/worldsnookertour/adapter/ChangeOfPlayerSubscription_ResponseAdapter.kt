/*
 * Converts the JSON payload of the changeOfPlayer subscription to and from
 * ChangeOfPlayerSubscription models. Data parses the outer object and passes changeOfPlayer to
 * ChangeOfPlayer, which passes playerIndex to PlayerIndex; toJson follows the same chain. Each
 * adapter object holds no state: it collects keys into local variables and builds the model once
 * the key loop ends.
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

import io.velbetia.worldsnookertour.ChangeOfPlayerSubscription

object ChangeOfPlayerSubscription_ResponseAdapter {
  object Data: Adapter<ChangeOfPlayerSubscription.Data> {
    /**
     * An absent changeOfPlayer key and an explicit JSON null both leave the result's
     * changeOfPlayer as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChangeOfPlayerSubscription.Data {
        var changeOfPlayer: ChangeOfPlayerSubscription.ChangeOfPlayer? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> changeOfPlayer = ChangeOfPlayer.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ChangeOfPlayerSubscription.Data(
            changeOfPlayer = changeOfPlayer
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeOfPlayerSubscription.Data
    ) {
        writer.name("changeOfPlayer")
        ChangeOfPlayer.obj().nullable().toJson(writer, customScalarAdapters, value.changeOfPlayer)
        }

    val RESPONSE_NAMES = listOf("changeOfPlayer")
  }

  object ChangeOfPlayer: Adapter<ChangeOfPlayerSubscription.ChangeOfPlayer> {
    /**
     * Unlike BallPotted, this object has no required field. All four fields are read with nullable
     * adapters, so an empty JSON object yields a ChangeOfPlayer with every field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChangeOfPlayerSubscription.ChangeOfPlayer {
        var actionId: String? = null
        var sequenceNumber: Int? = null
        var playerIndex: ChangeOfPlayerSubscription.PlayerIndex? = null
        var clockTime: String? = null

        while (true) {
            // Branch numbers follow RESPONSE_NAMES positions: for example, "playerIndex" is at
            // position 2 and "clockTime" at 3. Reordering that list without renumbering the
            // branches would store values in the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> actionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // PlayerIndex.obj() reads the nested object, and nullable() returns null for a
                // JSON null before PlayerIndex is called.
                2 -> playerIndex = PlayerIndex.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ChangeOfPlayerSubscription.ChangeOfPlayer(
            actionId = actionId,
            sequenceNumber = sequenceNumber,
            playerIndex = playerIndex,
            clockTime = clockTime
        )
    }

    /**
     * Emits the four keys in a fixed order and writes JSON null for any field that is null.
     */
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeOfPlayerSubscription.ChangeOfPlayer
    ) {
        writer.name("actionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionId)
        writer.name("sequenceNumber")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
        writer.name("playerIndex")
        PlayerIndex.obj().nullable().toJson(writer, customScalarAdapters, value.playerIndex)
        writer.name("clockTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
        }

    val RESPONSE_NAMES = listOf("actionId", "sequenceNumber", "playerIndex", "clockTime")
  }

  object PlayerIndex: Adapter<ChangeOfPlayerSubscription.PlayerIndex> {
    /**
     * homePlayer and index are both mandatory. If either key is absent, missingField aborts the
     * parse after the loop, though the keys may arrive in either order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChangeOfPlayerSubscription.PlayerIndex {
        var homePlayer: Boolean? = null
        var index: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ChangeOfPlayerSubscription.PlayerIndex(
            homePlayer = homePlayer ?: missingField(reader, "homePlayer"),
            index = index ?: missingField(reader, "index")
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeOfPlayerSubscription.PlayerIndex
    ) {
        writer.name("homePlayer")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
        writer.name("index")
        IntAdapter.toJson(writer, customScalarAdapters, value.index)
        }

    /**
     * Position 0 is homePlayer and 1 is index, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("homePlayer", "index")
  }
}
