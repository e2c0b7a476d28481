package com.torsano.data.settings.theme

import kotlinx.serialization.Serializable

@Serializable
class SettingsTheme(val behavior: Behavior) {
    /**
     * An empty companion gives companion extension functions a receiver.
     */
    companion object

    @Serializable
    class Light(
        val following: Following? = null,
        val categoryScreen: StorytellerCategoryScreen? = null,
    ) {
        companion object

        @Serializable
        class StorytellerCategoryScreen(
            val followIcons: FollowIcons? = null,
        ) {
            companion object

            @Serializable
            class FollowIcons(
                val unfollowed: String? = null,
                val followed: String? = null,
            ) {
                companion object

                /**
                 * Compares by content, so two instances decoded from the same input are equal.
                 * Keep it consistent with hashCode below.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is FollowIcons) return false

                    if (unfollowed != other.unfollowed) return false
                    if (followed != other.followed) return false

                    return true
                }

                override fun hashCode(): Int {
                    // Null fields hash as 0, so an instance with both icons null hashes to 0;
                    // otherwise the result is 31 * hash(unfollowed) + hash(followed).
                    var result = unfollowed?.hashCode() ?: 0
                    result = 31 * result + (followed?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "FollowIcons(unfollowed=$unfollowed, followed=$followed)"
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StorytellerCategoryScreen) return false

                if (followIcons != other.followIcons) return false

                return true
            }

            override fun hashCode(): Int {
                var result = followIcons?.hashCode() ?: 0
                return result
            }

            override fun toString(): String {
                return "StorytellerCategoryScreen(followIcons=$followIcons)"
            }

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Light) return false

            // Delegates to the equals of Following, so comparison is by content only if that type
            // defines it.
            if (following != other.following) return false
            if (categoryScreen != other.categoryScreen) return false

            return true
        }

        override fun hashCode(): Int {
            var result = following?.hashCode() ?: 0
            result = 31 * result + (categoryScreen?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Light(following=$following, categoryScreen=$categoryScreen)"
        }
    }
}
