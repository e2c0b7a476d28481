/*
 * Converts the JSON response of the shot-history query into ShotHistoryQuery model objects and
 * writes those objects back to JSON. Data is the entry point. It passes the matchStatus object to
 * MatchStatus, which in turn uses BallsRemaining and MatchHistory, and MatchHistory passes each
 * frames entry to Frame. Each shotHistory entry goes to ShotHistory, which reads __typename, then
 * rewinds and reads the same object again with whichever of OnPlayerBreak, OnShotTaken,
 * OnBallPotted or OnFoul matches that name; each of these nests its own player adapter. The
 * adapters hold no mutable state, so all parsing progress lives in local variables and in the
 * reader.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import io.velbetia.worldsnookertour.ShotHistoryQuery

/**
 * Holds one adapter per object type of the query. Each fromJson accepts fields in any order
 * because it matches them by name, while each toJson writes them in the fixed order of its
 * RESPONSE_NAMES.
 */
object ShotHistoryQuery_ResponseAdapter {

	object Data : Adapter<ShotHistoryQuery.Data> {
		/**
		 * Positions in this list are the indexes that selectName returns and that the when
		 * branches below match on, so adding or reordering a name means renumbering those branches
		 * to match.
		 */
		val RESPONSE_NAMES: List<String> = listOf("matchStatus", "shotHistory")

		/**
		 * Fields may arrive in any order. A field absent from the JSON stays null, and a field
		 * repeated in the JSON keeps its last value, because the local is simply overwritten.
		 */
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.Data {
			var _matchStatus: ShotHistoryQuery.MatchStatus? = null
			var _shotHistory: List<ShotHistoryQuery.ShotHistory?>? = null

			// The loop ends only when selectName gives a result that no branch handles, which is
			// how the end of the object is reached.
			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _matchStatus = MatchStatus.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					// obj(true) asks for each entry object to be buffered, which
					// ShotHistory.fromJson depends on because it rewinds the reader. The rest of
					// the chain accepts a null entry, collects entries into a list, and accepts a
					// null list, so [null, {...}] gives a two-element list whose first entry is
					// null, and a JSON null gives null.
					1 -> _shotHistory = ShotHistory.obj(true)
						.nullable()
						.list()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			// Both fields are nullable in the model, so an empty JSON object still produces Data
			// with two nulls rather than an error.
			return ShotHistoryQuery.Data(
				matchStatus = _matchStatus,
				shotHistory = _shotHistory
			)
		}

		/**
		 * Writes only name and value pairs. Opening and closing the enclosing object is left to
		 * the caller, as the obj() wrappers do for the nested adapters.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.Data) {
			writer.name("matchStatus")
			MatchStatus.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.matchStatus)
			writer.name("shotHistory")
			// Mirrors the adapter chain in fromJson: a null list is written as JSON null and a
			// null entry as a null element, so what is written here can be read back by the same
			// adapters.
			ShotHistory.obj(true)
				.nullable()
				.list()
				.nullable()
				.toJson(writer, customScalarAdapters, value.shotHistory)
		}
	}

	/**
	 * Reads the match status object: six scalar fields through nullable scalar adapters, and two
	 * nested objects through BallsRemaining and MatchHistory. Any of these may be null or absent.
	 */
	object MatchStatus : Adapter<ShotHistoryQuery.MatchStatus> {
		val RESPONSE_NAMES: List<String> = listOf("clockTime", "currentFrameStartTime", "homePlayerFrames", "awayPlayerFrames", "homePlayer", "currentBreak", "ballsRemaining", "matchHistory")

		/**
		 * No field here is checked for presence, so any subset of the eight names produces a
		 * MatchStatus, with the missing ones left null.
		 */
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.MatchStatus {
			var _clockTime: String? = null
			var _currentFrameStartTime: String? = null
			var _homePlayerFrames: Int? = null
			var _awayPlayerFrames: Int? = null
			var _homePlayer: Boolean? = null
			var _currentBreak: Int? = null
			var _ballsRemaining: ShotHistoryQuery.BallsRemaining? = null
			var _matchHistory: ShotHistoryQuery.MatchHistory? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					1 -> _currentFrameStartTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					2 -> _homePlayerFrames = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					3 -> _awayPlayerFrames = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					4 -> _homePlayer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
					5 -> _currentBreak = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					// nullable() accepts a JSON null for ballsRemaining. Only a non-null value
					// reaches BallsRemaining, inside the object wrapper that obj() adds.
					6 -> _ballsRemaining = BallsRemaining.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					7 -> _matchHistory = MatchHistory.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			return ShotHistoryQuery.MatchStatus(
				clockTime = _clockTime,
				currentFrameStartTime = _currentFrameStartTime,
				homePlayerFrames = _homePlayerFrames,
				awayPlayerFrames = _awayPlayerFrames,
				homePlayer = _homePlayer,
				currentBreak = _currentBreak,
				ballsRemaining = _ballsRemaining,
				matchHistory = _matchHistory
			)
		}

		/**
		 * Writes all eight names in RESPONSE_NAMES order and emits JSON null for absent values
		 * rather than leaving the name out.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.MatchStatus) {
			writer.name("clockTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
			writer.name("currentFrameStartTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentFrameStartTime)
			writer.name("homePlayerFrames")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerFrames)
			writer.name("awayPlayerFrames")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerFrames)
			writer.name("homePlayer")
			NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
			writer.name("currentBreak")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentBreak)
			writer.name("ballsRemaining")
			BallsRemaining.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.ballsRemaining)
			writer.name("matchHistory")
			MatchHistory.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.matchHistory)
		}
	}

	/**
	 * Holds one nullable count per listed name. The adapter does no arithmetic, so possiblePoints
	 * is taken as read and is never compared with the other counts.
	 */
	object BallsRemaining : Adapter<ShotHistoryQuery.BallsRemaining> {
		val RESPONSE_NAMES: List<String> = listOf("red", "yellow", "green", "brown", "blue", "pink", "black", "possiblePoints")

		/**
		 * For example, {"red":3,"black":1} gives red 3, black 1 and every other field null.
		 */
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.BallsRemaining {
			var _red: Int? = null
			var _yellow: Int? = null
			var _green: Int? = null
			var _brown: Int? = null
			var _blue: Int? = null
			var _pink: Int? = null
			var _black: Int? = null
			var _possiblePoints: Int? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _red = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _yellow = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					2 -> _green = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					3 -> _brown = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					4 -> _blue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					5 -> _pink = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					6 -> _black = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					7 -> _possiblePoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			return ShotHistoryQuery.BallsRemaining(
				red = _red,
				yellow = _yellow,
				green = _green,
				brown = _brown,
				blue = _blue,
				pink = _pink,
				black = _black,
				possiblePoints = _possiblePoints
			)
		}

		/**
		 * Every value goes through NullableIntAdapter, so a null count is written as JSON null
		 * under its name.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.BallsRemaining) {
			writer.name("red")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.red)
			writer.name("yellow")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.yellow)
			writer.name("green")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.green)
			writer.name("brown")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.brown)
			writer.name("blue")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.blue)
			writer.name("pink")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.pink)
			writer.name("black")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.black)
			writer.name("possiblePoints")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.possiblePoints)
		}
	}

	/**
	 * Wraps the single frames list so that each element is decoded by Frame.
	 */
	object MatchHistory : Adapter<ShotHistoryQuery.MatchHistory> {
		val RESPONSE_NAMES: List<String> = listOf("frames")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.MatchHistory {
			var _frames: List<ShotHistoryQuery.Frame?>? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// This is the same nullable-list-of-nullable-objects chain as shotHistory, but
					// without obj(true), since Frame never rewinds the reader.
					0 -> _frames = Frame.obj()
						.nullable()
						.list()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			return ShotHistoryQuery.MatchHistory(
				frames = _frames
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.MatchHistory) {
			writer.name("frames")
			Frame.obj()
				.nullable()
				.list()
				.nullable()
				.toJson(writer, customScalarAdapters, value.frames)
		}
	}

	/**
	 * Reads one frame's number and both players' points, all optional.
	 */
	object Frame : Adapter<ShotHistoryQuery.Frame> {
		val RESPONSE_NAMES: List<String> = listOf("frameNumber", "awayPlayerPoints", "homePlayerPoints")

		/**
		 * For example, {"frameNumber":3,"homePlayerPoints":72} gives Frame with frameNumber 3,
		 * awayPlayerPoints null and homePlayerPoints 72.
		 */
		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.Frame {
			var _frameNumber: Int? = null
			var _awayPlayerPoints: Int? = null
			var _homePlayerPoints: Int? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _frameNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _awayPlayerPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					2 -> _homePlayerPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			return ShotHistoryQuery.Frame(
				frameNumber = _frameNumber,
				awayPlayerPoints = _awayPlayerPoints,
				homePlayerPoints = _homePlayerPoints
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.Frame) {
			writer.name("frameNumber")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.frameNumber)
			writer.name("awayPlayerPoints")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayPlayerPoints)
			writer.name("homePlayerPoints")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.homePlayerPoints)
		}
	}

	/**
	 * Reads one entry of the shot history, whose kind is given by __typename. The model keeps the
	 * typename plus one nullable field per kind it knows.
	 */
	object ShotHistory : Adapter<ShotHistoryQuery.ShotHistory> {
		/**
		 * Only __typename is listed, so the first pass records the type and keeps nothing else
		 * from the object.
		 */
		val RESPONSE_NAMES: List<String> = listOf("__typename")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.ShotHistory {
			var __typename: String? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// The non-nullable StringAdapter is used because the model requires every
					// entry to carry a type name.
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			// An entry without __typename makes check throw IllegalStateException, and that aborts
			// reading of the whole response.
			check(__typename != null) { "__typename was not found" }

			// Each matching fragment is read again from the start of the object
			var onPlayerBreak: ShotHistoryQuery.OnPlayerBreak? = null
			// Each check compares __typename with a single name, so at most one of the four
			// fragments is filled. For example, "Foul" fails the first three checks and only
			// onFoul is read, while a typename matching none of them leaves all four null and
			// keeps just __typename.
			if (possibleTypes("PlayerBreak").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
				reader.rewind()
				// The fragment adapter reads the same object again with its own name list, so it
				// picks out only the fields it declares.
				onPlayerBreak = OnPlayerBreak.fromJson(reader, customScalarAdapters)
			}
			var onShotTaken: ShotHistoryQuery.OnShotTaken? = null
			if (possibleTypes("ShotTaken").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
				reader.rewind()
				onShotTaken = OnShotTaken.fromJson(reader, customScalarAdapters)
			}
			var onBallPotted: ShotHistoryQuery.OnBallPotted? = null
			if (possibleTypes("BallPotted").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
				reader.rewind()
				onBallPotted = OnBallPotted.fromJson(reader, customScalarAdapters)
			}
			var onFoul: ShotHistoryQuery.OnFoul? = null
			if (possibleTypes("Foul").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
				reader.rewind()
				onFoul = OnFoul.fromJson(reader, customScalarAdapters)
			}
			return ShotHistoryQuery.ShotHistory(
				__typename = __typename,
				onPlayerBreak = onPlayerBreak,
				onShotTaken = onShotTaken,
				onBallPotted = onBallPotted,
				onFoul = onFoul
			)
		}

		/**
		 * Writes __typename first, then lets each non-null fragment adapter add its fields to this
		 * same object. The fragment's fields therefore appear as plain fields of the entry, not
		 * under a nested name.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.ShotHistory) {
			writer.name("__typename")
			// The typename is always written, which keeps the output readable by fromJson, since
			// its check requires the name.
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

			if (value.onPlayerBreak != null) {
				OnPlayerBreak.toJson(writer, customScalarAdapters, value.onPlayerBreak)
			}
			if (value.onShotTaken != null) {
				OnShotTaken.toJson(writer, customScalarAdapters, value.onShotTaken)
			}
			if (value.onBallPotted != null) {
				OnBallPotted.toJson(writer, customScalarAdapters, value.onBallPotted)
			}
			if (value.onFoul != null) {
				OnFoul.toJson(writer, customScalarAdapters, value.onFoul)
			}
		}
	}

	/**
	 * Reads a foul event. Every field is optional, but a playerIndex object that is present must
	 * carry both index and homePlayer, or PlayerIndex3 throws.
	 */
	object OnFoul : Adapter<ShotHistoryQuery.OnFoul> {
		val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "penalty", "playerIndex", "clockTime", "shotTime")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.OnFoul {
			var _sequenceNumber: Int? = null
			var _penalty: Int? = null
			var _playerIndex: ShotHistoryQuery.PlayerIndex3? = null
			var _clockTime: String? = null
			var _shotTime: String? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _penalty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					// A JSON null for playerIndex is accepted here; only a non-null object is
					// checked for its required fields.
					2 -> _playerIndex = PlayerIndex3.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					3 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					4 -> _shotTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			return ShotHistoryQuery.OnFoul(
				sequenceNumber = _sequenceNumber,
				penalty = _penalty,
				playerIndex = _playerIndex,
				clockTime = _clockTime,
				shotTime = _shotTime
			)
		}

		/**
		 * Writes the five names in RESPONSE_NAMES order, with JSON null for absent values and a
		 * nested object for a present player.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.OnFoul) {
			writer.name("sequenceNumber")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
			writer.name("penalty")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.penalty)
			writer.name("playerIndex")
			PlayerIndex3.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.playerIndex)
			writer.name("clockTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
			writer.name("shotTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.shotTime)
		}
	}

	/**
	 * Has the same shape as PlayerIndex, PlayerIndex1 and PlayerIndex2 but builds the foul
	 * fragment's own player type, so the four adapters are not interchangeable.
	 */
	object PlayerIndex3 : Adapter<ShotHistoryQuery.PlayerIndex3> {
		val RESPONSE_NAMES: List<String> = listOf("index", "homePlayer")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.PlayerIndex3 {
			var _index: Int? = null
			var _homePlayer: Boolean? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// The non-nullable Int and Boolean adapters match the non-null model fields
					// checked after the loop.
					0 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}

			// missingField throws, so an absent index or homePlayer aborts the parse. Because it
			// never returns, both locals count as non-null at the constructor call. For example,
			// {"index":1} fails on homePlayer.
			if (_index == null) missingField(reader, "index")
			if (_homePlayer == null) missingField(reader, "homePlayer")
			return ShotHistoryQuery.PlayerIndex3(
				index = _index,
				homePlayer = _homePlayer
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.PlayerIndex3) {
			writer.name("index")
			IntAdapter.toJson(writer, customScalarAdapters, value.index)
			writer.name("homePlayer")
			BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
		}
	}

	/**
	 * Reads a potted-ball event. colour is required here, so an entry typed BallPotted without
	 * colour makes the whole response fail to parse.
	 */
	object OnBallPotted : Adapter<ShotHistoryQuery.OnBallPotted> {
		val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "colour", "clockTime", "shotTime", "playerIndex")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.OnBallPotted {
			var _sequenceNumber: Int? = null
			var _colour: String? = null
			var _clockTime: String? = null
			var _shotTime: String? = null
			var _playerIndex: ShotHistoryQuery.PlayerIndex2? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					// colour uses the non-nullable StringAdapter to match the non-null model field
					// that is checked after the loop.
					1 -> _colour = StringAdapter.fromJson(reader, customScalarAdapters)
					2 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					3 -> _shotTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					4 -> _playerIndex = PlayerIndex2.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}

			// The other four fields may be absent; only a missing colour stops the parse here.
			if (_colour == null) missingField(reader, "colour")
			return ShotHistoryQuery.OnBallPotted(
				sequenceNumber = _sequenceNumber,
				colour = _colour,
				clockTime = _clockTime,
				shotTime = _shotTime,
				playerIndex = _playerIndex
			)
		}

		/**
		 * Writes colour with the non-nullable adapter, because the model guarantees it is present.
		 */
		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.OnBallPotted) {
			writer.name("sequenceNumber")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
			writer.name("colour")
			StringAdapter.toJson(writer, customScalarAdapters, value.colour)
			writer.name("clockTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
			writer.name("shotTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.shotTime)
			writer.name("playerIndex")
			PlayerIndex2.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.playerIndex)
		}
	}

	/**
	 * Builds the player type of the potted-ball fragment; index and homePlayer are both required.
	 */
	object PlayerIndex2 : Adapter<ShotHistoryQuery.PlayerIndex2> {
		val RESPONSE_NAMES: List<String> = listOf("index", "homePlayer")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.PlayerIndex2 {
			var _index: Int? = null
			var _homePlayer: Boolean? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}

			// Either missing name throws before any object is built, so no half-filled
			// PlayerIndex2 is ever returned.
			if (_index == null) missingField(reader, "index")
			if (_homePlayer == null) missingField(reader, "homePlayer")
			return ShotHistoryQuery.PlayerIndex2(
				index = _index,
				homePlayer = _homePlayer
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.PlayerIndex2) {
			writer.name("index")
			IntAdapter.toJson(writer, customScalarAdapters, value.index)
			writer.name("homePlayer")
			BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
		}
	}

	/**
	 * Reads a break event: a sequence number, a clock time and an optional player, with no
	 * required field at this level.
	 */
	object OnPlayerBreak : Adapter<ShotHistoryQuery.OnPlayerBreak> {
		val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "clockTime", "playerIndex")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.OnPlayerBreak {
			var _sequenceNumber: Int? = null
			var _clockTime: String? = null
			var _playerIndex: ShotHistoryQuery.PlayerIndex? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					2 -> _playerIndex = PlayerIndex.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			// With all three fields optional, a PlayerBreak entry that carries only __typename
			// still yields an OnPlayerBreak with every field null.
			return ShotHistoryQuery.OnPlayerBreak(
				sequenceNumber = _sequenceNumber,
				clockTime = _clockTime,
				playerIndex = _playerIndex
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.OnPlayerBreak) {
			writer.name("sequenceNumber")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
			writer.name("clockTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
			writer.name("playerIndex")
			PlayerIndex.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.playerIndex)
		}
	}

	/**
	 * Builds the player type of the break fragment, requiring both index and homePlayer.
	 */
	object PlayerIndex : Adapter<ShotHistoryQuery.PlayerIndex> {
		val RESPONSE_NAMES: List<String> = listOf("index", "homePlayer")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.PlayerIndex {
			var _index: Int? = null
			var _homePlayer: Boolean? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}

			// A present playerIndex object without these names fails here, even though the
			// enclosing playerIndex field may itself be null.
			if (_index == null) missingField(reader, "index")
			if (_homePlayer == null) missingField(reader, "homePlayer")
			return ShotHistoryQuery.PlayerIndex(
				index = _index,
				homePlayer = _homePlayer
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.PlayerIndex) {
			writer.name("index")
			IntAdapter.toJson(writer, customScalarAdapters, value.index)
			writer.name("homePlayer")
			BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
		}
	}

	/**
	 * Reads a shot event. Matching is by name, so these four names in any order still parse, but
	 * toJson always writes them in the listed order.
	 */
	object OnShotTaken : Adapter<ShotHistoryQuery.OnShotTaken> {
		val RESPONSE_NAMES: List<String> = listOf("sequenceNumber", "playerIndex", "clockTime", "shotTime")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.OnShotTaken {
			var _sequenceNumber: Int? = null
			var _playerIndex: ShotHistoryQuery.PlayerIndex1? = null
			var _clockTime: String? = null
			var _shotTime: String? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _sequenceNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _playerIndex = PlayerIndex1.obj()
						.nullable()
						.fromJson(reader, customScalarAdapters)
					2 -> _clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					3 -> _shotTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}
			// Missing names stay null; only the nested PlayerIndex1 can make this read fail.
			return ShotHistoryQuery.OnShotTaken(
				sequenceNumber = _sequenceNumber,
				playerIndex = _playerIndex,
				clockTime = _clockTime,
				shotTime = _shotTime
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.OnShotTaken) {
			writer.name("sequenceNumber")
			NullableIntAdapter.toJson(writer, customScalarAdapters, value.sequenceNumber)
			writer.name("playerIndex")
			PlayerIndex1.obj()
				.nullable()
				.toJson(writer, customScalarAdapters, value.playerIndex)
			writer.name("clockTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
			writer.name("shotTime")
			NullableStringAdapter.toJson(writer, customScalarAdapters, value.shotTime)
		}
	}

	/**
	 * Builds the player type of the shot fragment; its required fields and error behaviour are the
	 * same as the other player adapters.
	 */
	object PlayerIndex1 : Adapter<ShotHistoryQuery.PlayerIndex1> {
		val RESPONSE_NAMES: List<String> = listOf("index", "homePlayer")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShotHistoryQuery.PlayerIndex1 {
			var _index: Int? = null
			var _homePlayer: Boolean? = null

			L@ while (true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> _index = IntAdapter.fromJson(reader, customScalarAdapters)
					1 -> _homePlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
					else -> break@L
				}
			}

			// Both checks run after the loop, so field order in the JSON does not matter, only
			// presence does.
			if (_index == null) missingField(reader, "index")
			if (_homePlayer == null) missingField(reader, "homePlayer")
			return ShotHistoryQuery.PlayerIndex1(
				index = _index,
				homePlayer = _homePlayer
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShotHistoryQuery.PlayerIndex1) {
			writer.name("index")
			IntAdapter.toJson(writer, customScalarAdapters, value.index)
			writer.name("homePlayer")
			BooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
		}
	}
}
