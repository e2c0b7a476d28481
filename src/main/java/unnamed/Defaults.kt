/*
 * Serializable defaults holding a single nullable player string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Defaults(
    val player: String?
)
