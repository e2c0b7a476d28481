/*
 * Keeps the video data, player binding and context it is built with, but not the intent;
 * initialise returns false and does not call the player-setup function it is given.
 */
package io.velbetia.gamechanger.videos2

import android.content.Context
import android.content.Intent

import io.velbetia.gamechanger.databinding.Videos2PlayerActivityBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data

class LfcTv(intent: Intent, videoData: Videos2Data, binding: Videos2PlayerActivityBinding, mContext: Context) {
    
    private val videoData = videoData
    private val binding = binding
    private val mContext = mContext
    
    fun initialise(setupPlayerFragment: (Videos2Data) -> Unit): Boolean {
        return false
    }
}
