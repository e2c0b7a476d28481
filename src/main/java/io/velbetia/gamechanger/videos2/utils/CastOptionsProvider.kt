/*
 * Builds the Cast configuration that the Cast framework asks an OptionsProvider for. It sets a
 * fixed receiver application ID and media options that carry the notification settings, and it
 * registers no extra session providers.
 */
package io.velbetia.gamechanger.videos2.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import io.velbetia.gamechanger.videos2.ui.activities.Videos2PlayerActivity

class CastOptionsProvider: OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // Cast notifications open Videos2PlayerActivity.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(Videos2PlayerActivity::class.java.name)
            .build()
        // The notification settings take effect only by being wrapped in CastMediaOptions, which
        // the CastOptions below then carries.
        val castMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setCastMediaOptions(castMediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Returning null registers no session providers beyond the default Cast one.
        return null
    }
}
