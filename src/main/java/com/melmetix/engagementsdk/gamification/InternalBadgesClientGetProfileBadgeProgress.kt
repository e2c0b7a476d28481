/*
 * Fetches badge progress for a profile in two requests. The profile's ID is put into the profile
 * detail URL template, and the profile that comes back supplies the badge progress URL, which is
 * then queried with one badge_id pair per requested badge. processProfileResult parses each
 * response or throws.
 */
package com.melmetix.engagementsdk.gamification

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.utils.validateUuid
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.gamification.models.BadgeProgress
import com.melmetix.utils.MelmeTixException

 internal suspend inline fun InternalBadgesClient.getProfileBadgeProgressLambda(
    pair: Pair<MelmeTixProfile, SdkConfiguration>,
    profileId:String,
    badgeIds:List<String>
) = run {
    // A malformed ID throws before any request is sent.
    if (!profileId.validateUuid()) throw MelmeTixException("Invalid Profile ID")
    networkApiClient.run {
        // get the profile by profileId
        get(pair.second.profileDetailUrlTemplate.replace("{profile_id}", profileId))
    }.processProfileResult<MelmeTixProfile>().let { profile ->
        networkApiClient.run {
            get(url = profile.badgeProgressUrl, queryParam = badgeIds.mapIndexed { _, badgeId ->
                "badge_id" to badgeId
            })
        }.processProfileResult<List<BadgeProgress>>()
    }
}
