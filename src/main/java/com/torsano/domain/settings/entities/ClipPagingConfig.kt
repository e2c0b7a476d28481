/*
 * Holds serializable clip paging settings, which default to off with a page size of 20 and a
 * buffer of 5. Instances compare, hash and print by all three fields.
 */
package com.torsano.domain.settings.entities

import kotlinx.serialization.Serializable

@Serializable
class ClipPagingConfig(
    val enabled: Boolean = false,
    val pageSize: Int = 20,
    val pageBuffer: Int = 5
) {
    override fun hashCode(): Int {
        // With the defaults, the hash is 0, then 31*0+20 = 20, then 31*20+5 = 625.
        var result = if (enabled) 1 else 0
        result = 31 * result + pageSize
        result = 31 * result + pageBuffer
        return result
    }

    override fun toString(): String = "ClipPagingConfig(enabled=$enabled, pageSize=$pageSize, pageBuffer=$pageBuffer)"

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ClipPagingConfig -> false
        enabled != other.enabled -> false
        pageSize != other.pageSize -> false
        pageBuffer != other.pageBuffer -> false
        else -> true
    }
}
