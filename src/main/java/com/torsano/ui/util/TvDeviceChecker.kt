package com.torsano.ui.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.pm.PackageManager

/**
 * Tells whether the app runs on a TV, where lists are driven by D-pad focus instead of touch.
 */
object TvDeviceChecker {

    /**
     * True when the device is in television UI mode or declares the leanback feature.
     */
    fun isTvDevice(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true
        }
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    fun isTv(context: Context): Boolean = isTvDevice(context)
}
