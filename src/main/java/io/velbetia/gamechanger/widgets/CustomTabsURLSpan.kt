/*
 * When the span is clicked, opens its URL in a Custom Tab whose toolbar takes the app's primary
 * colour. This replaces URLSpan's own click handling. The intent is rebuilt on every click from
 * the clicked view's context.
 */
package io.velbetia.gamechanger.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import io.velbetia.gamechanger.R

class CustomTabsURLSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        val url = this.url
        val context: Context = widget.context

        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .build()

        val customTabsIntent = CustomTabsIntent.Builder().run {
            setDefaultColorSchemeParams(colorSchemeParams)
            build()
        }

        // NEW_TASK lets the launch work when the view's context is not an Activity, for example an
        // application context.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
