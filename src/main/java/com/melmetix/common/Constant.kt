/*
 * Shared string constants: a profile id key, a notice shown when a user profile is created because
 * no access token was supplied, and brace-wrapped placeholders.
 */
package com.melmetix.common

const val PROFILE_ID = "profile_id"

const val ENGAGEMENT_SDK_PROFILE_CREATION_ERROR =
      "The EngagementSDK is creating a new User Profile because it was initialized without an existing Access Token." +
            "\nThe created User Profile will be counted towards the Monthly Active Users (MAU) calculation." +
            "\nFor more information: https://docs.vendor.example/docs/user-profiles"

/**
 * Each placeholder string includes its braces.
 */
const val TEMPLATE_CHAT_ROOM_ID = "{chat_room_id}"
const val TEMPLATE_BLOCKED_PROFILE_ID = "{blocked_profile_id}"
