/*
 * Wraps memberships in a string-keyed map, so the number of tiers is open.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2MembershipsResponse(
    val data: Map<String, Videos2Membership>
)
