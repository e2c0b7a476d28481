/*
 * A function value that always returns a fixed message about a null gamification profile.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object FollowUpGamificationProfileMessage : () -> Any? {
    override operator fun invoke(): Any {
        return "Program Gamification profile is null"
    }
}
