/*
 * A JSON builder setup that ignores unknown keys, so extra fields in the input do not make
 * decoding fail.
 */
package com.torsano.cliprefactoring.presentation.clip

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurer {
    val instance: JsonBuilder.() -> Unit =
        {
            ignoreUnknownKeys = true
        }
}
