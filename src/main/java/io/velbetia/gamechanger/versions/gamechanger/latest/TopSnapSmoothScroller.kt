/*
 * Smooth scroller that lines the target view's top up with the list's top, overriding the default
 * vertical snap.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
