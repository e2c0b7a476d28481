/*
 * Holds HTTP header and request field names; Authorization, Origin, Accept and Content-Type are
 * standard HTTP headers.
 */
package io.velbetia.gamechanger.utils

object AuthConstants {
    const val USERNAME = "username"
    const val PASSWORD = "password"
    const val AUTHORIZATION = "Authorization"
    const val TENANT = "Tenant"
    const val ORIGIN = "Origin"
    const val ACCEPT = "Accept"
    const val CONTENT_TYPE = "Content-Type"
    const val CUSTOM_ATTRIBUTES = "custom_attributes"
    const val USER_STATUS = "userStatus"
}
