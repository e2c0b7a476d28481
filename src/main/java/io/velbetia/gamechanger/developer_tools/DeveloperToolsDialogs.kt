/*
 * Holds the developer-tools dialogs and the actions behind them. The three composables only show
 * data or collect input and pass it back through callbacks; the caller decides when each is shown
 * or dismissed. copyFcmToClipboard asks Firebase for the device's registration token and copies
 * it. sendLocalNotification posts on the push channel, so notification display can be checked
 * without a server.
 */
package io.velbetia.gamechanger.developer_tools

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.auth0.android.jwt.Claim
import com.google.firebase.messaging.FirebaseMessaging
import io.velbetia.gamechanger.R
import java.util.Random

private const val TAG = "DeveloperTools"

/** Lists the claims of the signed-in user's token, one "name: value" line each. */
@Composable
fun UserDetailsDialog(userClaims: Map<String, Claim>, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("User Details") },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                // Each entry is destructured into name and claim. When asString yields null the
                // text falls back to asObject, and if both are null the line reads "name: null".
                items(userClaims.entries.toList()) { (name, claim) ->
                    Text("$name: ${claim.asString() ?: claim.asObject(Any::class.java)?.toString()}")
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

/** Asks for a page path and hands it to [onLaunch]; an empty path cannot be launched. */
@Composable
fun ScreenBuilderDialog(onDismiss: () -> Unit, onLaunch: (String) -> Unit) {
    // remember keeps the typed text across recompositions; it starts empty each time the dialog
    // enters composition.
    var pagePath by remember { mutableStateOf("") }
    // Open is disabled while the path is blank. The path is trimmed before reaching onLaunch, so "
    // news  " is handed on as "news".
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Open Page Builder Page") },
        text = {
            OutlinedTextField(
                value = pagePath,
                onValueChange = { pagePath = it },
                label = { Text("Page path") },
                singleLine = true
            )
        },
        confirmButton = {
            Button(onClick = { onLaunch(pagePath.trim()) }, enabled = pagePath.isNotBlank()) { Text("Open") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

/** Asks for the title and body of a test notification and hands them to [onSend]. */
@Composable
fun PushTestDialog(onDismiss: () -> Unit, onSend: (String, String) -> Unit) {
    // Title and body are passed on untrimmed and may be empty, since Send is not disabled.
    var title by remember { mutableStateOf("") }
    var body by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Send Test Push") },
        text = {
            Column {
                OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("Title") })
                OutlinedTextField(value = body, onValueChange = { body = it }, label = { Text("Body") })
            }
        },
        confirmButton = { Button(onClick = { onSend(title, body) }) { Text("Send") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

/** Fetches this device's FCM registration token and copies it to the clipboard. */
fun copyFcmToClipboard(context: Context) {
    // The token arrives asynchronously; this listener runs on the main thread, where the Toast
    // calls are made.
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            // A failed fetch is logged with its exception and reported by toast, and the clipboard
            // is left unchanged.
            Log.w(TAG, "Fetching FCM registration token failed", task.exception)
            Toast.makeText(context, "No FCM token", Toast.LENGTH_SHORT).show()
            return@addOnCompleteListener
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("FCM Token", task.result))
        Toast.makeText(context, "FCM Token Copied", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Shows a notification built like a received push (same channel and icon) without going through
 * the push service. Nothing is shown when notifications are not permitted.
 */
fun sendLocalNotification(context: Context, title: String, body: String) {
    // Same channel id as received pushes, so this notification follows the user's settings for
    // that channel.
    val channelId = context.getString(R.string.default_notification_channel_id)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Channels exist only from API 26. Creating one whose id already exists keeps its user-set
        // importance, so this can run on every send.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(channelId, "GAMECHANGER_NOTIFICATIONS_CHANNEL", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    // POST_NOTIFICATIONS is a runtime permission only from API 33; below that the check is
    // skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) {
        Toast.makeText(context, "Notifications are not permitted", Toast.LENGTH_SHORT).show()
        return
    }
    // getIdentifier returns 0 when the package has no drawable of that name, and then the app icon
    // is used.
    val iconId = context.resources.getIdentifier("ic_crest_mono", "drawable", context.packageName)
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(if (iconId != 0) iconId else R.mipmap.app_icon)
        .setContentTitle(title)
        .setContentText(body)
        .setAutoCancel(true)
        .build()
    // Each send draws an id from 0 to 59999, so test notifications usually stack. Two sends that
    // draw the same id show as one.
    NotificationManagerCompat.from(context).notify(Random().nextInt(60000), notification)
}
