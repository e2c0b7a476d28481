package io.velbetia.gamechanger.helpers

import android.annotation.SuppressLint
import android.content.Context
import io.velbetia.gamechanger.models.Sponsor
import io.velbetia.gamechanger.models.SponsorLocation
import io.velbetia.gamechanger.utils.StorageUtil

/**
 * Looks up the sponsor locations that the splash screen stored from the sponsors API.
 */
class SponsorManager private constructor(private val context: Context) {

    /** The stored location whose key is [target], or null. */
    fun getSponsorLocation(target: String): SponsorLocation? =
        StorageUtil.getInstance(context).getSponsorLocations().firstOrNull { it.sectionKey == target }

    /** The first sponsor of the location [target] when that location is active, else null. */
    fun getSponsor(target: String): Sponsor? {
        val location = getSponsorLocation(target) ?: return null
        return if (location.active == 1) location.getSponsor(0) else null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: SponsorManager? = null

        @JvmStatic
        fun getInstance(context: Context): SponsorManager =
            instance ?: SponsorManager(context.applicationContext).also { instance = it }
    }
}
