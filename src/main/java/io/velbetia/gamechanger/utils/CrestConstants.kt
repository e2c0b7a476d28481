/*
 * Lists variant names for crest artwork: crest, wide and pill shapes in outline or colour styles,
 * plus two keys for vector crests. Each value is kebab-case or snake_case text that must be kept
 * exactly.
 */
package io.velbetia.gamechanger.utils

object CrestConstants {
    const val CREST_WHITE_OUTLINE = "crest-white-outline"
    const val CREST_BLACK_OUTLINE = "crest-black-outline"
    const val CREST_FULL_COLOUR = "crest-full-colour"

    const val WIDE_FULL_COLOUR = "wide-full-colour"

    const val PILL_WHITE_OUTLINE = "pill-white-outline"
    const val PILL_BLACK_OUTLINE = "pill-black-outline"
    const val PILL_FULL_COLOUR = "pill-full-colour"
    const val PILL_WHITE_COLOUR = "pill-white-colour"
    const val PILL_BLACK_COLOUR = "pill-black-colour"

    const val CLUB_CREST_VECTOR = "club_crest_vector"
    const val CLUB_CREST_VECTOR_COLOUR = "club_crest_vector_colour"
}
