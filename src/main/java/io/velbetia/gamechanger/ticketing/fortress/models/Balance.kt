/*
 * Holds one balance as nullable strings, with the history URL typed Any; implements Serializable
 * for Java object serialization.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import java.io.Serializable

data class Balance(
    val balanceDisplay: String?,
    val balanceHistoryURL: Any?,
    val balanceLabel: String?,
    val balanceLastServerModified: String?,
    val balanceType: String?,
    val balanceValue: String?
) : Serializable
