/*
 * Holds one upcoming event's details as an immutable record of nullable values covering seat
 * location, team logos, balances, product text and turnstile data.
 */
package io.velbetia.gamechanger.rewards.fortress_loyalty

/**
 * Every property accepts null. specialOffer is typed Any?, so callers must check its type before
 * use. prD_ValidDate stays a raw String, with no date parsing here. Equality and copy cover all 29
 * properties.
 */
data class NextComingEvent(
    val aisle: String?,
    val area: String?,
    val area_Line_1: String?,
    val area_Line_2: String?,
    val awayTeamLogo_URL: String?,
    val balanceInPence: Int?,
    val eventTypeID: Int?,
    val gameNumber: Int?,
    val homeTeamLogo_URL: String?,
    val limitedSpendFlag: Int?,
    val memberID: String?,
    val mobileAwayTeamLogo_URL: String?,
    val mobileHomeTeamLogo_URL: String?,
    val pointsBalance: Int?,
    val prD_ExtDescription: String?,
    val prD_Teams: String?,
    val prD_Title: String?,
    val prD_ValidDate: String?,
    val productCode: String?,
    val row: String?,
    val seat: String?,
    val specialOffer: Any?,
    val stadium: String?,
    val stadium_Full_Name: String?,
    val stand: String?,
    val stand_Full_Name: String?,
    val tags: String?,
    val turnstileCode: String?,
    val turnstilePrintName: String?
)
