/*
 * Immutable value pairing error fields with identifiers and a member list; every property may be
 * null.
 */
package io.velbetia.gamechanger.rewards.fortress_loyalty

/**
 * Because `accountRep` is typed `Any?`, callers must check its type before use.
 */
data class FortressLoyaltyUserDetails(
    val accountRep: Any?,
    val errorCode: String?,
    val errorDesc: String?,
    val errorNumber: Int?,
    val externalRefNumber: String?,
    val members: List<Member>?,
    val uniqID: Int?
)
