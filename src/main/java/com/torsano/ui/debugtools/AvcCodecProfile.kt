package com.torsano.ui.debugtools

/**
 * Human-readable description of an H.264 (AVC) profile, level and constraint flags.
 */
class AvcCodecProfile(profileCode: Int, levelCode: Int, flags: Int) {

    val profileName: String = when (profileCode) {
        66 -> "Baseline"
        77 -> "Main"
        88 -> "Extended"
        100 -> "High"
        110 -> "High10"
        122 -> "High4:2:2"
        244 -> "High4:4:4 predictive"
        44 -> "CAVLC4:4:4"
        else -> "Unknown"
    }

    /**
     * The level code is divided by ten and shown with one decimal, so 40 becomes "4.0".
     */
    val levelName: String = "%.1f".format((levelCode / 10f))

    /**
     * Each set bit adds one label, in this fixed order, so flags 0x48 give "Constrained",
     * "Progressive".
     */
    val constraintFlags: ArrayList<String> = ArrayList<String>().apply {
        if ((flags and 0x40) != 0) add("Constrained") // bit 0x40 (64)
        if ((flags and 0x08) != 0) add("Progressive") // bit 0x08 (8)
        if ((flags and 0x10) != 0) add("Intra") // bit 0x10 (16)
    }

    override fun toString(): String {
        val constraint = constraintFlags.joinToString(",")
        // With no flags set, the joined string is empty and the result starts with a space.
        return "$constraint $profileName@$levelName"
    }

    companion object
}
