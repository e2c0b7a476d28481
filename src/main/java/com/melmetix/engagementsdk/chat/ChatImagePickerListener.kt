package com.melmetix.engagementsdk.chat

import android.net.Uri

/**
 * This interface should be implemented to listen on events of selected image for chat
 */
interface ChatImagePickerListener {
    fun onImagePick(uri: Uri)
}
