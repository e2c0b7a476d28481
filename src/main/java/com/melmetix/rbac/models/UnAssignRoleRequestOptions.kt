/*
 * Carries the id of the assigned role that an unassign request removes.
 */
package com.melmetix.rbac.models

data class UnAssignRoleRequestOptions(
    val assignedRoleId: String
)
