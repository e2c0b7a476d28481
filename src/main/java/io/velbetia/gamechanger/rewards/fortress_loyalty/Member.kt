/*
 * Holds one loyalty member's profile as an immutable value, covering identity, points and tier
 * standing, balance, seat location and turnstile details, with every property nullable so any may
 * be absent.
 */
package io.velbetia.gamechanger.rewards.fortress_loyalty

/**
 * As a data class, its equals, hashCode, copy and toString come from all constructor properties,
 * so two instances with identical values compare equal. The three Any? properties have no declared
 * type, so callers must check or cast them before use.
 */
data class Member(
    val acn: Int?,
    val aisle: String?,
    val area: String?,
    val area_Line_1: String?,
    val area_Line_2: String?,
    val companyName: String?,
    val concessionDiscountLevel: String?,
    val currentTierMemberCount: Int?,
    val currentTierPoints: Int?,
    val currentTierPointsPosition: Int?,
    val digitalBarcode: String?,
    val displayNicknameInApp: Int?,
    val displayNicknamePublic: Int?,
    val ecashBalanceInPence: Int?,
    val externalDiscountBarcode: String?,
    val externalRefNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val memberID: String?,
    val memberImageURL: String?,
    val memberSince: String?,
    val nextComingEvent: NextComingEvent?,
    val nickname: String?,
    val over18: Int?,
    val packageActivations: Any?,
    val paidMembership: Int?,
    val personalID: String?,
    val personalID_Type: Int?,
    val pointsBalance: Int?,
    val pointsNeededForNextTier: Int?,
    val portalRoleID: Int?,
    val prD_ExtDescription: String?,
    val prD_Title: String?,
    val priceBandCode: String?,
    val priceBand_Description1: Any?,
    val priceBand_Description2: Any?,
    val productCode: String?,
    val retailDiscountLevel: String?,
    val row: String?,
    val seat: String?,
    val stadium: String?,
    val stadium_Full_Name: String?,
    val stand: String?,
    val stand_Full_Name: String?,
    val status: Int?,
    val tierDesc: String?,
    val turnstileCode: String?,
    val turnstilePrintName: String?
)
