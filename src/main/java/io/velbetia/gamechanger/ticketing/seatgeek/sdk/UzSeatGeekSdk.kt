/*
 * show only writes a debug log line and adds nothing to the given fragment manager or container.
 */
package io.velbetia.gamechanger.ticketing.seatgeek.sdk

import android.util.Log

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

object UzSeatGeekSdk {

    const val TAG = "UzSeatGeekSdk"

    fun show(fragmentManager: FragmentManager, @IdRes fragmentLayout: Int) {
        Log.d(TAG, "show: NO-OP implementation. Not showing SeatGeekFragment.")
    }

}
