package com.torsano.domain.entities.ads

/**
 * The format of a requested ad; [value] is the name reported in analytics, as [AdFormat.value].
 */
enum class AdDetails(val value: String) {
    DEFAULT("standard"),
    BANNER("banner"),
}
