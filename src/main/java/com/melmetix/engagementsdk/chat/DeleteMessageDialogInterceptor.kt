/*
 * Asks the user to confirm deleting a chat message with a yes/no dialog. success() is called only
 * when the user picks yes.
 */
package com.melmetix.engagementsdk.chat

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.melmetix.engagementsdk.R
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

class DeleteMessageDialogInterceptor internal constructor(
    private val chatView: ChatView,
    private val context: Context
) : DialogInterceptor() {
    override fun dialogToShow(message: MelmeTixChatMessage) {
        // The dialog is built on the chat view's context, while its title and text come from the
        // separate context field.
        AlertDialog.Builder(chatView.context).apply {
            setTitle(
                this@DeleteMessageDialogInterceptor.context.getString(
                    R.string.delete_message_title
                )
            )
            setMessage(
                this@DeleteMessageDialogInterceptor.context.getString(
                    R.string.delete_message_desc
                )
            )
            // Only yes calls success(); no, or dismissing the dialog any other way, closes it
            // without calling it.
            setPositiveButton(R.string.yes) { dialog, _ ->
                success()
                dialog.dismiss()
            }
            setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            create()
            show()
        }
    }
}
