/*
 * Turns a media3 Format into debug text lines. There is an optional profile line first, then lines
 * for the mime type and codecs, the size, frame rate and bitrate, and the channel count and sample
 * rate. The profile is parsed first as an AVC codec string. If that gives null, the elvis chain
 * tries it as an HEVC string. Any malformed part makes the parse give null, so the profile line is
 * left out and nothing is thrown.
 */
package com.torsano.ui.debugtools

import androidx.media3.common.Format

internal abstract class CodecInfo {
    companion object {
        fun describeFormat(format: Format): ArrayList<String> = ArrayList<String>().also { lines ->
            val profile: Any? =
                // Parses "avc1.XXXXXX" codec strings
                with(AvcCodecProfile) {
                    val codecs = format.codecs ?: null
                    val avcVariables = codecs?.split(".") ?: null
                    // Only a string of exactly two dot-separated parts starting with "avc1" is
                    // accepted; "avc1.64001F" splits into ["avc1", "64001F"].
                    if (avcVariables != null && avcVariables.size == 2 && avcVariables[0] == "avc1") {
                        // The second part is read as one hex number, so a non-hex suffix gives
                        // null and no profile.
                        val encodedLong = avcVariables[1].toIntOrNull(16) ?: null
                        encodedLong?.let {
                            // Bytes are passed top, low, middle: 0x64001F gives 0x64 (100), 0x1F
                            // (31), then 0x00 (0).
                            AvcCodecProfile(
                                it.ushr(16).and(0xff),
                                it.and(0xff),
                                it.ushr(8).and(0xff),
                            )
                        }
                    } else {
                        null
                    }
                } ?: with(HevcCodecProfile) {
                    // Parses "hvc1.<space>.<profile>.<tier+level>[.<flags>...]" codec strings
                    val codecs = format.codecs ?: null
                    val hevcVariables = codecs?.split(".") ?: null
                    // At least four parts are needed: prefix, space, profile and the
                    // tier-plus-level part; any further parts are flags.
                    if (hevcVariables != null &&
                        hevcVariables.size >= 4 &&
                        hevcVariables[0] == "hvc1"
                    ) {
                        val profileSpace = hevcVariables[1]
                        val profile = hevcVariables[2].toIntOrNull(16) ?: null
                        if (profile != null) {
                            val tierLevel = hevcVariables[3]
                            if (tierLevel.length >= 3) {
                                // A tier letter other than 'L' or 'H' abandons the whole HEVC
                                // parse, not just the tier.
                                val isHighTier =
                                    when (tierLevel.first()) {
                                        'L' -> false
                                        'H' -> true
                                        else -> return@with null
                                    }
                                // The digits after the tier letter are read as decimal: "L93"
                                // gives 93, and the integer division below passes 93 / 3 = 31.
                                val level = tierLevel.drop(1).toIntOrNull()
                                if (level != null) {
                                    var index = 4
                                    val constraintFlags = arrayListOf<Number>()
                                    // Every part after the fourth must be hex, so one bad part
                                    // rejects the whole profile: "hvc1.1.6.L93.B0" yields flags
                                    // [176].
                                    while (index < hevcVariables.size) {
                                        val flags = hevcVariables[index].toIntOrNull(16)
                                        if (flags != null) {
                                            constraintFlags.add(flags)
                                            index++
                                        } else {
                                            return@with null
                                        }
                                    }
                                    return@with HevcCodecProfile(
                                        profileSpace,
                                        isHighTier,
                                        level / 3,
                                        constraintFlags,
                                    )
                                } else {
                                    return@with null
                                }
                            } else {
                                return@with null
                            }
                        } else {
                            return@with null
                        }
                    } else {
                        null
                    }
                }

            // The leading space indents the profile line one space less than the format lines, and
            // the line's text comes from the profile's toString.
            if (profile != null) {
                lines.add(" $profile")
            }

            // Missing Format fields appear as their default or as "null" in these lines, so the
            // text is never skipped.
            lines.add("  sampleMime=${format.sampleMimeType} codecs=${format.codecs}")
            lines.add(
                "  dim=[${format.width}; ${format.height}] " +
                    "fps=${format.frameRate} " +
                    "bitrate=${format.bitrate}",
            )
            lines.add("  channels=[${format.channelCount}; ${format.sampleRate}]")
        }
    }
}
