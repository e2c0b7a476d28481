/*
 * Identifies a clip feed by collection, type, optional category and activity hash code, and
 * renders these as a slash-separated string key.
 */
package com.torsano.cliprefactoring.domain.model.clip

data class ClipKey(
    val collection: String,
    val type: Type,
    val categoryId: String? = null,
    val hashCodeActivity: Int = 0,
) {
    sealed class Type(val analyticName: String) {
        data object Default: Type("default")
        data object Following: Type("following")
        data object ForYou: Type("forYou")

        companion object {
            /**
             * Unknown or null names fall back to Default.
             */
            fun fromAnalyticName(name: String?): Type = when (name) {
                "forYou" -> ForYou
                "following" -> Following
                else -> Default
            }
        }
    }

    fun isFollowing(): Boolean {
        return type is Type.Following
    }

    /**
     * Following keys drop hashCodeActivity: collection "c" without a category gives
     * "c/Following/null", but Default gives "c/Default/null/0".
     */
    fun key(): String {
        return if (type is Type.Following) {
            "${collection}/${type::class.simpleName}/${categoryId}"
        } else {
            "${collection}/${type::class.simpleName}/${categoryId}/$hashCodeActivity"
        }
    }

    /**
     * Zeroes hashCodeActivity, matching the constructor default.
     */
    fun copyWithoutHashCode(): ClipKey {
        return this.copy(hashCodeActivity = 0)
    }

    companion object {
        fun default() = ClipKey(
            collection = "",
            type = Type.Default
        )
    }
}
