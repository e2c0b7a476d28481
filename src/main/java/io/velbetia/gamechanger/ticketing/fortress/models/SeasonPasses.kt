/*
 * Holds one member's season-pass profile as Gson reads it from JSON. Each property is bound to the
 * JSON key given in its SerializedName. Every property is nullable with a null default, so any key
 * missing from the payload leaves that property null. It implements Serializable so the object can
 * be written out whole, which also requires the nested Pass, Balance and Result values to be
 * serializable.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor. The Expose
 * marks only matter to a Gson instance built to exclude unmarked fields.
 */
data class SeasonPasses(@Expose @SerializedName("email") val email: String? = null,
                        @Expose @SerializedName("dob") val dob: String? = null,
                        @Expose @SerializedName("location") val location: String? = null,
                        @Expose @SerializedName("pointsNextLevel") val pointsNextLevel: Int? = null,
                        @Expose @SerializedName("passes") @JvmField val passes: MutableList<Pass>? = null,
                        @Expose @SerializedName("programId") val programId: String? = null,
                        @Expose @SerializedName("ipid") val ipid: String? = null,
                        @Expose @SerializedName("userId") val userId: String? = null,
                        @Expose @SerializedName("displayId") val displayId: String? = null,
                        @Expose @SerializedName("firstName") val firstName: String? = null,
                        @Expose @SerializedName("lastName") val lastName: String? = null,
                        @Expose @SerializedName("nickName") val nickName: String? = null,
                        @Expose @SerializedName("memberType") val memberType: String? = null,
                        @Expose @SerializedName("memberTier") val memberTier: String? = null,
                        @Expose @SerializedName("memberSince") val memberSince: String? = null,
                        @Expose @SerializedName("seatCount") val seatCount: String? = null,
                        @Expose @SerializedName("merchDiscount") val merchDiscount: String? = null,
                        @Expose @SerializedName("barcodeType") val barcodeType: String? = null,
                        @Expose @SerializedName("balances") val balances: List<Balance>? = null,
                        @Expose @SerializedName("result") val result: Result? = null) : Serializable
