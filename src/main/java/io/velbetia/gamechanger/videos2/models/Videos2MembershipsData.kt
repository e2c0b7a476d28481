/*
 * Groups exactly five fixed membership tiers, each a separate non-null Videos2Membership.
 */
package io.velbetia.gamechanger.videos2.models

data class Videos2MembershipsData(
    val free: Videos2Membership,
    val freemium: Videos2Membership,
    val subscriber: Videos2Membership,
    val premium: Videos2Membership,
    val member: Videos2Membership
)
