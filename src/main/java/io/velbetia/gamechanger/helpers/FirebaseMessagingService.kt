/*
 * Handles Firebase Cloud Messaging callbacks. A new token is passed to the CRM provider, saved
 * through StorageUtil and registered with the platform server through PushTokenManager. An
 * incoming message is first offered to the CRM provider. A local notification is built and posted
 * only when the provider returns false and the message carries a notification payload, with an
 * optional big picture loaded through Glide and a tap action from DeeplinkManager. Data-only
 * messages that the provider does not consume show nothing.
 */
package io.velbetia.gamechanger.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.messaging.RemoteMessage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.notifications.PushTokenManager
import io.velbetia.gamechanger.ticketing.tixngo.secutix.UZTixngoDelegate
import io.velbetia.gamechanger.utils.StorageUtil
import java.util.Random

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {

        private const val TAG = "MessagingService"

        private const val ADMIN_CHANNEL_ID = "GAMECHANGER_NOTIFICATIONS_CHANNEL"
    }

    private var uzTixNGoDelegate: UZTixngoDelegate? = null


    /**
     * Runs when Firebase issues or rotates the token. The ?. call skips the CRM step when no
     * provider is returned, while saving and server registration still happen.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "onNewToken: ")
        super.onNewToken(token)
        CrmManager.getCrmProvider(applicationContext)?.onNewPushToken(token)
        sendTokenToServer(applicationContext, token)
    }


    /**
     * Saves the token locally before registering it, so the stored copy exists whatever the
     * registration call does.
     */
    private fun sendTokenToServer(context: Context, token: String) {
        StorageUtil.getInstance(context).savePushToken(token)

        // Send FCM token to platform server for push notification delivery
        val pm = PushTokenManager()
        pm.registerToken(context, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "onMessageReceived")

        // Let the active CRM provider handle the message first
        if (CrmManager.getCrmProvider(applicationContext).onPushMessageReceived(remoteMessage)) {
            return // CRM consumed the message, don't show a duplicate notification
        }

        if (remoteMessage.notification != null) {
            Log.d(TAG, "onMessageReceived: Building notification")
            // Random IDs so notifications stack and don't overwrite each other

            val title = remoteMessage.notification?.title ?: ""
            val body = remoteMessage.notification?.body ?: ""
            val notificationId = Random().nextInt(60000)

            // getIdentifier returns 0 when no drawable of that name exists, which is why
            // setSmallIcon below falls back to the app icon.
            val iconId = applicationContext.resources.getIdentifier(
                "ic_crest_mono", "drawable", applicationContext.packageName
            )
            val soundUri: Uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val manager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // The string resource supplies the channel id and ADMIN_CHANNEL_ID is the name shown
            // in system settings. The description is the body of whichever message first creates
            // the channel.
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                ADMIN_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = body
            }

            // The channel is created only when it does not exist yet, so an existing one keeps
            // its description.
            if (manager.getNotificationChannel(channel.id) == null) {
                manager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(
                this,
                getString(R.string.default_notification_channel_id)
            )
                .setSmallIcon(if (iconId != 0) iconId else R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setSound(soundUri)

            val imageUrl = remoteMessage.notification?.imageUrl
            var imageTarget: FutureTarget<Bitmap>? = null
            if (imageUrl != null) {
                try {
                    imageTarget = Glide.with(this)
                        .asBitmap()
                        .load(imageUrl.toString())
                        .submit()
                    // get() blocks until Glide delivers the bitmap or fails. Any failure is
                    // logged, and the notification is still posted without the picture or large
                    // icon.
                    val bitmap = imageTarget.get()
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                    ).setLargeIcon(bitmap)
                } catch (e: Exception) {
                    Log.e(TAG, "Image download failed for notification", e)
                }
            }

            // When no pending intent comes back, the notification is posted without a content
            // intent, so tapping it opens nothing.
            val pendingIntent = DeeplinkManager
                .getFirebaseDeeplinkPendingIntent(this, remoteMessage)

            if (pendingIntent != null) {
                Log.d(TAG, "onMessageReceived: pendingIntent is not null")

                builder.setContentIntent(pendingIntent)
            }

            manager.notify(notificationId, builder.build())
            // The Glide target is cleared only after notify, so the bitmap is released once the
            // notification has been handed to the system.
            imageTarget?.let { Glide.with(this).clear(it) }
        }
    }

}
