/*
 * Carries one match-day ticket as parsed from JSON by Gson: seat location, turnstile and barcode
 * text, entry state and account balances. Each property is mapped to its JSON key and stays null
 * when that key is missing.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This is not a data class, so equals compares identity. Balance fields hold whole pence as Int,
 * for example 1250 for 12.50, and isEntered and limitedSpendFlag keep the integers as sent.
 * specialOffer, typed Any?, accepts any JSON shape.
 */
class MatchDayTicket(
        @Expose @SerializedName("turnstilePrintName") @JvmField val turnstiles: String? = null,
        @Expose @SerializedName("priceBandDesc1") @JvmField val priceBandDesc: String? = null,
        @Expose @SerializedName("productCode") @JvmField val productCode: String? = null,
        @Expose @SerializedName("barcodeText") @JvmField val barcodeText: String? = null,
        @Expose @SerializedName("area") val area: String? = null,
        @Expose @SerializedName("row") @JvmField val row: String? = null,
        @Expose @SerializedName("seat") @JvmField val seat: String? = null,
        @Expose @SerializedName("isEntered") val isEntered: Int? = null,
        @Expose @SerializedName("lastEntryDateTime") val lastEntryDateTime: String? = null,
        @Expose @SerializedName("area_Line_1") @JvmField val areaLine1: String? = null,
        @Expose @SerializedName("area_Line_2") val areaLine2: String? = null,
        @Expose @SerializedName("standCode") val standCode: String? = null,
        @Expose @SerializedName("stand_Full_Name") val standFullName: String? = null,
        @Expose @SerializedName("acn") val acn: Int? = null,
        @Expose @SerializedName("balanceInPence") val balanceInPence: Int? = null,
        @Expose @SerializedName("concessionBalanceInPence") val concessionBalanceInPence: Int? = null,
        @Expose @SerializedName("retailBalanceInPence") val retailBalanceInPence: Int? = null,
        @Expose @SerializedName("ticketSystemLoadAmountInPence") val ticketSystemLoadAmountInPence: Int? = null,
        @Expose @SerializedName("limitedSpendFlag") val limitedSpendFlag: Int? = null,
        @Expose @SerializedName("specialOffer") val specialOffer: Any? = null
) : Serializable {
    companion object {
        /**
         * A const val in a companion object compiles to a static field of MatchDayTicket, so Java
         * serialization finds this fixed id. Stored instances therefore stay readable after
         * recompiling, as long as the value is unchanged and the fields remain compatible.
         */
        private const val serialVersionUID = 1306778170031519231L
    }
}
