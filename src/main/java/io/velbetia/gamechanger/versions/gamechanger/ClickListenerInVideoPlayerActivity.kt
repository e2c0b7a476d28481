/*
 * Keeps a reference to an Activity and declares no members of its own.
 */
package io.velbetia.gamechanger.versions.gamechanger

import android.app.Activity

class ClickListenerInVideoPlayerActivity(private val owner: Activity) {
}
