package io.velbetia.gamechanger.models.match_centre

import java.io.Serializable

/**
 * One entry of a match's timings list. The app reads none of its values; the list is kept so a
 * Fixture round-trips through Gson and Java serialization.
 */
class MatchTiming : Serializable
