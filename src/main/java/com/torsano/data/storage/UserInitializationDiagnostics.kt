/*
 * Result data for initializeUser, comparing the previous and current user hashes.
 */
package com.torsano.data.storage

internal data class UserInitializationDiagnostics(
    val usedDefaultUser: Boolean,
    val initializeUserHash: String?,
    val previousHashedUser: String?,
    val currentHashedUser: String?,
    val userChanged: Boolean
)
