package com.melmetix.rbac

import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.rbac.models.AssignRoleRequestOptions
import com.melmetix.rbac.models.ListAssignedRoleRequestOptions
import com.melmetix.rbac.models.ListScopesRequest
import com.melmetix.rbac.models.RBACPermission
import com.melmetix.rbac.models.RBACResource
import com.melmetix.rbac.models.RBACRole
import com.melmetix.rbac.models.RBACScope
import com.melmetix.rbac.models.RoleAssignment
import com.melmetix.rbac.models.UnAssignRoleRequestOptions
import com.melmetix.utils.PaginationResponse

/**
 * The RBAC client provides functionality to manage profile roles such as checking assigned roles, assigning roles to a profile and unassigning roles
 */
interface MelmeTixRBACClient {

    /**
     * Gets assigned [RoleAssignment] items
     * @param melmeTixCallback contains either callback of [RoleAssignment] success or callback of error message failure
     */
    fun getAssignedRoles(
        listAssignedRoleRequestOptions: ListAssignedRoleRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<RoleAssignment>?, String?) -> Unit
    )

    /**
     * Gets roles that are available to be assigned from rbac service
     * @param melmeTixCallback contains either callback of [PaginationResponse<RBACRole>] success or callback of error message failure
     */
    fun getRoles(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<RBACRole>?, String?) -> Unit
    )

    /**
     * Gets RBAC resources for the applicationConfig
     * @param melmeTixPagination Current page for [RBACResource]
     * @param melmeTixCallback contains either callback of [PaginationResponse<RBACResource>] success or callback of error message failure
     */
    fun getResources(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<RBACResource>?, String?) -> Unit
    )

    /**
     * Get all RBAC Permissions
     * @param melmeTixPagination Current page for [RBACPermission]
     * @param melmeTixCallback contains either callback of [PaginationResponse<RBACPermission>] success or callback of error message failure
     */
    fun getPermissions(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<RBACPermission>?, String?) -> Unit
    )

    /**
     * Gets all of the RBAC scopes for the applicationConfig
     * @param listScopesRequest Optional to pass in resource type to filter scopes
     * @param melmeTixPagination Current page for [RBACScope]
     * @param melmeTixCallback contains either callback of [PaginationResponse<RBACScope>] success or callback of error message failure
     */
    fun getScopes(
        listScopesRequest: ListScopesRequest? = null,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<RBACScope>?, String?) -> Unit
    )

    /**
     * Assign role to a profile
     * @param assignRoleRequestOptions provide the required parameters data and configurations for creating [RoleAssignment]
     */
    fun createRoleAssignment(
        assignRoleRequestOptions: AssignRoleRequestOptions,
        melmeTixCallback: (RoleAssignment?, String?) -> Unit
    )

    /**
     * Unassign role from a profile
     * @param unAssignRoleRequestOptions provide the required parameters data and configurations for deleting [MelmeTixEmptyResponse]
     */
    fun deleteRoleAssignment(
        unAssignRoleRequestOptions: UnAssignRoleRequestOptions,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    )
}
