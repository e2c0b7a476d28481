/*
 * Stand-in for a player view of an outside video service (not served by the registry): only what the app
 * calls. The service can't be reached here, so nothing plays: the view shows which video it was given.
 */
package com.ct7ct7ct7.androidvimeoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class VimeoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    /** [option] is the caller's flag for the player; with nothing to play it changes nothing here. */
    fun initialize(option: Boolean, videoId: Int) {
        text = "Vimeo video $videoId"
    }
}
