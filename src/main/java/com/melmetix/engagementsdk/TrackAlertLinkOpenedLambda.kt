package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * The four fields follow the method bracket with no leading space, each separated by one space.
 */
internal class TrackAlertLinkOpenedLambda(
    private val alertId: String,
    private val programId: String,
    private val linkUrl: String,
    private val widgetType: String
) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]" +
            "$alertId $programId $linkUrl $widgetType]"
}
