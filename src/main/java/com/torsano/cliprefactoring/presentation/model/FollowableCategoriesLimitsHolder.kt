package com.torsano.cliprefactoring.presentation.model

import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.domain.model.followcategory.SpecificCategoryStatusModel
import com.torsano.data.settings.theme.SettingsTheme

/**
 * Holds the follow limits of followable categories: the server's per-type follow status and the
 * theme's per-type limit settings. A type without an entry falls back to the "default" entry.
 */
data class FollowableCategoriesLimitsHolder(
    val followCategoryStatus: FollowCategoryStatusModel? = null,
    val followableCategoryLimits: Map<String, SettingsTheme.Behavior.FollowableCategoryLimit>? = null,
) {
    fun categoryStatus(type: String?): SpecificCategoryStatusModel? =
        followCategoryStatus?.categoriesStatuses?.let { it[type] ?: it[FollowCategoryStatusModel.DEFAULT_STATUS] }

    fun followableCategoryLimit(type: String?): SettingsTheme.Behavior.FollowableCategoryLimit? =
        followableCategoryLimits?.let { it[type] ?: it[FollowCategoryStatusModel.DEFAULT_STATUS] }

    // A followed category always shows its (unfollow) button; at the follow limit the limit settings decide.
    fun shouldShowFollowButton(isFollowed: Boolean, type: String?, isFollowableEnabled: () -> Boolean): Boolean {
        if (!isFollowableEnabled()) return false
        if (isFollowed || categoryStatus(type)?.canFollowMoreCategories != false) return true
        return followableCategoryLimit(type)?.showFollowButton ?: true
    }
}
