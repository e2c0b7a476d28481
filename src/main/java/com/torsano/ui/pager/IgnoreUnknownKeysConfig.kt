package com.torsano.ui.pager

import kotlinx.serialization.json.JsonBuilder

// A literal object that conforms to the lambda interface
object IgnoreUnknownKeysConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // JSON fields with no matching property are skipped instead of failing decoding.
        builder.ignoreUnknownKeys = true
    }
}
