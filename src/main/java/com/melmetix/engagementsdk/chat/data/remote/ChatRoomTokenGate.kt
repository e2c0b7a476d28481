/*
 * Gson model of a chat room token gate; unset fields take the defaults here: ethereum network,
 * fungible token type, null contract and attributes.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

data class ChatRoomTokenGate(
    @SerializedName("contract_address")
    val contractAddress: String? = null,
    @SerializedName("network_type")
    val networkType: Networks = Networks.ethereum,
    @SerializedName("token_type")
    val tokenType: TokenTypes = TokenTypes.fungible,
    @SerializedName("attributes")
    val attributes: ArrayList<Attributes>? = null
)
