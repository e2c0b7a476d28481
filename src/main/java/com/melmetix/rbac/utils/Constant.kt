/*
 * Module-internal string constants: plain key names and brace-wrapped template tokens.
 */
package com.melmetix.rbac.utils

internal const val PROFILE_ID = "profile_id"
internal const val RESOURCE_KEY = "resource_key"
internal const val CLIENT_ID = "client_id"
internal const val RESOURCE_ID = "resource_id"

/**
 * Same text as PROFILE_ID, wrapped in braces.
 */
internal const val TEMPLATE_PROFILE_ID = "{profile_id}"
internal const val TEMPLATE_ASSIGNED_ROLE_ID = "{role_assignment_id}"
