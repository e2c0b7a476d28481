package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * Fields are joined by single spaces, so a widgetPrompt containing spaces can't be split back
 * apart.
 */
internal class TrackInteractionLambda(
    private val kind: String,
    private val interactionType: String,
    private val widgetPrompt: String
) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics]-[${object {}.javaClass.enclosingMethod?.name}]  " +
            "$kind $interactionType $widgetPrompt"
}
