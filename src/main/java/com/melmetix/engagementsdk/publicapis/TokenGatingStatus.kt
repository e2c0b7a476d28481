/*
 * Carries a chat room's token gating result, with Gson reading each field from its snake_case JSON
 * key.
 */
package com.melmetix.engagementsdk.publicapis

import com.google.gson.annotations.SerializedName

/**
 * A status built without arguments has access set to Access.disallowed and an empty WalletDetails
 * rather than null.
 */
data class TokenGatingStatus(@SerializedName("chat_room_id")
val chatRoomId: String? = null, @SerializedName("access")
val access: Access = Access.disallowed,

@SerializedName("wallet_details")
                             val walletDetails: WalletDetails? = WalletDetails(),
                             @SerializedName("details")
                             val details: String? = null)
