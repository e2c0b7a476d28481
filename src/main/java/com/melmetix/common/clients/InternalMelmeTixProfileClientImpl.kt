/*
 * Manages the signed-in user's profile and the profiles that user has blocked. Every public method
 * runs its work inside safeCallBack and passes the block's value or an error string to the
 * caller's callback. The current profile is loaded lazily through currentProfileOnce, and each
 * network call uses that profile's URLs and access token. Responses are parsed with processResult.
 * Paging through the blocked list keeps the last page in blockedProfileResponse, so NEXT and
 * PREVIOUS only work after a FIRST request has loaded a page.
 */
package com.melmetix.common.clients

import com.melmetix.common.AccessTokenDelegate
import com.melmetix.common.model.BlockedInfo
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.utils.toStream
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.Stream
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * accessTokenDelegate is a var so that cleanup can clear it, and the profile loader reads it each
 * time that loader runs.
 */
internal class InternalMelmeTixProfileClientImpl(
    sdkConfigurationOnce: Once<SdkConfiguration>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    internal val networkApiClient: NetworkApiClient,
    internal var accessTokenDelegate: AccessTokenDelegate?,
    ) :
    InternalMelmeTixProfileBaseClient(sdkConfigurationOnce, sdkScope, uiScope), MelmeTixProfileClient {

    /**
     * updateChatUserPic writes this value just before it reloads the current profile.
     */
    internal var currentProfilePic: String? = null
    /**
     * This is the last page of blocked profiles fetched. Its next and previous links drive NEXT
     * and PREVIOUS paging. It stays null until a page loads, so NEXT or PREVIOUS before FIRST
     * fails with "No More data to load".
     */
    private var blockedProfileResponse: PaginationResponse<BlockedInfo>? = null
    /**
     * getProfileBlockIds overwrites this with its latest response.
     */
    private var blockProfileIdsResponse: PaginationResponse<String>? = null
    /**
     * A non-empty token fetches the existing profile with getUserProfile. A null delegate or a
     * null or empty token goes to createUserProfile instead. Either path finishes through the
     * shared deferred.
     */
    override val currentProfileOnce: Once<MelmeTixProfile> = suspendLazy {
        val completableProfile = CompletableDeferred<MelmeTixProfile>()
        val token: String? = accessTokenDelegate?.getAccessToken()
        val config = sdkConfigurationOnce()
        log(InternalMelmeTixProfileClientImpl::class.java, LogLevel.Debug) {
            "Loading current profile, access token available: ${!token.isNullOrEmpty()}"
        }
        // The profile is resolved through safeCallBack and handed over to the deferred
        if (!token.isNullOrEmpty()) {
            // A null profile fails the deferred even when error is also null, and the default
            // message is used in that case.
            this.safeCallBack(
                { profile: MelmeTixProfile?, error: String? ->
                    if (profile != null) {
                        completableProfile.complete(profile)
                    } else {
                        completableProfile.completeExceptionally(
                            MelmeTixException(error ?: "Unable to load current profile")
                        )
                    }
                },
                { getUserProfile(config, token) }
            )
        } else {
            // The missing token is logged as an error, yet loading goes on by creating a profile
            // rather than stopping.
            log(InternalMelmeTixProfileClientImpl::class.java, LogLevel.Error) {
                "Access token is empty"
            }
            this.safeCallBack(
                { profile: MelmeTixProfile?, error: String? ->
                    if (profile != null) {
                        completableProfile.complete(profile)
                    } else {
                        completableProfile.completeExceptionally(
                            MelmeTixException(error ?: "Unable to load current profile")
                        )
                    }
                },
                { createUserProfile(config) }
            )
        }
        // Suspends until one of the callbacks above completes the deferred. A failure is rethrown
        // here as MelmeTixException.
        completableProfile.await()
    }

    /**
     * Both the state flow and the stream come from the same Once, so they carry the same loaded
     * profile.
     */
    override val currentProfileFlow: StateFlow<MelmeTixProfile> = currentProfileOnce.flow()

    override val profileStream: Stream<MelmeTixProfile> =
        currentProfileOnce.flow().toStream(uiScope)

    override fun blockProfile(
        profileId: String,
        melmeTixCallback: (BlockedInfo?, String?) -> Unit,
    ) {
        this.safeCallBack(melmeTixCallback) {
            val profile = currentProfileOnce()
            // This POST to the profile's blockProfileUrl sends the target as blocked_profile_id,
            // and the response is parsed as the new BlockedInfo.
            val profileBlockId =
                networkApiClient.post(
                    profile.blockProfileUrl,
                    mapOf("blocked_profile_id" to profileId).toJsonString(),
                    profile.accessToken
                )
            profileBlockId.processResult<BlockedInfo>()
        }
    }

    override fun unBlockProfile(
        blockId: String,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit,
    ) {
        this.safeCallBack(melmeTixCallback) {
            val blockProfileInfo = currentProfileOnce()
            val result =
                networkApiClient.delete(
                    blockProfileInfo.blockProfileUrl + blockId + "/",
                    blockProfileInfo.accessToken
                )
            result.processResult<MelmeTixEmptyResponse>()
        }
    }

    override fun getBlockedProfileList(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<BlockedInfo>?, String?) -> Unit,
    ) {
        this.safeCallBack(melmeTixCallback) {
            val profile = currentProfileOnce(false)
            // FIRST blanks the {blocked_profile_id} placeholder so the template lists every block.
            // NEXT and PREVIOUS reuse the links saved from the last page.
            val templateString = when (melmeTixPagination) {
                MelmeTixPagination.FIRST -> profile
                    .blockProfileListTemplate
                    .replace("{blocked_profile_id}", "")
                MelmeTixPagination.NEXT -> blockedProfileResponse?.next
                MelmeTixPagination.PREVIOUS -> blockedProfileResponse?.previous
            }
            // A missing link turns into an exception, which safeCallBack reports to the callback
            // as an error. The link is missing when no page has loaded yet or the list has reached
            // its end.
            val urlTemplate = templateString ?: throw MelmeTixException("No More data to load")
            val result = networkApiClient.get(urlTemplate, profile.accessToken)
            val response = result.processResult<PaginationResponse<BlockedInfo>>()
            // The page is saved before results is checked, so the paging links still advance when
            // results is null.
            blockedProfileResponse = response
            response.results ?: throw MelmeTixException("No More data to load")
        }
    }

    override fun getProfileBlockIds(
        melmeTixCallback: (List<String>?, String?) -> Unit,
    ) {
        this.safeCallBack(melmeTixCallback) {
            val blockProfileInfo = currentProfileOnce()
            val result =
                networkApiClient.get(
                    blockProfileInfo.blockedProfileIdsUrl, blockProfileInfo.accessToken
                )
            val response = result.processResult<PaginationResponse<String>>()
            blockProfileIdsResponse = response
            response.results
        }
    }

    override fun getProfileBlockInfo(
        profileId: String,
        melmeTixCallback: (BlockedInfo?, String?) -> Unit,
    ) {
        this.safeCallBack(melmeTixCallback) {
            val profile = currentProfileOnce()
            // The same list template is filled with profileId to ask for this profile's block
            // only. The first result is returned, or null when the profile is not blocked.
            val userBlockIdsUrl = profile.blockProfileListTemplate.replace("{blocked_profile_id}", profileId)
            val response = networkApiClient.get(userBlockIdsUrl, profile.accessToken)
            val profileInfo = response.processResult<PaginationResponse<BlockedInfo>>()
            profileInfo.results.firstOrNull()
        }
    }

    override fun updateChatNickname(nickname: String, callback: (MelmeTixProfile?, String?) -> Unit) {
        // This lambda receives the SDK configuration, whose profileUrl is the PATCH target.
        this.safeCallBack(callback) { config ->
            log(InternalMelmeTixProfileClientImpl::class.java, LogLevel.Debug) {
                "Updating chat nickname to $nickname"
            }
            val melmeTixProfile = currentProfileOnce()
            val result = networkApiClient.patch(
                config.profileUrl,
                mapOf("id" to melmeTixProfile.id, "nickname" to nickname).toJsonString(),
                melmeTixProfile.accessToken
            )
            // The PATCH response is parsed only so that a failure surfaces as an error. The
            // callback gets the profile returned by currentProfileOnce(true), not this parsed one.
            result.processResult<MelmeTixProfile>()
            currentProfileOnce(true)
        }
    }

    override fun updateChatUserPic(url: String?, callback: (MelmeTixProfile?, String?) -> Unit) {
        this.safeCallBack(callback) {
            // The new picture URL is stored before the reload, so it is already set when the
            // reload runs.
            currentProfilePic = url
            currentProfileOnce(true)
        }
    }

    override fun getCurrentUserDetails(melmeTixCallback: (MelmeTixProfile?, String?) -> Unit) {
        this.safeCallBack(melmeTixCallback) {
            // The boolean argument is passed as true here, while getBlockedProfileList passes
            // false.
            currentProfileOnce(true)
        }
    }

    override fun updateUserCustomData(
        customData: String,
        melmeTixCallback: (MelmeTixProfile?, String?) -> Unit,
    ) {
        this.safeCallBack(melmeTixCallback) { sdkConfig ->
            val userProfile = currentProfileOnce()
            val patchResult = networkApiClient.patch(
                sdkConfig.profileUrl,
                mapOf("id" to userProfile.id, "custom_data" to customData).toJsonString(),
                userProfile.accessToken
            )
            // As with the nickname update, the parsed PATCH result is discarded and the profile
            // from currentProfileOnce(true) is returned.
            patchResult.processResult<MelmeTixProfile>()
            this.currentProfileOnce(true)
        }
    }

    override fun cleanup() {
        // Clearing the delegate leaves any profile already loaded untouched. A load that runs
        // afterwards sees a null token and takes the create branch.
        accessTokenDelegate = null
    }
}
