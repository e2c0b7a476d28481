/*
 * Builds the sealed-class serializer for OperationResult by hand, with Failure and Success as its
 * two subclasses. Success carries its payload through a polymorphic serializer over Any, so each
 * payload type has to be registered polymorphically in the serializers module being used.
 */
package com.torsano.remote.common.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer

internal class OperationResultSerializerProvider : () -> SealedClassSerializer<OperationResult<*>> {

    companion object {
        /**
         * One shared provider; each invoke call still builds a new serializer.
         */
        val instance = OperationResultSerializerProvider()
    }

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): SealedClassSerializer<OperationResult<*>> =
        SealedClassSerializer(
            "com.torsano.remote.common.result.OperationResult",
            OperationResult::class,
            arrayOf(
                OperationResult.Failure::class,
                OperationResult.Success::class
            ),
            arrayOf(
                OperationResult.Failure.serializer(),
                // Success payload is serialized polymorphically as Any
                OperationResult.Success.serializer(PolymorphicSerializer(Any::class))
            ),
            emptyArray()
        )
}
