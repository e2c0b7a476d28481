/*
 * Log message lambda that returns "Update chat NickName: " followed by the nickname.
 */
package com.melmetix.common.clients

internal class UpdateChatNicknameLog(private val nickname: String) : () -> Any? {
    override fun invoke(): Any? {
        return "Update chat NickName: $nickname"
    }
}
