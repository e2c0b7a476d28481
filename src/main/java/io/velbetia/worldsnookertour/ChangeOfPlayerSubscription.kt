/*
 * Describes the ChangeOfPlayer GraphQL subscription for the Apollo runtime, optionally narrowed by
 * a match id. The runtime takes the operation's identity and text from id(), name() and
 * document(), writes the variables with serializeVariables, and decodes each pushed payload
 * through adapter() into Data. The nested ChangeOfPlayer and PlayerIndex classes mirror the
 * document's selection set field for field, so the document, these classes, the adapters and the
 * selections object must change together.
 */
package io.velbetia.worldsnookertour

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import io.velbetia.worldsnookertour.adapter.ChangeOfPlayerSubscription_ResponseAdapter
import io.velbetia.worldsnookertour.adapter.ChangeOfPlayerSubscription_VariablesAdapter
import io.velbetia.worldsnookertour.selections.ChangeOfPlayerSubscriptionSelections

/**
 * matchId defaults to Optional.Absent, so a no-argument instance is still a complete operation;
 * how Absent differs from Present(null) on the wire is decided by the variables adapter.
 */
data class ChangeOfPlayerSubscription(
        val matchId: Optional<String?> = Optional.Absent
) : Subscription<ChangeOfPlayerSubscription.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        // Every variable is written by the generated adapter; withDefaultValues is passed through
        // unchanged.
        ChangeOfPlayerSubscription_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = ChangeOfPlayerSubscription_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = io.velbetia.worldsnookertour.type.Subscription.type
        )
        .selections(ChangeOfPlayerSubscriptionSelections.__root)
        .build()

    data class Data(
        val changeOfPlayer: ChangeOfPlayer?
    ) : Subscription.Data

    data class ChangeOfPlayer(
        val actionId: String?,
        val sequenceNumber: Int?,
        val playerIndex: PlayerIndex?,
        val clockTime: String?
    )

    data class PlayerIndex(
        val homePlayer: Boolean,
        val index: Int
    )

    companion object {
        const val OPERATION_ID: String = "08377abdf2e6bd0994edc2d8dc1ffcaa273229572736addda9dc044826139735"
        const val OPERATION_NAME: String = "ChangeOfPlayer"

        /**
         * ${'$'} yields a literal dollar sign, because a bare $ would begin a Kotlin string
         * template.
         */
        val OPERATION_DOCUMENT: String
            get() = "subscription ChangeOfPlayer(${'$'}matchId: String) { changeOfPlayer(matchId: ${'$'}matchId) { actionId sequenceNumber playerIndex { homePlayer index } clockTime } }"
    }
}
