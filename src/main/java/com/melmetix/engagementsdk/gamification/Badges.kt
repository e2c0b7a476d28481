package com.melmetix.engagementsdk.gamification

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.gamification.models.Badge
import com.melmetix.engagementsdk.gamification.models.BadgeProgress
import com.melmetix.engagementsdk.gamification.models.ProfileBadge
import com.melmetix.engagementsdk.gamification.models.ProfilesByBadge
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

/**
 * Every query reports back through a callback whose two nullable arguments are the result and an
 * error message. Paged queries take a MelmeTixPagination to move NEXT or PREVIOUS.
 */
interface Badges {

    companion object {
        /**
         * Configuration and current profile are passed on as Once values and are not resolved
         * here.
         */
        fun getInstance(
            configurationOnce: Once<SdkConfiguration>,
            currentProfileOnce: Once<MelmeTixProfile>,
            uiScope: CoroutineScope,
            sdkScope: CoroutineScope,
            networkApiClient: NetworkApiClient
        ): Badges {
            // The scopes are handed over sdkScope first, then uiScope, the reverse of this
            // method's parameter order.
            return InternalBadgesClient(configurationOnce, currentProfileOnce, sdkScope, uiScope, networkApiClient)
        }
    }

    /**
     * Get a list of all Badges of the application.
     *
     * @param melmeTixPagination Add pagination to request like NEXT or PREVIOUS
     * @param melmeTixCallback result callback to get the result or error message
     */
    fun getApplicationBadges(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Badge>?, String?) -> Unit
    )

    /**
     * Get a list of all the profiles assigned to a badge.
     *
     * @param badgeId ID of the badge to retrieve the assigned profiles
     * @param melmeTixPagination Add pagination to request like NEXT or PREVIOUS
     * @param melmeTixCallback result callback to get the result or error message
     */
    fun getBadgeProfiles(
        badgeId: String,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<ProfilesByBadge>?, String?) -> Unit
    )

    /**
     * Get a  badge progress object for the given profile ID and for provided badge IDs
     * of the application
     *
     * @param profileId profile id to whom the badge is assigned
     * @param badgeIds the list of badge IDs.
     * @param melmeTixCallback result callback to get the result or error message
     */
    fun getProfileBadgeProgress(
        profileId: String,
        badgeIds: List<String>,
        melmeTixCallback: (List<BadgeProgress>?, String?) -> Unit
    )

    /**
     * Get a list of all the badges assigned to a profile.
     *
     * @param profileId profile id to whom badges are assigned
     * @param melmeTixPagination Add pagination to request like NEXT or PREVIOUS
     * @param melmeTixCallback result callback to get the result or error message
     */
    fun getProfileBadges(
        profileId: String,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<ProfileBadge>?, String?) -> Unit
    )
}
