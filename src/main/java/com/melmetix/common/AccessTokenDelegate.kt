/*
 * Contract for saving and reading back an access token string.
 */
package com.melmetix.common

interface AccessTokenDelegate {

    fun storeAccessToken(accessToken: String)

    fun getAccessToken(): String
}
