/*
 * Top-level entitlements response; entitlements are reached through data.attributes.
 */
package io.velbetia.gamechanger.videos2.streamline.models

data class UserEntitlementsResponse(val data: UserEntitlementData)
