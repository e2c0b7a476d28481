/*
 * Records whether more categories may be followed, which defaults to true, and an optional reason
 * string for a refusal.
 */
package com.torsano.cliprefactoring.domain.model.followcategory

data class SpecificCategoryStatusModel(
    val canFollowMoreCategories: Boolean = true,
    val followCategoriesRejectReasonType: String? = null,
) {
    /**
     * Prints in data-class style, for example
     * SpecificCategoryStatusModel(canFollowMoreCategories=true,
     * followCategoriesRejectReasonType=null), so a null reason appears as the text null.
     */
    override fun toString(): String {
        return buildString {
            append("SpecificCategoryStatusModel(")
            append("canFollowMoreCategories=")
            append(canFollowMoreCategories)
            append(", ")

            append("followCategoriesRejectReasonType=")
            append(followCategoriesRejectReasonType)
            append(')')
        }
    }
}
