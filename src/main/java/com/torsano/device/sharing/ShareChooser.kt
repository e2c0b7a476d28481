/*
 * Builds and launches a system share chooser for one send intent, optionally with a completion
 * broadcast and with email apps offered as separate text-only targets. All calls work on one
 * mutable chooser intent. setCallbackParams replaces that intent, so it must run before
 * addEmailTargets or the email extras are lost. startShare launches whichever chooser is current.
 */
package com.torsano.device.sharing

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.torsano.R
import com.torsano.ui.common.AdIndexMapper

internal class ShareChooser(
    private val context: Context,
    private val intent: Intent,
    title: String?
) {
    private var chooserIntent: Intent = Intent.createChooser(intent, title)
    /**
     * From Android 12 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
     */
    private val pendingIntentFlags: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ (SDK >= 31)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /**
     * Each matched email activity becomes a direct text/plain target that carries emailShareText
     * instead of the original payload. The same components are hidden from the regular list, so
     * each one appears only once.
     */
    fun addEmailTargets(
        emailShareText: String
    ): ShareChooser = apply {
        val shareIntent = intent
        val pm = context.packageManager

        // build labeled intents for allowed packages
        val specialShareIntents = AdIndexMapper.queryShareActivities(pm, shareIntent)
            .mapNotNull { info ->
                val pkg = info.activityInfo.packageName
                // This is a case-insensitive substring match, so any package whose name contains
                // an entry also matches.
                if (emailPackages.any { pkg.contains(it, ignoreCase = true) }) {
                    Intent(Intent.ACTION_SEND).apply {
                        component = ComponentName(pkg, info.activityInfo.name)
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, emailShareText)
                    }.let { LabeledIntent(it, pkg, info.loadLabel(context.packageManager), info.icon) }
                } else {
                    null
                }
            }

        // When no email app is found, the chooser is left unchanged.
        if (specialShareIntents.isNotEmpty()) {
            val excluded = AdIndexMapper.queryShareActivities(context.packageManager, shareIntent)
                .mapNotNull { info ->
                    val ai = info.activityInfo
                    val pkg = ai.packageName
                    val name = ai.name
                    if (emailPackages.any { pkg.contains(it, ignoreCase = true) }) {
                        ComponentName(pkg, name)
                    } else null
                }

            chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluded.toTypedArray())
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, specialShareIntents.toTypedArray())
        }
    }

    fun startShare() {
        // The assignment replaces any earlier flags, and NEW_TASK lets a non-activity context
        // start the chooser.
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Grant URI access to every activity that resolves the chooser intent
        val extraStream = intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
        if (extraStream != null) {
            val pm = context.packageManager
            AdIndexMapper.queryShareActivities(pm, chooserIntent).forEach { info ->
                context.grantUriPermission(
                    info.activityInfo.packageName,
                    extraStream,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }

        // Start the chooser
        context.startActivity(chooserIntent)
    }

    fun setCallbackParams(pageBundle: Bundle): ShareChooser = apply{
        val intent = Intent(context, ShareStoryBroadcastReceiver::class.java).apply {
            replaceExtras(pageBundle)
        }

        // With request code 0 and a single receiver, every call shares one PendingIntent, and
        // FLAG_UPDATE_CURRENT makes the latest pageBundle win.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            pendingIntentFlags
        )

        // The IntentSender fires once the user picks a target, and the title passed to the
        // constructor is replaced by the string resource.
        chooserIntent = Intent.createChooser(
            this@ShareChooser.intent,
            context.getString(R.string.storyteller_share),
            pendingIntent.intentSender
        )
    }

    companion object {
        val emailPackages = listOf(
            "com.microsoft.office.outlook",
            "com.google.android.gm"
        )
    }
}
