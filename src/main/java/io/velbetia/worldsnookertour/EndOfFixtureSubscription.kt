/*
 * Describes the EndOfFixture GraphQL subscription for the Apollo runtime, optionally filtered by a
 * match id. Variables are written by a generated variables adapter, and each incoming event is
 * read by a response adapter into Data, which holds a nullable EndOfFixture carrying a sequence
 * number and the match id. rootField() gives the same field tree, built from the selections object
 * and rooted at the schema's subscription type, and it has to agree with the document string.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.EndOfFixtureSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.EndOfFixtureSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.EndOfFixtureSubscriptionSelections

data class EndOfFixtureSubscription(
        val matchId: Optional<String?> = Optional.Absent
) : Subscription<EndOfFixtureSubscription.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        EndOfFixtureSubscription_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the generated object adapter so that it reads and writes the payload as a JSON
     * object.
     */
    override fun adapter(): Adapter<Data> = EndOfFixtureSubscription_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = io.velbetia.worldsnookertour.type.Subscription.type
        )
        .selections(EndOfFixtureSubscriptionSelections.__root)
        .build()

    data class Data(
        val endOfFixture: EndOfFixture?
    ) : Subscription.Data

    /**
     * Both fields are nullable, so a payload may omit either one without breaking decoding.
     */
    data class EndOfFixture(
        val sequenceNumber: Int?,
        val matchId: String?
    )

    companion object {
        const val OPERATION_ID: String = "6f5e16aabc241b1f33f5770bd5f6de0602fd6308dad9315a48c6b8b2d7ed8b6e"
        const val OPERATION_NAME: String = "EndOfFixture"

        val OPERATION_DOCUMENT: String
            get() = "subscription EndOfFixture(${'$'}matchId: String) { endOfFixture(matchId: ${'$'}matchId) { sequenceNumber matchId } }"
    }
}
