package com.melmetix.mobile.social

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.mobile.social.models.CreateProfileRelationshipRequestParams
import com.melmetix.mobile.social.models.DeleteProfileRelationshipsRequestParams
import com.melmetix.mobile.social.models.GetProfileRelationshipsRequestParams
import com.melmetix.mobile.social.models.ProfileRelationship
import com.melmetix.mobile.social.models.ProfileRelationshipType
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

/**
 * MelmeTixSocialGraphClient: that expose apis to access Social graph related section.
 */
interface MelmeTixSocialGraphClient {
    /**
     * Retrieve social graph relationship types
     */
    fun getProfileRelationshipTypes(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (result: List<ProfileRelationshipType>?, error: String?) -> Unit
    )

    /**
     * Retrieve social graph relationships
     */
    fun getProfileRelationships(
        requestParams: GetProfileRelationshipsRequestParams,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (result: List<ProfileRelationship>?, error: String?) -> Unit
    )

    /**
     * Create a relationship between two profiles with the relationship type provided.
     * For example, if Fred and Barney are friends, a relationship could look like barneys_guid, friends, freds_guid.
     */
    fun createProfileRelationship(
        requestParams: CreateProfileRelationshipRequestParams,
        melmeTixCallback: (result: ProfileRelationship?, error: String?) -> Unit
    )

    /**
     * Returns a filtered set of relationships about the profile.
     */
    fun getProfileRelationship(
        requestParams: DeleteProfileRelationshipsRequestParams,
        melmeTixCallback: (result: ProfileRelationship?, error: String?) -> Unit
    )

    /**
     * Delete a relationship between two profiles
     */
    fun deleteProfileRelationship(
        requestParams: DeleteProfileRelationshipsRequestParams,
        melmeTixCallback: (result: MelmeTixEmptyResponse?, error: String?) -> Unit
    )

    /**
     * getInstance creates a new client on every call. socialGraphClient() keeps one per SDK
     * instance.
     */
    companion object {
        /**
         * getInstance is for internal use.
         *
         * @param configurationOnce: SDK configuration to make external calls
         *
         * @param currentProfileOnce: MelmeTix use profile
         *
         * @param uiScope: Coroutine scope for UI
         *
         * @param sdkScope: Coroutine scope for the SDK.
         *
         * @param networkApiClient: Network client to make external calls
         *
         * @return instance of MelmeTixSocialGraphClient.
         */
        fun getInstance(
            configurationOnce: Once<SdkConfiguration>,
            currentProfileOnce: Once<MelmeTixProfile>,
            uiScope: CoroutineScope,
            sdkScope: CoroutineScope,
            networkApiClient: NetworkApiClient
        ): MelmeTixSocialGraphClient {
            // Arguments are positional, with sdkScope before uiScope, which is the reverse of
            // getInstance's parameter order. Swapping them would run work on the wrong scope.
            return InternalSocialGraphClient(
                configurationOnce,
                currentProfileOnce,
                sdkScope,
                uiScope,
                networkApiClient,
            )
        }
    }
}
