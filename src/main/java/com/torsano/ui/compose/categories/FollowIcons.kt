/*
 * Chooses a category's follow-toggle icon: getIconUrl picks the theme's followed or unfollowed
 * icon URL for dark or light mode, and getAsyncPainter loads that URL, showing a bundled drawable
 * as placeholder.
 */
package com.torsano.ui.compose.categories

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.torsano.R
import com.torsano.data.settings.theme.SettingsTheme

@Composable
fun getAsyncPainter(iconUrl: String?, isFollowed: Boolean): AsyncImagePainter {
    // A followed category gets the unfollow drawable as placeholder, an unfollowed one the follow
    // drawable.
    return if (isFollowed) rememberAsyncImagePainter(
        model = iconUrl,
        placeholder = painterResource(R.drawable.ic_storyteller_category_unfollow)
    ) else rememberAsyncImagePainter(
        model = iconUrl,
        placeholder = painterResource(R.drawable.ic_storyteller_category_follow)
    )
}

/**
 * Null when the theme, the chosen mode's settings, its categoryScreen or its followIcons is
 * missing.
 */
fun getIconUrl(
    isDarkTheme: Boolean,
    isFollowed: Boolean,
    settingsTheme: SettingsTheme?
): String? {
    return (
        // Case for Dark Theme
        if (isDarkTheme) {
            val darkConfig = settingsTheme?.dark  // Access the Dark configuration
            if (isFollowed) darkConfig?.categoryScreen?.followIcons?.followed
            else darkConfig?.categoryScreen?.followIcons?.unfollowed
        }
        // Case for Light Theme
        else {
            val lightConfig = settingsTheme?.light  // Access the Light configuration
            if (isFollowed) lightConfig?.categoryScreen?.followIcons?.followed
            else lightConfig?.categoryScreen?.followIcons?.unfollowed
        }
        )
}
