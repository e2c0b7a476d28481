/*
 * Lists, reads, creates and deletes relationships between profiles, and lists relationship types,
 * by calling the network client with URLs from the SDK configuration and the current profile's
 * access token. Each operation runs its request inside BaseClient's safeCallBack, whose block
 * receives the profile and configuration pair. The two list operations are paged: each keeps the
 * last page it parsed in its own field, and NEXT or PREVIOUS follows that page's links. So FIRST,
 * or any first call, must succeed before paging moves anywhere.
 */
package com.melmetix.mobile.social

import com.melmetix.BaseClient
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
import com.melmetix.network.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.CoroutineScope

internal class
InternalSocialGraphClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixSocialGraphClient {

    // Last parsed page of relationship types; it is null until a fetch succeeds, and while null
    // every pagination value falls back to the base URL.
    private var getProfileRelationshipTypesPaginatedResponse: PaginationResponse<ProfileRelationshipType>? = null
    // Last parsed page of relationships, kept apart from the types page so paging one list never
    // moves the other.
    private var getRelationshipsPaginatedResponse: PaginationResponse<ProfileRelationship>? = null

    override fun getProfileRelationships(
        requestParams: GetProfileRelationshipsRequestParams,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (value: List<ProfileRelationship>?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            val url =
                if (getRelationshipsPaginatedResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    // Example: FIRST loads the base URL, and the page it returns carries a next
                    // link, so NEXT fetches that link. Once a page's next is null, NEXT yields
                    // null and throws "No More data to load" without sending a request.
                    when (melmeTixPagination) {
                        MelmeTixPagination.PREVIOUS -> {
                            getRelationshipsPaginatedResponse?.previous
                        }
                        MelmeTixPagination.NEXT -> {
                            getRelationshipsPaginatedResponse?.next
                        }
                        else -> null
                    }
                } else {
                    // Taken for FIRST or when nothing is cached yet, so FIRST restarts paging from
                    // the beginning.
                    config.profileRelationshipsUrl
                } ?: throw Exception("No More data to load")
            // set values as per the filters available
            val params: MutableList<Pair<String, String>> = mutableListOf()
            // Only the filters that are set become query pairs; with all three null, no filter
            // parameters are sent.
            requestParams.fromProfileId?.let { params.add(Pair("from_profile_id", it)) }
            requestParams.relationshipTypeKey?.let { params.add(Pair("relationship_type_key", it)) }
            requestParams.toProfileId?.let { params.add(Pair("to_profile_id", it)) }
            networkApiClient.get(url, profile.accessToken, params)
                .processResult<PaginationResponse<ProfileRelationship>>().also {
                    // The cached page is replaced before results is checked, so a page with null
                    // results still sets the links used by the next call.
                    getRelationshipsPaginatedResponse = it
                }
                .results
                ?: throw Exception("No More data to load")
        }
    }

    override fun getProfileRelationshipTypes(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (value: List<ProfileRelationshipType>?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            val url =
                if (getProfileRelationshipTypesPaginatedResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.PREVIOUS -> {
                            getProfileRelationshipTypesPaginatedResponse?.previous
                        }
                        MelmeTixPagination.NEXT -> {
                            getProfileRelationshipTypesPaginatedResponse?.next
                        }
                        else -> null
                    }
                } else {
                    config.profileRelationshipTypesUrl
                } ?: throw Exception("No More data to load")
            // Relationship types take no filters, so only the URL and token are sent.
            networkApiClient.get(url, profile.accessToken)
                .processResult<PaginationResponse<ProfileRelationshipType>>().also {
                    getProfileRelationshipTypesPaginatedResponse = it
                }
                .results
                ?: throw Exception("No More data to load")
        }
    }

    override fun deleteProfileRelationship(
        requestParams: DeleteProfileRelationshipsRequestParams,
        melmeTixCallback: (value: MelmeTixEmptyResponse?, error: String?) -> Unit
    ) {
        // Builds the detail URL by putting the id in place of the placeholder; with template
        // "r/{profile_relationship_id}" and id "7", the URL is "r/7".
        safeCallBack(melmeTixCallback) { (profile, config) ->
            val profileRelationshipsDetailUrl = config.profileRelationshipDetailUrlTemplate.replace(
                "{profile_relationship_id}", requestParams.socialRelationshipId
            )
            networkApiClient.delete(profileRelationshipsDetailUrl, profile.accessToken)
                .processResult<MelmeTixEmptyResponse>()
        }
    }

    override fun createProfileRelationship(
        requestParams: CreateProfileRelationshipRequestParams,
        melmeTixCallback: (value: ProfileRelationship?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            requestParams.apply {
                // Writes the configured client id onto the caller's own params object, and must
                // come before toJsonString so the id appears in the POST body.
                this.clientId = config.clientId
            }
            networkApiClient.post(
                config.profileRelationshipsUrl,
                requestParams.toJsonString(),
                profile.accessToken
            )
                .processResult<ProfileRelationship>()
        }
    }

    // Reuses the delete params type only for its socialRelationshipId, and fills the same detail
    // URL template as the delete call.
    override fun getProfileRelationship(
        requestParams: DeleteProfileRelationshipsRequestParams,
        melmeTixCallback: (value: ProfileRelationship?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, config) ->
            val profileRelationshipsDetailUrl = config.profileRelationshipDetailUrlTemplate.replace(
                "{profile_relationship_id}", requestParams.socialRelationshipId
            )
            networkApiClient.get(profileRelationshipsDetailUrl, profile.accessToken)
                .processResult<ProfileRelationship>()
        }
    }
}
