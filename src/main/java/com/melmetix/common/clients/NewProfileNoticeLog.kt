/*
 * Supplies, when invoked, a fixed notice that a new user profile is being created without an
 * existing access token and counts toward MAU.
 */
package com.melmetix.common.clients

internal object NewProfileNoticeLog : () -> Any? {
    override fun invoke(): String {
        return "The EngagementSDK is creating a new User Profile because it was initialized without an" +
                " existing Access Token.\n" +
                "The created User Profile will be counted towards the Monthly Active Users (MAU) calculation." +
                "\nFor more information: https://docs.example/docs/user-profiles"
    }
}
