/*
 * Flags and links for one riddle; connectedRiddles nests full Riddle objects recursively.
 */
package io.velbetia.gamechanger.models.adverts.riddle

data class Feature(
    val hasIntegration: Boolean,
    val cta: Boolean,
    val form: Boolean,
    val hasDependencies: Boolean,
    val hasEmbeddedRiddles: Boolean,
    val connectedLeaderBoards: List<String>,
    val connectedRiddles: List<Riddle>
)
