/*
 * Compares chat messages for list diffing, and shortens large reaction counts into suffixed text.
 */
package com.melmetix.engagementsdk.chat

import androidx.recyclerview.widget.DiffUtil
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

internal val diffChatMessage = object : DiffUtil.ItemCallback<MelmeTixChatMessage>() {
    override fun areItemsTheSame(oldItem: MelmeTixChatMessage, newItem: MelmeTixChatMessage): Boolean {
        return oldItem.id == newItem.id
    }

    // Only text and nickname are compared, so changes in other fields don't count as a content
    // change.
    override fun areContentsTheSame(oldItem: MelmeTixChatMessage, newItem: MelmeTixChatMessage): Boolean {
        return oldItem.message == newItem.message && oldItem.nickname == newItem.nickname
    }
}

fun formatReactionCount(count: Int): String {
    if (count < 1000) return "" + count
    // exp counts whole factors of 1000, so 1500 gives 1 and prints as 1.5k, and 2500000 gives 2
    // and prints as 2.5M.
    val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
    return String.format(Locale.getDefault(), "%.1f%c", count / 1000.0.pow(exp.toDouble()), "kMGTPE"[exp - 1])
}
