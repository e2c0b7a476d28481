/*
 * Wraps the user's entitlements under attributes inside the entitlements response.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class UserEntitlementData(
    val attributes: UserEntitlements
)
