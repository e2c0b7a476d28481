/*
 * Holds one product record as read from JSON by Gson. Each property is bound to its JSON key
 * through @SerializedName, and every value is nullable and defaults to null, so a key absent from
 * the JSON leaves its property null.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FortressProduct(
        @Expose @SerializedName("prD_Code") val prDCode: String? = null,
        @Expose @SerializedName("prD_TypeId") val prDTypeId: Int? = null,
        @Expose @SerializedName("prD_TypeName") val prDTypeName: String? = null,
        @Expose @SerializedName("prD_Type") @JvmField val prDType: String? = null,
        @Expose @SerializedName("prD_Title") @JvmField val prDTitle: String? = null,
        @Expose @SerializedName("prD_ValidDate") @JvmField val prDValidDate: String? = null,
        @Expose @SerializedName("prD_ExpiryDate") @JvmField val prDExpiryDate: String? = null,
        @Expose @SerializedName("prD_GameNumber") val prDGameNumber: Any? = null,
        @Expose @SerializedName("prD_GameType") val prDGameType: Any? = null,
        @Expose @SerializedName("prD_Teams") @JvmField val prDTeams: String? = null,
        @Expose @SerializedName("prD_PrintTime") val prDPrintTime: String? = null,
        @Expose @SerializedName("prD_SeasonId") val prDSeasonId: Int? = null,
        @Expose @SerializedName("eventTypeId") val eventTypeId: Int? = null,
        @Expose @SerializedName("description") val description: String? = null
) : Serializable
