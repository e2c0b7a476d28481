/*
 * Turns incoming Firebase Cloud Messaging pushes that carry a notification part into posted system
 * notifications. onMessageReceived builds each notification from the title, body and optional
 * image. It asks createDeeplinkPendingIntent to turn the data map into a tap action that opens
 * SplashActivity with extras naming the destination. On Android 8+ it makes sure the channel
 * exists before posting. getBitmapFromUrl downloads the image on the calling thread and yields
 * null on any failure.
 */
package io.velbetia.gamechanger.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.SplashActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    /**
     * Passed to the builder's constructor and used as the channel's visible name; on Android 8+
     * the builder's channel ID is later replaced by the resource-string ID.
     */
    private static final String ADMIN_CHANNEL_ID = "GAMECHANGER_NOTIFICATIONS_CHANNEL";

    private static final String TAG = "MessagingService";

    /**
     * Only defers to the superclass; the new token is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(@NonNull String token)
    {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived");

        // Data-only pushes have no notification part and stop here, so their data map never
        // produces a notification.
        if (remoteMessage == null || remoteMessage.getNotification() == null)
            return;

        // A random ID in 0..59999 makes each push its own entry; two pushes drawing the same
        // number replace each other, because notify with an existing ID updates that notification.
        int notificationID = new Random().nextInt(60000);
        Log.d(TAG, remoteMessage.toString());
        // getIdentifier returns 0 when no drawable of that name exists, which triggers the
        // fallback below.
        int smallIcon = this.getApplicationContext().getResources().getIdentifier("ic_crest_mono", "drawable", this.getApplicationContext().getPackageName());
        int defaultIcon = R.mipmap.app_icon;

        if (smallIcon == 0)
            smallIcon = defaultIcon;

        Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A missing title or body becomes an empty string, and auto-cancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID).setSmallIcon(smallIcon)
                .setContentTitle(remoteMessage.getNotification().getTitle() != null ? remoteMessage.getNotification().getTitle() : "")
                .setContentText(remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "")
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.notification_color))
                .setSound(notificationSoundURI);


        // The download blocks this thread until it ends; on failure a null bitmap reaches both
        // setters. bigLargeIcon(null) hides the large icon while the notification is expanded, so
        // the picture is not shown twice.
        if (remoteMessage.getNotification().getImageUrl() != null)
        {
            Bitmap notificationLargeIcon = getBitmapFromUrl(remoteMessage.getNotification().getImageUrl().toString());
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(notificationLargeIcon).bigLargeIcon(null)).setLargeIcon(notificationLargeIcon);
        }

        // -- Handle onclick / DeepLinks
        if (remoteMessage.getData() != null)
        {
            // Null when the data map has none of the recognised keys, and then no tap action is
            // set.
            PendingIntent nextIntent = createDeeplinkPendingIntent(remoteMessage.getData());

            if (nextIntent != null)
                notificationBuilder.setContentIntent(nextIntent);
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // For Android 8+, notifications for push notifications must be through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The channel posted to is the one named by the resource string, not the builder's
            // constructor ID. It is created only when it does not exist yet, so an existing one
            // keeps its description.
            String channelId = getApplicationContext().getString(R.string.default_notification_channel_id);
            // The channel's visible name is the ADMIN_CHANNEL_ID text, and its description comes
            // from whichever message first creates it.
            NotificationChannel channel = new NotificationChannel(channelId, ADMIN_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(remoteMessage.getNotification().getBody());
            if (notificationManager.getNotificationChannel(channelId) == null)
                notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        // Below Android 8 the builder still carries ADMIN_CHANNEL_ID, which those platforms
        // ignore.
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    /**
     * Checks keys in a fixed priority and builds an intent for the first match only: url,
     * roverUrl, the match trio, postSlug, then videoEntryId. For example,
     * {"postSlug":"a","url":"b"} yields a Web intent carrying url "b". Each branch puts the type
     * under "DEEPLINK TYPE" and the matched values under their own keys.
     */
    private PendingIntent createDeeplinkPendingIntent(Map<String, String> map)
    {
        Log.d(TAG, "createDeeplinkPendingIntent ");
        // This keeps the low 32 bits of the clock, so the code may be negative. A distinct request
        // code keeps each notification's PendingIntent separate, since intents differing only in
        // extras would otherwise resolve to the same one. Two calls in the same millisecond share
        // a code.
        int requestCode = (int) System.currentTimeMillis();

        // Check `url` or `roverUrl` field from data object
        JSONObject data = new JSONObject(map);
        Log.d(TAG, data.toString());

        // Null only when the key is absent, so a present key with any value takes this branch.
        String url = data.optString("url", null);

        if (url != null)
        {
            Log.d(TAG, "GOT URL FROM NOTIFICATION - " + url);
            Intent resultIntent = new Intent(this.getApplicationContext(), SplashActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("DEEPLINK TYPE", "Web");
            resultIntent.putExtra("url", url);

            return PendingIntent.getActivity(this, requestCode, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        String roverUrl = data.optString("roverUrl", null);
        if (roverUrl != null)
        {
            Log.d(TAG, "GOT ROVER URL FROM NOTIFICATION - " + roverUrl);
            Intent resultIntent = new Intent(this.getApplicationContext(), SplashActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("DEEPLINK TYPE", "Rover");
            resultIntent.putExtra("roverUrl", roverUrl);

            return PendingIntent.getActivity(this, requestCode, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Go to match centre
        String matchID = data.optString("matchID", null);
        String seasonID = data.optString("seasonID", null);
        String teamID = data.optString("teamID", null);

        // A partial set, such as matchID and teamID without seasonID, skips this branch and falls
        // through to the news and video checks.
        if (matchID != null && seasonID != null && teamID != null)
        {
            Log.d(TAG, "GO TO MATCH CENTRE - " + matchID + "-" + seasonID + "-" + teamID);
            Intent resultIntent = new Intent(this.getApplicationContext(), SplashActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("DEEPLINK TYPE", "Match");
            resultIntent.putExtra("matchID", matchID);
            resultIntent.putExtra("seasonID", seasonID);
            resultIntent.putExtra("teamID", teamID);

            return PendingIntent.getActivity(this, requestCode, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        String newsArticle = data.optString("postSlug", null);

        if (newsArticle != null)
        {
            Log.d(TAG, "GO TO NEWS ARTICLE: " + newsArticle);
            Intent resultIntent = new Intent(this.getApplicationContext(), SplashActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("DEEPLINK TYPE", "News");
            resultIntent.putExtra("postSlug", newsArticle);

            return PendingIntent.getActivity(this, requestCode, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        String videoID = data.optString("videoEntryId", null);

        if (videoID != null)
        {
            Log.d(TAG, "GO TO VIDEO: " + videoID);
            Intent resultIntent = new Intent(this.getApplicationContext(), SplashActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra("DEEPLINK TYPE", "Video");
            resultIntent.putExtra("videoEntryId", videoID);

            return PendingIntent.getActivity(this, requestCode, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        return null;
    }

    /**
     * Any exception from parsing, connecting or reading is logged and becomes null. BitmapFactory
     * also returns null for bytes it cannot decode.
     */
    public Bitmap getBitmapFromUrl(String url)
    {
        try
        {
            URL imageURL = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
            try
            {
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream before the finally block disconnects, on
                // both success and exception.
                try (InputStream input = connection.getInputStream())
                {
                    return BitmapFactory.decodeStream(input);
                }
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error in getting notification image: " + e.getLocalizedMessage());
            return null;
        }
    }

}
