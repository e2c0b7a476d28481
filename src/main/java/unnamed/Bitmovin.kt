/*
 * Serializable holder for a nullable license and optional integration settings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Bitmovin(
    val license: String?,
    val integrations: Integrations?
)
