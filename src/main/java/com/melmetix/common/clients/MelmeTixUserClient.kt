package com.melmetix.common.clients

/**
 *
 * <h4>Summary</h4>
 *  UserClient
 *
 */
@Deprecated("Use MelmeTixProfileClient", ReplaceWith("com.melmetix.common.clients.MelmeTixProfileClient"))
typealias MelmeTixUserClient = MelmeTixProfileClient
