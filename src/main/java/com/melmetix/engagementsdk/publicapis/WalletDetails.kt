/*
 * Holds a wallet address and its per-contract balances, mapped by Gson from snake_case keys.
 */
package com.melmetix.engagementsdk.publicapis

import com.google.gson.annotations.SerializedName

/**
 * Balances default to an empty list instead of null, while the address may stay null.
 */
data class WalletDetails(@SerializedName("wallet_address")
                         val walletAddress:String? = null,
                         @SerializedName("contract_balances")
                         val contractBalances:List<ContractBalances> = emptyList())
