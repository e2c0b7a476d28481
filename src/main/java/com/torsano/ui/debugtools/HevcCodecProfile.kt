/*
 * Formats H.265 profile, tier, level and constraint bytes into one label. For example, profile
 * "1", main tier, level 93 and bytes [144] give "Main@main tier Lvl=9.3 constraints=90".
 */
package com.torsano.ui.debugtools

/**
 * Human-readable description of an H.265 (HEVC) profile, tier, level and constraint bytes.
 */
class HevcCodecProfile(
    profileCode: String,
    highTier: Boolean,
    levelCode: Int,
    val constraintBytes: ArrayList<Number>
) {

    val profileName: String = when (profileCode) {
        "1" -> "Main"
        else -> "Unknow"
    }

    val tierLevel: String =
        "${if (highTier) "high" else "main"} tier Lvl=${"%.1f".format((levelCode / 10f))}"

    override fun toString(): String {
        // Bytes print as lowercase hex with no padding, so 0 and 144 become "0,90".
        val constraint: String = constraintBytes.map { it.toInt().toString(16) }.joinToString(",")
        return "$profileName@$tierLevel constraints=$constraint"
    }

    companion object
}
