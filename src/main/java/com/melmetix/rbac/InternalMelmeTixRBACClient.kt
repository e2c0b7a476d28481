package com.melmetix.rbac

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.rbac.models.AssignRoleRequestOptions
import com.melmetix.rbac.models.ListAssignedRoleRequestOptions
import com.melmetix.rbac.models.ListScopesRequest
import com.melmetix.rbac.models.RBACPermission
import com.melmetix.rbac.models.RBACResource
import com.melmetix.rbac.models.RBACRole
import com.melmetix.rbac.models.RBACScope
import com.melmetix.rbac.models.RoleAssignment
import com.melmetix.rbac.models.UnAssignRoleRequestOptions
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Main RBAC client.
 * [InternalMelmeTixRBACClient] is responsible for handling various RBAC operations.
 *
 * It manages role assignments, roles, permissions, resources and scopes requests.
 */

class InternalMelmeTixRBACClient(
    sdkConfigurationOnce : Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope : CoroutineScope,
    uiScope : CoroutineScope,
    private val networkApiClient: NetworkApiClient
) : BaseClient(sdkConfigurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixRBACClient {


    /**
     * Holds only the last page fetched for each request, keyed by the options' toString(), so two
     * requests share a cursor only when those strings match.
     */
    private var roleAssignmentPaginatedResult = mutableMapOf<String, PaginationResponse<RoleAssignment>>()
    /**
     * One cursor for all permission requests, overwritten by every successful fetch, so NEXT and
     * PREVIOUS move relative to the last page returned.
     */
    private var RBACPermissionResult:PaginationResponse<RBACPermission>? = null
    private var RBACRoleResult:PaginationResponse<RBACRole>? = null
    private var RBACResourceResult:PaginationResponse<RBACResource>? = null
    private var scopesPaginatedResult = mutableMapOf<String, PaginationResponse<RBACScope>>()
    
    /**
     * Creates a new RBAC role assignment with the specified details.
     *
     * @param assignRoleRequestOptions options representing the details of the RBAC role assignment.
     * @param melmeTixCallback The callback with the[RoleAssignment].
     */
    override fun createRoleAssignment(assignRoleRequestOptions: AssignRoleRequestOptions, melmeTixCallback: MelmeTixCallback<RoleAssignment>) {
        // The block receives the current profile and the SDK configuration, and every request is
        // sent with that profile's access token.
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->
            networkApiClient.post(
                config.profileRoleAssignmentsUrl,
                assignRoleRequestOptions.toJsonString(),
                currentProfile.accessToken
            ).processResult()
        }
    }

    /**
     * Unassigns a role from a user.
     *
     * @param unAssignRoleRequestOptions The RBAC role assignment Id.
     * @param melmeTixCallback The callback with an empty response or an error message.
     */
    override fun deleteRoleAssignment(unAssignRoleRequestOptions: UnAssignRoleRequestOptions, melmeTixCallback: MelmeTixCallback<MelmeTixEmptyResponse>) {
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->

            val endPoint = config.profileRoleAssignmentDetailUrlTemplate.replace(
                "{role_assignment_id}"
                ,"${unAssignRoleRequestOptions.assignedRoleId}")

            networkApiClient.delete(
                endPoint,
                currentProfile.accessToken
            ).processResult()
        }
    }

    /**
     * Retrieves a paginated list of assigned roles for a user based on the provided options.
     *
     * @param listAssignedRoleRequestOptions The request options specifying details such as profile ID,and resource key.
     * @param melmeTixPagination The pagination option FIRST, NEXT or PREVIOUS.
     * @param melmeTixCallback The callback with the paginated list of role assignments or an error message.
     */
    override fun getAssignedRoles(listAssignedRoleRequestOptions: ListAssignedRoleRequestOptions,melmeTixPagination : MelmeTixPagination,melmeTixCallback: MelmeTixCallback<PaginationResponse<RoleAssignment>>) {
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->

            val cachedResult = roleAssignmentPaginatedResult[listAssignedRoleRequestOptions.toString()]
            // With no cached page, NEXT and PREVIOUS fall through to the first-page URL instead of
            // failing, so the first call in any mode returns page one.
            val next = if (cachedResult != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                when(melmeTixPagination){
                    MelmeTixPagination.NEXT -> cachedResult.next
                    MelmeTixPagination.PREVIOUS -> cachedResult.previous
                    else -> null
                }
            } else {
                // Without a profileId, the current profile's id fills the template, so the default
                // lists the caller's own assignments.
                config.profileRoleAssignmentsUrlTemplate.replace(
                    "{profile_id}",
                    listAssignedRoleRequestOptions.profileId ?: currentProfile.id
                )
            }

            // A null next or previous link means there is no page in that direction, so the call
            // stops here without a network request.
            next ?: throw Exception("No More data to load")

            // The resource_key filter is added to every page request, including those that follow
            // cached next and previous links, not just the first.
            val params = mutableListOf<Pair<String, String>>()
            listAssignedRoleRequestOptions.resourceKey?.let {
                params.add("resource_key" to it)
            }

            networkApiClient.get(
                next,
                currentProfile.accessToken,
                queryParams = params
            ).processResult().also {
                // Only a non-null result replaces the cached cursor, and a null result ends with
                // the same "No More data to load" error.
                roleAssignmentPaginatedResult[listAssignedRoleRequestOptions.toString()] = it
            } ?: throw Exception("No More data to load")
        }
    }

    /**
     * Retrieves a list of RBAC permissions.
     *
     * @param melmeTixPagination The pagination option FIRST, NEXT or PREVIOUS.
     * @param melmeTixCallback The callback with the paginated list of permissions or an error message.
     */
    override fun getPermissions(melmeTixPagination: MelmeTixPagination,melmeTixCallback: MelmeTixCallback<PaginationResponse<RBACPermission>>) {
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->
            val next = if (RBACPermissionResult != null && melmeTixPagination != MelmeTixPagination.FIRST ) {
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> RBACPermissionResult?.next
                    MelmeTixPagination.PREVIOUS -> RBACPermissionResult?.previous
                    else -> null
                }
            } else {
                config.permissionsUrl
            }

            next ?: throw Exception("No More data to load")

            networkApiClient.get(
                next,
                currentProfile.accessToken
            ).processResult().apply {
                // Only a non-null result replaces the shared cursor.
                RBACPermissionResult = this
            } ?: throw Exception("No More data to load")
        }
    }

    /**
     * Retrieves a list of RBAC roles.
     *
     * @param melmeTixPagination The pagination option FIRST, NEXT or PREVIOUS.
     * @param melmeTixCallback The callback with the paginated list of roles or an error message.
     */
    override fun getRoles(melmeTixPagination: MelmeTixPagination,melmeTixCallback: MelmeTixCallback<PaginationResponse<RBACRole>>) {
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->
            val next = if (RBACRoleResult != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> RBACRoleResult?.next
                    MelmeTixPagination.PREVIOUS -> RBACRoleResult?.previous
                    else -> null
                }
            } else {
                config.rolesUrl
            }

            next ?: throw Exception("No More data to load")

            val params: MutableList<Pair<String, String>> = ArrayList()
            // client_id is sent with every page request, including those that follow cached links.
            params.add("client_id" to config.clientId)

            networkApiClient.get(
                next,
                currentProfile.accessToken,
                queryParams = params
            ).processResult().apply {
                // Only a non-null result replaces the shared cursor.
                RBACRoleResult = this
            } ?: throw Exception("No More data to load")
        }
    }

    /**
     * Retrieves a list of RBAC resources.
     *
     * @param melmeTixPagination The pagination option FIRST, NEXT or PREVIOUS.
     * @param melmeTixCallback The callback with the list of resources or an error message.
     */
    override fun getResources(melmeTixPagination: MelmeTixPagination,melmeTixCallback: MelmeTixCallback<PaginationResponse<RBACResource>>) {
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->
            val next = if (RBACResourceResult != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> RBACResourceResult?.next
                    MelmeTixPagination.PREVIOUS -> RBACResourceResult?.previous
                    else -> null
                }
            } else {
                config.resourcesUrl
            }

            next ?: throw Exception("No More data to load")

            networkApiClient.get(
                next,
                currentProfile.accessToken
            ).processResult().apply {
                // Only a non-null result replaces the shared cursor.
                RBACResourceResult = this
            } ?: throw Exception("No More data to load")
        }
    }

    /**
     * Retrieves a list of scopes based on the provided options.
     *
     * @param listScopesRequest Optional request options, such as the resource ID to filter by.
     * @param melmeTixPagination The pagination option FIRST, NEXT or PREVIOUS.
     * @param melmeTixCallback The callback with the paginated list of scopes or an error message.
     */
    override fun getScopes(
        listScopesRequest: ListScopesRequest?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: MelmeTixCallback<PaginationResponse<RBACScope>>
    ) {
        safeCallBack(melmeTixCallback) { (currentProfile, config) ->
            val cachedResult = scopesPaginatedResult[listScopesRequest.toString()]
            // FIRST always restarts from the base URL, even when a cached page exists.
            val next = if (cachedResult != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> cachedResult.next
                    MelmeTixPagination.PREVIOUS -> cachedResult.previous
                    else -> null
                }
            } else {
                config.scopesUrl
            }

            next ?: throw Exception("No More data to load")

            val params = mutableListOf<Pair<String, String>>()
            // Without a resourceId, no filter is sent and the scopes URL is requested as is.
            listScopesRequest?.resourceId?.let {
                params.add("resource_id" to it)
            }

            networkApiClient.get(
                next,
                currentProfile.accessToken,
                queryParams = params
            ).processResult().also {
                // This overwrites the cursor for this request key, so a later PREVIOUS steps back
                // from this page.
                scopesPaginatedResult[listScopesRequest.toString()] = it
            } ?: throw Exception("No More data to load")
        }
    }
}
