/*
 * Converts the JSON response of MatchStatusQuery into its Kotlin model classes and back, with one
 * adapter object for each nested selection. Reading starts at Data, which passes the "matchStatus"
 * object to MatchStatus. MatchStatus hands "match" to Match and "matchHistory" to MatchHistory,
 * and MatchHistory reads its "frames" array one element at a time with Frame. Each fromJson
 * gathers fields into local variables, whatever order the keys arrive in, and builds the model
 * once the object ends. Each toJson writes every key back in a fixed order, and the adapters keep
 * no state between calls apart from their constant RESPONSE_NAMES lists.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import io.velbetia.worldsnookertour.MatchStatusQuery

public object MatchStatusQuery_ResponseAdapter {
    public object Data : Adapter<MatchStatusQuery.Data> {
        /**
         * The positions in this list are the indices selectName returns, so they must line up with
         * the numbered when branches in fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf("matchStatus")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchStatusQuery.Data {
            // Stays null if the key never appears, so an absent "matchStatus" and an explicit JSON
            // null both give a Data with matchStatus = null.
            var _matchStatus: MatchStatusQuery.MatchStatus? = null
            while (true) {
                // Loops until selectName returns a value outside RESPONSE_NAMES, such as at the
                // end of the object.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) wraps MatchStatus so the nested object's braces are handled
                    // around its fromJson, and nullable() turns a JSON null into Kotlin null
                    // before MatchStatus.fromJson is reached.
                    0 -> _matchStatus = MatchStatus.obj(
                        false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MatchStatusQuery.Data(
                matchStatus = _matchStatus
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MatchStatusQuery.Data,
        ) {
            // The name must be written just before its value; the nullable wrapper then writes
            // either the nested object or a JSON null.
            writer.name("matchStatus")
            MatchStatus.obj(false).nullable().toJson(writer, customScalarAdapters,
                    value.matchStatus)
        }
    }

    public object MatchStatus : Adapter<MatchStatusQuery.MatchStatus> {
        /**
         * Eight keys, indexed 0 to 7; for example "status" is index 3 and is read by branch 3
         * below. Reordering this list without renumbering the branches would store values in the
         * wrong fields.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
            "match", 
            "clockTime", 
            "currentFrameStartTime", 
            "status", 
            "statusMeta", 
            "awayPlayerFrames",
            "homePlayerFrames",
            "matchHistory"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchStatusQuery.MatchStatus {
            // No field here is required: a response holding only "status" yields a MatchStatus
            // whose other seven properties are null.
            var _match: MatchStatusQuery.Match? = null
            var _clockTime: String? = null
            var _currentFrameStartTime: String? = null
            var _status: String? = null
            var _statusMeta: String? = null
            var _awayPlayerFrames: Int? = null
            var _homePlayerFrames: Int? = null
            var _matchHistory: MatchStatusQuery.MatchHistory? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _match = Match.obj(false).nullable().fromJson(reader,
                            customScalarAdapters)
                    1 -> _clockTime = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    2 -> _currentFrameStartTime = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    3 -> _status = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    4 -> _statusMeta = NullableStringAdapter.fromJson(reader,
                        customScalarAdapters)
                    5 -> _awayPlayerFrames = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    6 -> _homePlayerFrames = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    7 -> _matchHistory = MatchHistory.obj(false).nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // Built only after the loop has consumed the whole object, which is why keys may
            // arrive in any order.
            return MatchStatusQuery.MatchStatus(
                match = _match,
                clockTime = _clockTime,
                currentFrameStartTime = _currentFrameStartTime,
                status = _status,
                statusMeta = _statusMeta,
                awayPlayerFrames = _awayPlayerFrames,
                homePlayerFrames = _homePlayerFrames,
                matchHistory = _matchHistory
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MatchStatusQuery.MatchStatus,
        ) {
            // Keys are written in RESPONSE_NAMES order, and null values are written as JSON null
            // rather than left out.
            writer.name("match")
            Match.obj(false).nullable().toJson(writer, customScalarAdapters,
                    value.match)
            writer.name("clockTime")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
            writer.name("currentFrameStartTime")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.currentFrameStartTime)
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("statusMeta")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMeta)
            writer.name("awayPlayerFrames")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerFrames)
            writer.name("homePlayerFrames")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerFrames)
            writer.name("matchHistory")
            MatchHistory.obj(false).nullable().toJson(writer, customScalarAdapters, value.matchHistory)
        }
    }

    public object Match : Adapter<MatchStatusQuery.Match> {
        public val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchStatusQuery.Match {
            // id is read with the non-null StringAdapter, unlike the nullable fields elsewhere in
            // these adapters.
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If "id" never appeared, missingField throws instead of building a Match, so every
            // Match returned here carries an id.
            return MatchStatusQuery.Match(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MatchStatusQuery.Match,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    public object MatchHistory : Adapter<MatchStatusQuery.MatchHistory> {

        public val RESPONSE_NAMES: List<String> = listOf("frames")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchStatusQuery.MatchHistory {
            // Two levels of nullability: the list itself may be null, and so may each element.
            var _frames: List<MatchStatusQuery.Frame?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Adapters compose inside out: Frame reads one object, nullable() allows a
                    // null element, list() reads the JSON array, and the outer nullable() allows a
                    // null array. For example [{"awayPlayerPoints":45,"homePlayerPoints":12},
                    // null] gives a two-element list holding Frame(45, 12) and null.
                    0 -> _frames = Frame.obj(
                        false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return MatchStatusQuery.MatchHistory(
                frames = _frames
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MatchStatusQuery.MatchHistory,
        ) {
            writer.name("frames")
            // Uses the same adapter chain as fromJson, so a null list, null elements and Frame
            // objects are written back in the shape they were read.
            Frame.obj(
                false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.frames)
        }
    }

    public object Frame : Adapter<MatchStatusQuery.Frame> {
        public val RESPONSE_NAMES: List<String> = listOf("awayPlayerPoints", "homePlayerPoints")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchStatusQuery.Frame {
            // Both point counts are nullable, so a frame object with neither key still produces a
            // Frame with two null fields.
            var _awayplayerpoints: Int? = null
            var _homePlayerPoints: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _awayplayerpoints = NullableIntAdapter.fromJson(reader,
                            customScalarAdapters)
                    1 -> _homePlayerPoints = NullableIntAdapter.fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            return MatchStatusQuery.Frame(
                awayPlayerPoints = _awayplayerpoints,
                homePlayerPoints = _homePlayerPoints
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: MatchStatusQuery.Frame,
        ) {
            // A null count is written as JSON null, so both keys are always present in the output.
            writer.name("awayPlayerPoints")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerPoints)
            writer.name("homePlayerPoints")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerPoints)
        }
    }
}
