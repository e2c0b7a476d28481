/*
 * Client settings: only an optional user agent, null by default.
 */
package com.melmetix.network

data class NetworkClientConfig(val userAgent: String? = null)
