/*
 * Carries an optional string-keyed map of per-category follow statuses, where null means none were
 * supplied.
 */
package com.torsano.cliprefactoring.domain.model.followcategory

data class FollowCategoryStatusModel(
    val categoriesStatuses: Map<String, SpecificCategoryStatusModel>? = null,
) {
    companion object {
        internal const val DEFAULT_STATUS = "default"
    }
}
