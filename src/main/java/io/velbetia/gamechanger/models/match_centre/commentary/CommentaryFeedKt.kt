/*
 * Declares a file-private constant; JvmName names the generated JVM class CommentaryFeedKt.
 */
@file:JvmName("CommentaryFeedKt")

package io.velbetia.gamechanger.models.match_centre.commentary

private const val serialVersionUID: Long = 8491793687488592300L
