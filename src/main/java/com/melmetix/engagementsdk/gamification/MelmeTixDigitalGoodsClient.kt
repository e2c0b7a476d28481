package com.melmetix.engagementsdk.gamification

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.models.UnassignRedemptionKeyOptions
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

/**
 * The DigitalGoodClient gives you the ability to redeem digital goods using redemption keys in the users account
 */
interface MelmeTixDigitalGoodsClient {
    /**
     * Asks the server for all redemption keys
     */
    fun getRedemptionKeys(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<RedemptionKey>?, error: String?) -> Unit
    )

    /**
     * Asks the server for all redemption keys
     */
    fun getRedemptionKeys(
        melmeTixPagination: MelmeTixPagination,
        requestParams: GetRedemptionKeyRequestOptions,
        melmeTixCallback: (List<RedemptionKey>?, error: String?) -> Unit
    )

    /**
     * Redeems the redemption key with the given code
     */
    fun redeemKeyWithCode(code: String, melmeTixCallback: (RedemptionKey?, error: String?) -> Unit)

    /**
     * Redeems the redemption key with the given id
     */
    fun redeemKeyWithId(redemptionKeyId: String, melmeTixCallback: (RedemptionKey?, error: String?) -> Unit)

    /**
     * The callback receives a nullable RedemptionKey and a nullable error string.
     */
    fun unassignRedemptionKey(requestParams: UnassignRedemptionKeyOptions, melmeTixCallback: (RedemptionKey?, error: String?) -> Unit)

    companion object {
        // Each call builds a new InternalDigitalGoodsClient; nothing is cached here, so repeated
        // calls give separate clients. The Once holders, both scopes and the network client are
        // passed through unchanged.
        fun getInstance(configurationOnce: Once<SdkConfiguration>,
                                 currentProfileOnce: Once<MelmeTixProfile>,
                                 sdkScope: CoroutineScope,
                                 uiScope: CoroutineScope,
                                 networkApiClient: NetworkApiClient): MelmeTixDigitalGoodsClient {
            return InternalDigitalGoodsClient(
                configurationOnce,
                currentProfileOnce,
                sdkScope,
                uiScope,
                networkApiClient
            )
        }
    }
}
