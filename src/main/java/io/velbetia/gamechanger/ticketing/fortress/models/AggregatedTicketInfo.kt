/*
 * Holds one ticket entry from the aggregated ticket response, which Gson maps using the JSON names
 * in @SerializedName. Each field is nullable with a null default, so absent keys stay null.
 * matchedProduct has no @SerializedName and is the only var, so it can be set after parsing. Java
 * serialization of a set matchedProduct fails unless FortressProduct is Serializable too.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A singular ticket
 */
data class AggregatedTicketInfo(
    @SerializedName("accountID")
    @Expose
    val accountID: String? = null,

    @SerializedName("ticketOrderNumber")
    @Expose
    val ticketOrderNumber: String? = null,

    @SerializedName("productCode")
    @Expose
    @JvmField
    val productCode: String? = null,

    @SerializedName("gameNumber")
    @Expose
    val gameNumber: Int? = null,

    @SerializedName("eventTypeID")
    @Expose
    val eventTypeID: Int? = null,

    @SerializedName("numberOfTicketsPurchased")
    @Expose
    @JvmField
    val numberOfTicketsPurchased: Int? = null,

    @SerializedName("totalSpentOnUpgrades")
    @Expose
    val totalSpentOnUpgrades: Double? = null,

    @SerializedName("prD_Title")
    @Expose
    val prDTitle: String? = null,

    @SerializedName("prD_Teams")
    @Expose
    val prDTeams: String? = null,

    @SerializedName("homeTeamLogo_URL")
    @Expose
    @JvmField
    val homeTeamLogoURL: String? = null,

    @SerializedName("awayTeamLogo_URL")
    @Expose
    @JvmField
    val awayTeamLogoURL: String? = null,

    @SerializedName("prD_ValidDate")
    @Expose
    val prDValidDate: String? = null,

    @JvmField
    var matchedProduct: FortressProduct? = null
): Serializable {

    companion object {
        /**
         * A fixed ID keeps stored instances readable after compatible changes; changing it makes
         * old serialized data fail to load.
         */
        private const val serialVersionUID = -4069723647484778037L
    }
}
