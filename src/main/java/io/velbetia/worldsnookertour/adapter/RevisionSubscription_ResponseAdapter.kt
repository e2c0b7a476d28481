/*
 * Converts the revision subscription's JSON payload to and from RevisionSubscription model
 * objects. Data reads the top-level "revision" field and hands it to Revision, which hands its
 * "data" field on to Data1, so both parsing and writing descend Data → Revision → Data1. Each
 * fromJson collects fields into local variables that start null and builds the model once the
 * field loop ends. Each toJson writes field names in the order of RESPONSE_NAMES. Every field is
 * nullable, so an absent key leaves its property null.
 */
package io.velbetia.worldsnookertour.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import io.velbetia.worldsnookertour.RevisionSubscription

public object RevisionSubscription_ResponseAdapter {
  public object Data : Adapter<RevisionSubscription.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("revision")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevisionSubscription.Data {
      var _revision: RevisionSubscription.Revision? = null

      // Fields may arrive in any order, and the loop ends as soon as selectName returns an index
      // outside this list; a key seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Revision.fromJson, and nullable()
          // lets a JSON null yield a null revision.
          0 -> _revision =
              Revision.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RevisionSubscription.Data(
        revision = _revision
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RevisionSubscription.Data,
    ) {
      writer.name("revision")
      // obj() emits the braces of the nested revision object, and nullable() writes a JSON null
      // when value.revision is null.
      Revision.obj().nullable().toJson(writer, customScalarAdapters,
          value.revision)
    }
  }

  public object Data1 : Adapter<RevisionSubscription.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("action", "actionId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevisionSubscription.Data1 {
      var _action: String? = null
      var _actionId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _actionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RevisionSubscription.Data1(
        action = _action,
        actionId = _actionId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RevisionSubscription.Data1,
    ) {
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("actionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionId)
    }
  }

  public object Revision : Adapter<RevisionSubscription.Revision> {
    /**
     * Example: for {"matchId":"m1","actionId":"a7"}, selectName returns 2 and then 0, so the
     * result has matchId "m1", actionId "a7" and data null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("actionId", "data", "matchId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevisionSubscription.Revision {
      var _actionId: String? = null
      var _data: RevisionSubscription.Data1? = null
      var _matchId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _actionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _data =
              Data1.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _matchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RevisionSubscription.Revision(
        actionId = _actionId,
        data = _data,
        matchId = _matchId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RevisionSubscription.Revision,
    ) {
      writer.name("actionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionId)
      writer.name("data")
      Data1.obj().nullable().toJson(writer, customScalarAdapters, value.data)
      writer.name("matchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.matchId)
    }
  }
}
