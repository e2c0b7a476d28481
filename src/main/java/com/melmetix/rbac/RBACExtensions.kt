/*
 * Builds an RBAC client from the SDK's configuration, current profile, coroutine scopes and
 * network client.
 */
package com.melmetix.rbac

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile

/**
 * Each call creates a new client instance.
 */
fun MelmeTixKotlin.rbac(): MelmeTixRBACClient = InternalMelmeTixRBACClient(
    this.sdkConfigurationOnce,
    this.profile().currentProfileOnce,
    this.sdkScope,
    this.uiScope,
    this.networkClient
)
