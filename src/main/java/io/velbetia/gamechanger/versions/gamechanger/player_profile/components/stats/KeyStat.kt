/*
 * Holds one labelled number and turns it into display text, using an optional format pattern and
 * appending an optional suffix.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats

data class KeyStat(
    val label: String,
    val value: Number,
    val suffix: String? = null,
    val formatString: String? = null
) {
    fun format(): String {
        val numberString = if (formatString != null) {
            // The pattern always receives a Double, so it needs a floating-point conversion such
            // as %.1f.
            formatString.format(value.toDouble())
        } else {
            val d = value.toDouble()
            // Whole values are shown without a fractional part
            val l = d.toLong()
            // Example: 3.0 gives "3" and 3.5 gives "3.5".
            if (d == l.toDouble()) l.toString() else d.toString()
        }
        return if (suffix != null) numberString + suffix else numberString
    }
}
