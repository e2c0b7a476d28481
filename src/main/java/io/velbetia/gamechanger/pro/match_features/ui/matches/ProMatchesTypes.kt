/*
 * Pairs each match type string with flags for showing fixtures and results; from throws when no
 * entry's string matches exactly.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

enum class ProMatchesTypes(val type: String, val showFixtures: Boolean, val showResults: Boolean) {
    FIXTURES("fixtures", true, false),
    RESULTS("results", false, true),
    ALL("all", true, true);

    companion object {
        fun from(type: String): ProMatchesTypes = entries.first { it.type == type }
    }

}
