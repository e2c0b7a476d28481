/*
 * Acts as a zero-argument function whose message names the poll widget's dismiss reason from the
 * action's name.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.DismissAction

internal class PollViewModelDismissLog(private val action: DismissAction) : () -> String {
    override fun invoke(): String {
        return "dismiss Poll Widget, reason:${action.name}"
    }
}
