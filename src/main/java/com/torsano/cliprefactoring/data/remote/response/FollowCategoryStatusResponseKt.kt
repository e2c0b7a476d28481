/*
 * Maps the decoded follow-status response into domain models, keeping each map key and converting
 * every entry's fields.
 */
@file:JvmName("FollowCategoryStatusResponseKt")

package com.torsano.cliprefactoring.data.remote.response

import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.domain.model.followcategory.SpecificCategoryStatusModel

/**
 * A null categories map yields null statuses; a null canFollowMoreCategories becomes true, so only
 * an explicit false blocks following.
 */
internal fun FollowCategoryStatusResponse.toModel() = FollowCategoryStatusModel(categoriesStatuses = categories?.mapValues { (_, value) ->
    SpecificCategoryStatusModel(
        canFollowMoreCategories = value.canFollowMoreCategories == null || value.canFollowMoreCategories,
        followCategoriesRejectReasonType = value.followCategoriesRejectReasonType,
    )
})
