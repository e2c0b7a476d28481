package com.melmetix.engagementsdk.gamification

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.models.UnassignRedemptionKeyOptions
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.CoroutineScope

internal class InternalDigitalGoodsClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    val networkApiClient: NetworkApiClient
) :
    BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixDigitalGoodsClient {

    /**
     * One cached page per request-options value, with null for the unfiltered list, so each filter
     * pages on its own. A lookup only finds a page stored under an equal options key.
     */
    private val redemptionCodesPageMap =
        mutableMapOf<GetRedemptionKeyRequestOptions?, PaginationResponse<RedemptionKey>>()

    /**
     * This method is required to fetch redemption codes based on the following:
     * @param melmeTixCallback  The callback to recieve the List of [RedemptionKey]
     */
    override fun getRedemptionKeys(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (key: List<RedemptionKey>?, error: String?) -> Unit
    ) {
        // Null options share the unfiltered cache entry.
        getRedemptionKeys(melmeTixPagination, null, melmeTixCallback)
    }

    /**
     * This method is required to get a list of the user's redemption keys.
     * @param melmeTixPagination        The pagination direction of items you'd like to fetch.
     * @param requestParams             Optional param to specify status and assignment of the redemption keys.
     * @param melmeTixCallback          The callback to receive the List of [RedemptionKey] or an error message if there is one.
     */
    override fun getRedemptionKeys(
        melmeTixPagination: MelmeTixPagination,
        requestParams: GetRedemptionKeyRequestOptions?,
        melmeTixCallback: (key: List<RedemptionKey>?, error: String?) -> Unit
    ) {

        safeCallBack(melmeTixCallback) { data ->
            val url = if (redemptionCodesPageMap[requestParams] == null || melmeTixPagination == MelmeTixPagination.FIRST) {
                data.second.redemptionKeysUrl
            } else {
                (if (melmeTixPagination == MelmeTixPagination.PREVIOUS) {
                    redemptionCodesPageMap[requestParams]?.previous
                } else {
                    redemptionCodesPageMap[requestParams]?.next
                })
            } ?: throw Exception("No More data to load")

            val params = requestParams?.run {
                // Status is sent by its enum name and is_assigned as given. Without options, no
                // query parameters are added.
                listOf("status" to this.status.name, "is_assigned" to this.isAssigned)
            } ?: emptyList()

            val result = networkApiClient.get(url, accessToken = data.first.accessToken, params)
            result.processResult<PaginationResponse<RedemptionKey>>().apply {
                // The page is cached before its results are checked, so a page with null results
                // still moves the cursor for later PREVIOUS or NEXT calls.
                redemptionCodesPageMap[requestParams] = this
            }.results ?: throw Exception("No More data to load")
        }
    }

    /**
     * This method is required to redeem a user's redemption
     * @param redemptionKeyId  The RedemptionKey id we want to redeem
     * @param melmeTixCallback  The callback to receive redeemed RedemptionKey or an error message if there is one.
     */
    override fun redeemKeyWithId(redemptionKeyId: String, melmeTixCallback: (key: RedemptionKey?, error: String?) -> Unit) {
        internalRedeemCode({
            configurationProfilePairOnce().second.redemptionKeyDetailUrlTemplate.replace("{redemption_key_id}", redemptionKeyId)
        }, melmeTixCallback)
    }

    /**
     * This method is required to redeem a user's redemption with code
     * @param code  The code of the RedemptionKey we want to redeem
     * @param melmeTixCallback  The callback to receive redeemed RedemptionKey or an error message if there is one.
     */
    override fun redeemKeyWithCode(code: String, melmeTixCallback: (key: RedemptionKey?, error: String?) -> Unit) {
        internalRedeemCode({
            configurationProfilePairOnce().second.redemptionKeyDetailByCodeUrlTemplate.replace("{code}", code)
        }, melmeTixCallback)
    }

    /**
     * The URL is built inside safeCallBack, so the configuration lookup runs in the same suspend
     * block as the PATCH.
     */
    private fun internalRedeemCode(fetchUrl: suspend () -> String?, melmeTixCallback: (key: RedemptionKey?, error: String?) -> Unit) {
        safeCallBack(melmeTixCallback) { data ->
            val url = fetchUrl() ?: throw Exception("No More data to load")
            // Both redeem paths send the same body, {"status":"redeemed"}, and differ only in the
            // URL.
            val redeemBody = mapOf("status" to "redeemed").toJsonString()
            val result = networkApiClient.patch(url, redeemBody, accessToken = data.first.accessToken)
            result.processResult<RedemptionKey>()
        }
    }

    /**
     * This method is required to unassign a redemption key
     * @param requestParams  Params to specify a specific key for unassignment.
     * @param melmeTixCallback The callback to receive the unassigned RedemptionKey or an error message if there is one.
     *
     * @see UnassignRedemptionKeyOptions
     */
    override fun unassignRedemptionKey(requestParams: UnassignRedemptionKeyOptions, melmeTixCallback: (key: RedemptionKey?, error: String?) -> Unit) {

        safeCallBack(melmeTixCallback) { data ->

            val url = data.second.redemptionKeyDetailUrlTemplate.replace("{redemption_key_id}", requestParams.redemptionKeyId)

            // useDefaultNull = true keeps assigned_to as an explicit null in the body. That null
            // is the whole content of the unassign request.
            val unassignRequestBody = mapOf("assigned_to" to null).toJsonString(useDefaultNull = true)
            val result = networkApiClient.patch(url, unassignRequestBody, accessToken = data.first.accessToken)
            result.processResult<RedemptionKey>()
        }
    }
}
