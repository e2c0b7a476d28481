package com.melmetix.engagementsdk

import kotlin.jvm.functions.Function0

/**
 * For badgeId "b1" and badgeLevel 2, the text after the method bracket reads "b1 2]".
 */
internal class TrackBadgeCollectedButtonPressedLambda(
    private val badgeId: String,
    private val badgeLevel: Int
) : Function0<String> {
    // The anonymous object's enclosing method supplies the method name in the message
    override fun invoke(): String =
        "[Analytics] -[${object {}.javaClass.enclosingMethod?.name}]" +
            "$badgeId $badgeLevel]"
}
