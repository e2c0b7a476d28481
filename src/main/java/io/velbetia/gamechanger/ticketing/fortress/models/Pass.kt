/*
 * Holds one pass record parsed from JSON by Gson, with each constructor property bound to the JSON
 * key named in its SerializedName annotation. Every property is nullable and defaults to null, so
 * keys missing from the payload leave null instead of failing. The balances list is typed, so its
 * elements become Balance objects, while Any-typed members keep the generic maps and lists Gson
 * builds.
 */
package io.velbetia.gamechanger.ticketing.fortress.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * can call so the null defaults hold. Properties marked JvmField are public Java fields with no
 * getter, while the rest are reached from Java through getters.
 */
data class Pass(
        @SerializedName(value = "packages") @Expose val packages: List<Any> ? = null,
        @SerializedName(value = "autoTopUpValues") @Expose val autoTopUpValues: Any ? = null,
        @SerializedName(value = "nfcBuffer") @Expose val nfcBuffer: String ? = null,
        @SerializedName(value = "seats") @Expose val seats: Any ? = null,
        @SerializedName(value = "children") @Expose val children: Any ? = null,
        @SerializedName(value = "id") @Expose @JvmField val id: String ? = null,
        @SerializedName(value = "cardNumber") @Expose @JvmField val cardNumber: String ? = null,
        @SerializedName(value = "passNickName") @Expose @JvmField val passNickName: String ? = null,
        @SerializedName(value = "firstName") @Expose @JvmField val firstName: String ? = null,
        @SerializedName(value = "lastName") @Expose @JvmField val lastName: String ? = null,
        @SerializedName(value = "barcode") @Expose @JvmField val barcode: String ? = null,
        @SerializedName(value = "binBarcode") @Expose val binBarcode: String ? = null,
        @SerializedName(value = "seatingLocation") @Expose val seatingLocation: String ? = null,
        @SerializedName(value = "section") @Expose @JvmField val section: String ? = null,
        @SerializedName(value = "row") @Expose @JvmField val row: String ? = null,
        @SerializedName(value = "seat") @Expose @JvmField val seat: String ? = null,
        @SerializedName(value = "productCode") @Expose @JvmField val productCode: String ? = null,
        @SerializedName(value = "isPAH") @Expose val isPAH: String ? = null,
        @SerializedName(value = "passType") @Expose val passType: String ? = null,
        @SerializedName(value = "passTier") @Expose val passTier: String ? = null,
        @SerializedName(value = "passSince") @Expose val passSince: String ? = null,
        @SerializedName(value = "events") @Expose val events: List<Any> ? = null,
        @SerializedName(value = "balances") @Expose val balances: List<Balance> ? = null,
        @SerializedName(value = "offers") @Expose val offers: List<Any> ? = null
) :  Serializable
