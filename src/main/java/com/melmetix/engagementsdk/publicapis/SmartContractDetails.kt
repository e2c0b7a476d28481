/*
 * Describes a smart contract, with Gson mapping each field from its snake_case JSON key.
 */
package com.melmetix.engagementsdk.publicapis

import com.google.gson.annotations.SerializedName

/**
 * Only contractName has a default; network type and address must be passed when constructed in
 * Kotlin.
 */
data class SmartContractDetails(
    @SerializedName("network_type")
    var networkType: String,
    @SerializedName("contract_name")
    var contractName:String? = null,
    @SerializedName("contract_address")
    var contractAddress: String
)
