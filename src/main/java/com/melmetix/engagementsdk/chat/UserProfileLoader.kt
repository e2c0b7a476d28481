/*
 * Fetches the current profile into the view once, then on uiScope shows the profile label with
 * that profile's nickname.
 */
package com.melmetix.engagementsdk.chat

import android.view.View
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.loadUserProfile(view: ChatView) {
    view.currentProfile=currentProfileOnce.invoke()
    uiScope.launch {
        view.binding.chatInput.userProfileDisplayLL.userProfileTv.visibility = View.VISIBLE
        view.binding.chatInput.userProfileDisplayLL.userProfileTv.setText(view.currentProfile?.nickname)
    }
}
