/*
 * Converts the JSON payload of StatisticsSubscription to and from its typed Kotlin model classes,
 * with one Adapter object per nested type. Reading starts at Data, which passes the "statistics"
 * object to Statistics. Statistics passes its nested objects on to MatchHistory,
 * MatchPlayerStatistics and BallsRemaining, and the two list fields continue into Frame and
 * Player. Each fromJson gathers fields into local nullable variables in whatever order they arrive
 * and builds the model only when the object ends. Each toJson writes every field back in the fixed
 * order of its RESPONSE_NAMES. The adapters hold no mutable state; their only field is a fixed
 * list of names.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.StatisticsSubscription

/**
 * The suppressed warnings cover patterns that repeat in every adapter below, such as explicit
 * nullable types on locals that start as null.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantExplicitType", "USELESS_CAST")
public object StatisticsSubscription_ResponseAdapter {
  /**
   * Root adapter for the subscription payload; its single field is the nullable "statistics"
   * object.
   */
  public object Data : Adapter<StatisticsSubscription.Data> {
    /**
     * Position in this list is the number that selectName returns, so each when branch below must
     * use the same index as its name here.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "statistics"
    )

    /**
     * If the "statistics" key is absent, the loop ends without touching the local, and the result
     * carries null rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.Data {
      var statistics: StatisticsSubscription.Statistics? = null

      // Runs once per field the reader matches; unmatched keys are skipped inside selectName, and
      // -1 at the end of the object falls to the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Statistics.fromJson, so that
          // adapter only deals with the fields inside it; nullable() turns a JSON null into a
          // Kotlin null without calling it.
          0 -> statistics = Statistics.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When a key appears twice, the last value read wins, because each branch simply reassigns
      // the local.
      return StatisticsSubscription.Data(
        statistics = statistics
      )
    }

    /**
     * The field name is always written, even when the value is null, so the output object always
     * holds the "statistics" key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.Data) {
      writer.name("statistics")
      Statistics.obj().nullable().toJson(writer, customScalarAdapters,
          value.statistics)
    }
  }

  /**
   * Adapter for the statistics object, mixing scalar fields with three nested objects that are
   * delegated to the adapters further down.
   */
  public object Statistics : Adapter<StatisticsSubscription.Statistics> {
    /**
     * Nine names map to branches 0 to 8 below. Reordering or inserting a name without renumbering
     * the branches would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "homePlayerFrames",
      "awayPlayerFrames",
      "clockTime",
      "currentFrameStartTime",
      "homePlayer",
      "currentBreak",
      "matchHistory",
      "matchPlayerStatistics",
      "ballsRemaining"
    )

    /**
     * Example: for {"clockTime":"x","other":1,"homePlayerFrames":3}, selectName returns 2, then
     * skips "other" and returns 0, then returns -1. The result has clockTime "x", homePlayerFrames
     * 3, and every other field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.Statistics {
      // Every local starts as null, so a field the server leaves out cannot be told apart from one
      // it sent as JSON null.
      var homePlayerFrames: kotlin.Int? = null
      var awayPlayerFrames: kotlin.Int? = null
      var clockTime: kotlin.String? = null
      var currentFrameStartTime: kotlin.String? = null
      var homePlayer: kotlin.Boolean? = null
      var currentBreak: kotlin.Int? = null
      var matchHistory: StatisticsSubscription.MatchHistory? = null
      var matchPlayerStatistics: StatisticsSubscription.MatchPlayerStatistics? =
          null
      var ballsRemaining: StatisticsSubscription.BallsRemaining? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> homePlayerFrames = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> awayPlayerFrames = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> clockTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> currentFrameStartTime =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> homePlayer =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> currentBreak =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Each nested object goes through obj().nullable(), so a JSON null leaves the field
          // null, and an object is read by the matching adapter below.
          6 -> matchHistory = MatchHistory.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> matchPlayerStatistics =
              MatchPlayerStatistics.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> ballsRemaining = BallsRemaining.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Built only after the loop exits, so the reader has consumed the whole object and sits on
      // its closing brace when this returns.
      return StatisticsSubscription.Statistics(
        homePlayerFrames = homePlayerFrames,
        awayPlayerFrames = awayPlayerFrames,
        clockTime = clockTime,
        currentFrameStartTime = currentFrameStartTime,
        homePlayer = homePlayer,
        currentBreak = currentBreak,
        matchHistory = matchHistory,
        matchPlayerStatistics = matchPlayerStatistics,
        ballsRemaining = ballsRemaining
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order whatever order they were read in, so a read
     * followed by a write can reorder keys and will add keys with null values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.Statistics) {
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
      writer.name("currentBreak")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentBreak)
      writer.name("matchHistory")
      // Nested values are written through the same obj().nullable() chain used for reading, so
      // null becomes JSON null and an object gets its own braces.
      MatchHistory.obj().nullable().toJson(writer, customScalarAdapters,
          value.matchHistory)
      writer.name("matchPlayerStatistics")
      MatchPlayerStatistics.obj().nullable().toJson(writer,
          customScalarAdapters, value.matchPlayerStatistics)
      writer.name("ballsRemaining")
      BallsRemaining.obj().nullable().toJson(writer, customScalarAdapters,
          value.ballsRemaining)
    }
  }

  /**
   * Wraps the single "frames" list of the match history.
   */
  public object MatchHistory : Adapter<StatisticsSubscription.MatchHistory> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "frames"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.MatchHistory {
      // The type allows two levels of null: the whole list may be absent or null, and single
      // entries inside it may be null.
      var frames: List<StatisticsSubscription.Frame?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Chain read from the inside out: each element is a nullable object read by Frame,
          // list() reads the JSON array, and the outer nullable() lets the array itself be null.
          // Example: [{"frameNumber":1},null] gives a two-element list whose second entry is null.
          0 -> frames = Frame.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatisticsSubscription.MatchHistory(
        frames = frames
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.MatchHistory) {
      writer.name("frames")
      // Writes the list back with the same chain, so null entries stay null entries and keep their
      // positions.
      Frame.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.frames)
    }
  }

  /**
   * Adapter for one entry of the frames list; all five fields are nullable integers.
   */
  public object Frame : Adapter<StatisticsSubscription.Frame> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "frameNumber",
      "homePlayerPoints",
      "awayPlayerPoints",
      "homePlayerFiftyPlusBreaks",
      "awayPlayerFiftyPlusBreaks"
    )

    /**
     * Called through obj(), so the reader is already inside the frame's braces; unknown keys are
     * skipped and missing ones stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.Frame {
      var frameNumber: kotlin.Int? = null
      var homePlayerPoints: kotlin.Int? = null
      var awayPlayerPoints: kotlin.Int? = null
      var homePlayerFiftyPlusBreaks: kotlin.Int? = null
      var awayPlayerFiftyPlusBreaks: kotlin.Int? = null

      // The loop is the same as in the other adapters: an index from 0 to 4 picks the variable,
      // and -1 ends the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> frameNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> homePlayerPoints =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> awayPlayerPoints =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> homePlayerFiftyPlusBreaks =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> awayPlayerFiftyPlusBreaks =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatisticsSubscription.Frame(
        frameNumber = frameNumber,
        homePlayerPoints = homePlayerPoints,
        awayPlayerPoints = awayPlayerPoints,
        homePlayerFiftyPlusBreaks = homePlayerFiftyPlusBreaks,
        awayPlayerFiftyPlusBreaks = awayPlayerFiftyPlusBreaks
      )
    }

    /**
     * Writes all five keys in list order, including those whose value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.Frame) {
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

  /**
   * Wraps the "players" list; it works like MatchHistory but with Player elements.
   */
  public object MatchPlayerStatistics :
      Adapter<StatisticsSubscription.MatchPlayerStatistics> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "players"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.MatchPlayerStatistics {
      var players: List<StatisticsSubscription.Player?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same nullable-list-of-nullable-objects chain as frames, so the list itself, or any
          // single player in it, may be null.
          0 -> players = Player.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatisticsSubscription.MatchPlayerStatistics(
        players = players
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.MatchPlayerStatistics) {
      writer.name("players")
      Player.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.players)
    }
  }

  /**
   * Adapter for one entry of the players list, with ten fields of mixed scalar types.
   */
  public object Player : Adapter<StatisticsSubscription.Player> {
    /**
     * Ten names map to branches 0 to 9; the mapping works only by position, just as in the other
     * adapters.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "totalPoints",
      "potRate",
      "averageShotTime",
      "fiftyPlusBreaks",
      "hundredPlusBreaks",
      "highestBreak",
      "shotsTaken",
      "timeOnTable",
      "homePlayer",
      "index"
    )

    /**
     * "homePlayer" here is a field of the player object, separate from the field of the same name
     * in Statistics, and each is read by its own adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.Player {
      var totalPoints: kotlin.Int? = null
      var potRate: kotlin.Int? = null
      var averageShotTime: kotlin.String? = null
      var fiftyPlusBreaks: kotlin.Int? = null
      var hundredPlusBreaks: kotlin.Int? = null
      var highestBreak: kotlin.Int? = null
      var shotsTaken: kotlin.Int? = null
      // timeOnTable is the only Double in this file and is read through NullableDoubleAdapter,
      // while averageShotTime is kept as a String.
      var timeOnTable: kotlin.Double? = null
      var homePlayer: kotlin.Boolean? = null
      var index: kotlin.Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> potRate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> averageShotTime =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> fiftyPlusBreaks =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> hundredPlusBreaks =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> highestBreak = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> shotsTaken = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> timeOnTable = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> homePlayer =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> index = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatisticsSubscription.Player(
        totalPoints = totalPoints,
        potRate = potRate,
        averageShotTime = averageShotTime,
        fiftyPlusBreaks = fiftyPlusBreaks,
        hundredPlusBreaks = hundredPlusBreaks,
        highestBreak = highestBreak,
        shotsTaken = shotsTaken,
        timeOnTable = timeOnTable,
        homePlayer = homePlayer,
        index = index
      )
    }

    /**
     * Writes each field with the scalar adapter that matches its Kotlin type; swapping
     * NullableDoubleAdapter for an Int adapter on timeOnTable would not compile, because the value
     * type is Double.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.Player) {
      writer.name("totalPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPoints)
      writer.name("potRate")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.potRate)
      writer.name("averageShotTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.averageShotTime)
      writer.name("fiftyPlusBreaks")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.fiftyPlusBreaks)
      writer.name("hundredPlusBreaks")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.hundredPlusBreaks)
      writer.name("highestBreak")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.highestBreak)
      writer.name("shotsTaken")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shotsTaken)
      writer.name("timeOnTable")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeOnTable)
      writer.name("homePlayer")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.homePlayer)
      writer.name("index")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.index)
    }
  }

  /**
   * Adapter for the ball counts object: seven per-colour counts plus possiblePoints, all nullable
   * integers.
   */
  public object BallsRemaining : Adapter<StatisticsSubscription.BallsRemaining> {
    /**
     * Indexes 0 to 7 follow this order, and the when branches and toJson both rely on it.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "red",
      "yellow",
      "green",
      "brown",
      "blue",
      "pink",
      "black",
      "possiblePoints"
    )

    /**
     * possiblePoints is read as its own field like the colour counts; nothing here computes it
     * from them or checks it against them.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatisticsSubscription.BallsRemaining {
      var red: kotlin.Int? = null
      var yellow: kotlin.Int? = null
      var green: kotlin.Int? = null
      var brown: kotlin.Int? = null
      var blue: kotlin.Int? = null
      var pink: kotlin.Int? = null
      var black: kotlin.Int? = null
      var possiblePoints: kotlin.Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> red = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> yellow = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> green = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> brown = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> blue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> pink = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> black = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> possiblePoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatisticsSubscription.BallsRemaining(
        red = red,
        yellow = yellow,
        green = green,
        brown = brown,
        blue = blue,
        pink = pink,
        black = black,
        possiblePoints = possiblePoints
      )
    }

    /**
     * Writes the eight keys in list order, each through NullableIntAdapter, so missing counts
     * appear as JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        StatisticsSubscription.BallsRemaining) {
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
}
