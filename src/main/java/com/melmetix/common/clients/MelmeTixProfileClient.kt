/*
 * Declares the contract for reading and changing the current user's profile and for managing
 * blocked profiles, plus a factory that builds the internal implementation. Profile state is
 * exposed three ways: a stream, a one-shot value and a state flow. Each operation reports through
 * a callback that receives either a result or an error string. getInstance passes the
 * configuration, both coroutine scopes, the network client and an optional token delegate to
 * InternalMelmeTixProfileClientImpl.
 */
package com.melmetix.common.clients

import com.melmetix.common.AccessTokenDelegate
import com.melmetix.common.model.BlockedInfo
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.Stream
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface MelmeTixProfileClient {
    val profileStream: Stream<MelmeTixProfile>
    val currentProfileOnce: Once<MelmeTixProfile>
    /**
     * Typed nullable, so collectors must handle a null value.
     */
    val currentProfileFlow: StateFlow<MelmeTixProfile?>

    fun updateUserCustomData(
        customData: String,
        melmeTixCallback: (MelmeTixProfile?,
                           error: String?) -> Unit
    )

    fun updateChatNickname(
        nickname: String,
        callback: (MelmeTixProfile?,
        error: String?) -> Unit
    )
    fun updateChatUserPic(
        url: String,
        callback: (MelmeTixProfile?,
                   error: String?) -> Unit
    )
    fun getCurrentUserDetails(
        melmeTixCallback: (MelmeTixProfile?,
        error: String?) -> Unit
    )

    fun cleanup()
    fun blockProfile(
        profileId: String,
        melmeTixCallback: (BlockedInfo?, String?) -> Unit
    )

    fun getProfileBlockInfo(
        profileId: String,
        melmeTixCallback: (BlockedInfo?, String?) -> Unit
    )

    /**
     * The list is fetched one page at a time, and the page is chosen by melmeTixPagination.
     */
    fun getBlockedProfileList(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<BlockedInfo>?, String?) -> Unit
    )

    /**
     * Returns only block ids rather than full BlockedInfo records, and takes no pagination
     * argument.
     */
    fun getProfileBlockIds(
        melmeTixCallback: (List<String>?, String?) -> Unit
    )

    /**
     * Takes a block id, unlike blockProfile, which takes a profile id; on success the callback
     * receives an empty response object.
     */
    fun unBlockProfile(
        blockId: String,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    )

    companion object {
        fun getInstance(
            configurationOnce: Once<SdkConfiguration>,
            uiScope: CoroutineScope,
            sdkScope: CoroutineScope,
            networkApiClient: NetworkApiClient,
            accessTokenDelegate: AccessTokenDelegate?
        ): MelmeTixProfileClient {
            return InternalMelmeTixProfileClientImpl(
                configurationOnce,
                sdkScope,
                uiScope,
                networkApiClient,
                accessTokenDelegate
            )
        }
    }
}
