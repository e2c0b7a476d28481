package io.velbetia.gamechanger.helpers

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.crm.CrmMethod
import io.velbetia.gamechanger.notifications.PushTokenManager
import io.velbetia.gamechanger.ticketing.FirebaseMessagingBespokeLogic
import io.velbetia.gamechanger.utils.StorageUtil
import java.util.Random

/**
 * Each push goes to STAXY first, then the CRM provider, and only falls back to a locally built
 * notification if neither claims it.
 */
class UzFirebaseMessagingService : FirebaseMessagingService() {
    private val bespokeLogic = FirebaseMessagingBespokeLogic()

    companion object {
        private const val TAG = "MessagingService"
        private const val ADMIN_CHANNEL_ID = "GAMECHANGER_NOTIFICATIONS_CHANNEL"
    }

    override fun onCreate() {
        super.onCreate()
        StaxyMessagingHandlerProvider.handler.handleOnCreate()
    }


    /**
     * STAXY always receives the token. When the bespoke logic reports the token as handled, the
     * CRM and backend registration are skipped.
     */
    override fun onNewToken(token: String) {

        Log.d(TAG, "onNewToken: ")
        super.onNewToken(token)  // Call the parent method

        // Let the Staxy handler process the new token
        StaxyMessagingHandlerProvider.handler.handleNewToken(token)

        // call the bespoke logic
        if (bespokeLogic.newTokenWasHandled(token, applicationContext)) {
            // The bespoke logic handled the token, so we are done.
            return
        }

        // Sending the token to CRM
        CrmManager.getCrmProvider(applicationContext)?.onNewPushToken(token)

        // Save and register the newly obtained push token
        sendTokenToServer(applicationContext, token)
    }


    /**
     * The token is stored locally before backend registration, so it is kept even if registration
     * fails.
     */
    private fun sendTokenToServer(context: Context, token: String) {
        // Save the token locally
        StorageUtil.getInstance(context).savePushToken(token)

        // Register it with the backend
        PushTokenManager().registerToken(context, token)
    }

    @SuppressLint("MissingPermission")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Log received message for debugging
        Log.d(TAG, "onMessageReceived")

        // If STAXY handled the push message, we are done
        if( StaxyMessagingHandlerProvider.handler.handleMessageReceived(remoteMessage)) {
            Log.d(TAG, "onMessageReceived: handled by STAXY")
            return
        }

        // If the CRM provider handled the message, we are done
        if(CrmManager.getCrmProvider(applicationContext)?.onPushMessageReceived(remoteMessage) == true) {
            // Only an explicit true returns here. A missing provider (null) or false falls through
            // to the local notification.
            return
        }

        // Get notification details
        if (remoteMessage.notification != null) {
            // Messages without a notification payload, like data-only ones, show nothing here.
            Log.d(TAG, "onMessageReceived: Building notification")
            val title = remoteMessage.notification?.title ?: ""
            val body = remoteMessage.notification?.body ?: ""
            // Random id in 0..59999, so separate messages usually stack. A repeated id replaces
            // the earlier notification.
            val notificationId = Random().nextInt(60000)
            // getIdentifier returns 0 when the drawable does not exist, which selects the app icon
            // instead.
            val notificationIcon =
                applicationContext.resources.getIdentifier("ic_crest_mono", "drawable", applicationContext.packageName)
            val notificationIconDefault: Int =
                if ( notificationIcon == 0 )
                    R.mipmap.app_icon
                else
                    notificationIcon
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Build notification channel
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when it does not exist yet, so an existing one keeps
            // its description.
            val notificationChannel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                ADMIN_CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = body
            if (notificationManager.getNotificationChannel(notificationChannel.id) == null) {
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Build the notification
            val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(notificationIconDefault)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setSound(defaultSoundUri)

            // Load and set notification image if available
            var imageTarget: FutureTarget<Bitmap>? = null
            if (remoteMessage.notification?.imageUrl != null) {
                try {
                    // get() blocks until the image loads. This runs on the messaging worker
                    // thread, not the main thread. On failure the notification is shown without an
                    // image.
                    imageTarget = Glide.with(this)
                        .asBitmap()
                        .load("${remoteMessage.notification?.imageUrl}")
                        .submit()
                    val bitmap = imageTarget.get()
                    notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                        .setLargeIcon(bitmap)
                } catch (e: Exception) {
                    Log.e(TAG, "Image download failed for notification", e)
                }
            }

            // Set notification click intent if Deeplink provides one
            val pendingIntent = DeeplinkManager.getFirebaseDeeplinkPendingIntent(this, remoteMessage)
            // Without a deeplink, no content intent is set.
            if(pendingIntent != null) {
                Log.d(TAG, "onMessageReceived: pendingIntent is not null")
                notificationBuilder.setContentIntent(pendingIntent)
            }

            // Show the notification
            notificationManager.notify(notificationId, notificationBuilder.build())
            imageTarget?.let { Glide.with(this).clear(it) }
        }

    }

}
