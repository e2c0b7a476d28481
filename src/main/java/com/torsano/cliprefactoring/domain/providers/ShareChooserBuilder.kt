package com.torsano.cliprefactoring.domain.providers

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.torsano.R

/**
 * Call withResultCallback before addEmailIntents, because withResultCallback builds a new chooser
 * intent and drops any extras already put on the old one.
 */
internal class ShareChooserBuilder(
    val context: Context,
    val intent: Intent,
) {
    private val title = context.getString(R.string.storyteller_share)
    private var chooserIntent = Intent.createChooser(intent, title)
    /**
     * Stays false when no email client matched, so a later addEmailIntents call queries the
     * package manager again.
     */
    private var emailIntentsAdded = false

    /**
     * Replaces the chooser with one that reports the chosen target to [ShareClipResultReceiver].
     */
    fun withResultCallback(bundle: Bundle): ShareChooserBuilder {
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                // From API 31, getBroadcast requires a mutability flag and throws without one.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        val callbackIntent = Intent(context, ShareClipResultReceiver::class.java)
        callbackIntent.replaceExtras(bundle)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
        // overwrites the extras of the previous one.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, callbackIntent, flags)
        // Override the chooser intent with one that includes the intent callback
        chooserIntent = Intent.createChooser(intent, title, pendingIntent.intentSender)
        return this
    }


    /**
     * Adds separate intents for email clients so that they receive [emailShareText]
     * instead of the text of the shared intent.
     */
    fun addEmailIntents(emailShareText: String) {
        if (!emailIntentsAdded) {
            // Intent for email clients:
            // This mutable list will get the "send" intents added
            val intentsToLaunch = mutableListOf<LabeledIntent>()

            // Get all resolveInfos for sending text via other options and filter to the email clients
            context.packageManager
                .queryIntentActivities(
                    intent,
                    PackageManager.MATCH_ALL
                )
                .filter {
                    // Keeps only activities whose package name contains an entry of
                    // excludedPackages, ignoring case. Each one gets its own send intent with
                    // emailShareText.
                    excludedPackages.any { pckg ->
                        it.activityInfo.packageName.contains(pckg, ignoreCase = true)
                    }
                }
                .forEach { resolveInfo ->
                    val activityInfo = resolveInfo.activityInfo
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.component =
                        ComponentName(activityInfo.packageName, activityInfo.name)
                    // Falls back to plain text when the shared intent has no MIME type.
                    sendIntent.type = intent.type ?: "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, emailShareText)

                    intentsToLaunch.add(
                        LabeledIntent(
                            sendIntent,
                            activityInfo.packageName,
                            resolveInfo.loadLabel(context.packageManager),
                            resolveInfo.icon
                        )
                    )
                }

            // These entries are added to the chooser as initial intents.
            val intentsToExclude = intentsToLaunch.toTypedArray()
            // Add the email client intents to the chooser intents
            if (intentsToExclude.isNotEmpty()) {
                // The default entries of the email clients are replaced by the labeled intents
                val componentsToExclude = context.packageManager
                    .queryIntentActivities(
                        intent,
                        PackageManager.MATCH_ALL
                    )
                    .filter {
                        // This is the same filter as above, so every component that got a labeled
                        // intent has its default entry hidden and is not listed twice.
                        excludedPackages.any { pckg ->
                            it.activityInfo.packageName.contains(pckg, ignoreCase = true)
                        }
                    }
                    .map {
                        ComponentName(it.activityInfo.packageName, it.activityInfo.name)
                    }
                    .toTypedArray()

                // Set excluded components and initial intents
                chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, componentsToExclude)
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentsToExclude)

                emailIntentsAdded = true
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. It is set on
     * chooserIntent itself, so the flag remains on later launches.
     */
    fun launch() {
        val intent = chooserIntent.apply {
            flags = flags or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val uri = IntentCompat.getParcelableExtra(
            this.intent,
            Intent.EXTRA_STREAM,
            Uri::class.java
        )
        // Runs only when the shared intent carries an EXTRA_STREAM uri. Read and write access is
        // granted to every package that resolves the chooser intent before it starts.
        if (uri != null) {
            val resInfos = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL
            )
            resInfos.forEach {
                context.grantUriPermission(
                    it.activityInfo.packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }

        context.startActivity(intent)
    }

    companion object {
        /**
         * Matched by substring, so any package name containing one of these also matches.
         */
        private val excludedPackages = setOf(
            "com.microsoft.office.outlook",
            "com.google.android.gm"
        )
    }
}
