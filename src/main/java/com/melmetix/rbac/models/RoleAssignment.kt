/*
 * Ties one profile, one role and one scope together as a single assignment, each parsed as a
 * nested object.
 */
package com.melmetix.rbac.models

import com.google.gson.annotations.SerializedName

data class RoleAssignment(
    val id: String,
    val url: String,
    val rbacProfile: RBACProfile,
    @SerializedName("created_at")
    val createdAt: String,
    val rbacRole: RBACRole,
    val rbacScope: RBACScope
)
