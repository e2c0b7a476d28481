/*
 * Builds a follow-up message when invoked, for example "isUserCorrect:true" appended to a fixed
 * prefix.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal class FollowUpCorrectnessMessage(private val isUserCorrect: Boolean) : () -> Any? {
    override fun invoke(): Any {
        return "Number Prediction Widget Follow Up isUserCorrect:$isUserCorrect"
    }
}
