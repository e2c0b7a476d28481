/*
 * Builds a Compose developer-tools screen that lists actions alongside device and session details,
 * plus two helpers that launch other screens. Each menu item does one of three things: it calls a
 * navigation callback supplied by the caller, it sets a remembered boolean flag, or it calls a
 * helper directly. Each flag makes a dialog appear, drawn after the Scaffold, and the dialog
 * clears the flag when it closes. The page-builder item writes the last launched page path to a
 * private SharedPreferences file, and the "Open Last" item reads it back. openScreenBuilder
 * replaces the host activity's content with a fragment, and openOnboarding starts the onboarding
 * activity only when onboarding exists and is not yet complete.
 */
package io.velbetia.gamechanger.developer_tools

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AutoMode
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.ListAlt
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.OnboardingUzDynamicFeature
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderFragment
import io.velbetia.gamechanger.utils.StorageUtil

// --- Main Developer Tools Screen (Composable) ---
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperToolsScreen(
    onBackPressed: () -> Unit,
    onNavigateToLogs: () -> Unit,
    onNavigateToTheme: () -> Unit
) {
    // Only the SSO token copy action writes to this clipboard.
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current

    // The same preferences file is written by the page-builder dialog's onLaunch and read by the
    // "Open Last Page Builder Page" item, so both must use this name and the key below.
    val sharedPrefs: SharedPreferences = context.getSharedPreferences("DeveloperToolsSharedPreferences", Context.MODE_PRIVATE)

    // The stored path lives under this key, so renaming it makes any previously saved last page
    // unreachable.
    val LAST_APP_SCREEN_BUILDER_SCREEN = "Last App Screen Builder screen"

    // These are plain calls rather than observed state, so the login status shown here only
    // updates when the composable recomposes.
    val authMethod: AuthMethod = LoginManager.getAuthMethod(context)

    val userLoggedIn = authMethod.isUserLoggedIn()

    // The four flags are kept with remember so they survive recomposition, though not a
    // configuration change; each one gates one dialog block below the Scaffold.
    var showScreenBuilderDialog by remember { mutableStateOf(false) }
    var showResetDialog         by remember { mutableStateOf(false) }
    var showPushTestDialog      by remember { mutableStateOf(false) }
    var showUserDetailsDialog   by remember { mutableStateOf(false) }

    // The Scaffold's padding values are applied to the LazyColumn so the list starts below the top
    // app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Developer Tools") },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // App Dev
            item { ListHeader("App Dev") }
            // This only opens the dialog; the page is saved and launched in the dialog's onLaunch
            // handler further down.
            item {
                MenuItem(
                    title = "Open Page Builder Page",
                    subtitle = "Enter specific page name",
                    icon = Icons.Default.Description,
                    onClick = { showScreenBuilderDialog = true }
                )
            }
            // getString returns null when no page has ever been launched, and in that case the
            // user gets a toast instead of a navigation.
            item {
                MenuItem(
                    title = "Open Last Page Builder Page",
                    icon = Icons.Default.History,
                    onClick = {
                        val lastScreen = sharedPrefs.getString(LAST_APP_SCREEN_BUILDER_SCREEN, null)
                        if (lastScreen != null) openScreenBuilder(context, lastScreen)
                        else Toast.makeText(context, "No last page found", Toast.LENGTH_LONG).show()
                    }
                )
            }
            // openOnboarding decides whether anything opens at all, based on the resource flag and
            // the stored completion state.
            item {
                MenuItem(
                    title = "View Onboarding",
                    icon = Icons.Default.AutoMode,
                    onClick = { openOnboarding(context) }
                )
            }
            // Navigation is handed back to the caller through the callback, so this screen holds
            // no route knowledge.
            item {
                MenuItem(
                    title = "View Theme",
                    subtitle = "View project fonts and colors",
                    icon = Icons.Default.Palette,
                    trailingIcon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    onClick = onNavigateToTheme
                )
            }

            // Logs
            item { ListHeader("Logs") }
            // As with the theme item, the caller's callback performs the navigation to the logs
            // screen.
            item {
                MenuItem(
                    title = "Application Logs",
                    subtitle = "Filter, export, or view history",
                    icon = Icons.Default.ListAlt,
                    trailingIcon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    onClick = onNavigateToLogs
                )
            }

            // Danger Zone
            item { ListHeader("Danger Zone") }
            // Clicking only raises the confirmation dialog; no data is cleared until its Reset
            // button is pressed.
            item {
                MenuItem(
                    title = "Reset App Data",
                    icon = Icons.Default.DeleteForever,
                    textColor = MaterialTheme.colorScheme.error,
                    onClick = { showResetDialog = true }
                )
            }

            // Push Notifications
            item {
                // The title and body are collected in PushTestDialog and sent from its onSend
                // handler.
                MenuItem(
                    title = "Send Test Push",
                    icon = Icons.Default.NotificationsActive,
                    onClick = { showPushTestDialog = true }
                )
            }
            item {
                MenuItem(
                    title = "Copy FCM Token",
                    icon = Icons.Default.Fingerprint,
                    onClick = { copyFcmToClipboard(context) }
                )
            }

            // Auth & Session Info
            item { ListHeader("Auth & Session Info") }
            // This shows the userLoggedIn value taken when the screen last composed.
            item { InfoRow("Signed In", if (userLoggedIn) "True" else "False") }
            // The item is disabled when signed out; if getValidatedToken returns null, the text
            // "No Token Found" is copied and the toast still reports a copy.
            item {
                MenuItem(
                    title = "Copy SSO Token",
                    icon = Icons.Default.ContentCopy,
                    enabled = userLoggedIn,
                    onClick = {
                        val token = authMethod.getValidatedToken()?.toString() ?: "No Token Found"
                        clipboard.setText(AnnotatedString(token))
                        Toast.makeText(context, "Token Copied", Toast.LENGTH_SHORT).show()
                    }
                )
            }
            // Disabled when signed out, because the details dialog needs a validated token to show
            // claims.
            item {
                MenuItem(
                    title = "View All User Details",
                    icon = Icons.Default.PersonSearch,
                    enabled = userLoggedIn,
                    onClick = { showUserDetailsDialog = true }
                )
            }

            // The values below come from the package name and the android.os.Build constants, so
            // they are fixed for the life of the process.
            item { ListHeader("App Info") }
            item { InfoRow("Bundle ID", context.packageName) }
            item { InfoRow("Manufacturer", Build.MANUFACTURER) }
            item { InfoRow("Model", Build.MODEL) }
            item { InfoRow("Brand", Build.BRAND) }
            item { InfoRow("Device", Build.DEVICE) }
            item { InfoRow("Android Version", Build.VERSION.RELEASE) }
            // SDK_INT is an Int, so it is converted for InfoRow's text value, e.g. 34 becomes
            // "34".
            item { InfoRow("SDK Level", Build.VERSION.SDK_INT.toString()) }
        }
    }

    // --- Dialogs ---
    if (showUserDetailsDialog) {
        // The token is fetched again each time this block composes, and the dialog is drawn only
        // when the result is non-null, receiving its claims map.
        val decodedJWT = authMethod.getValidatedToken()
        if (decodedJWT != null) {
            UserDetailsDialog(
                userClaims = decodedJWT.claims,
                onDismiss = { showUserDetailsDialog = false })
        }
    }

    // In onLaunch the path is saved with apply() before the screen opens, so "Open Last" can
    // return to it; apply updates the in-memory preferences at once and writes to disk in the
    // background.
    if (showScreenBuilderDialog) {
        ScreenBuilderDialog(
            onDismiss = { showScreenBuilderDialog = false },
            onLaunch = { pagePath ->
                sharedPrefs.edit().putString(LAST_APP_SCREEN_BUILDER_SCREEN, pagePath).apply()
                openScreenBuilder(context, pagePath)
                showScreenBuilderDialog = false
            }
        )
    }

    // clearApplicationUserData wipes this app's stored data, and the platform stops the app as
    // part of that; the as? cast leaves the action a no-op if the service cannot be cast.
    if (showResetDialog) {
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            title = { Text("Reset App Data?") },
            text = { Text("This will clear all cached data and log you out immediately.") },
            confirmButton = {
                Button(
                    onClick = {
                        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
                        showResetDialog = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) { Text("Reset") }
            },
            dismissButton = {
                TextButton(
                    onClick = { showResetDialog = false },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
                ) { Text("Cancel") }
            },
            containerColor = MaterialTheme.colorScheme.surface,
        )
    }

    // Sending and closing both happen in onSend, so a cancelled dialog sends nothing.
    if (showPushTestDialog) {
        PushTestDialog(
            onDismiss = { showPushTestDialog = false },
            onSend = { title, body ->
                sendLocalNotification(context, title, body)
                showPushTestDialog = false
            }
        )
    }
}

// --- Logic Helpers ---
fun openScreenBuilder(context: Context, pageName: String) {
    // Instantiate the Fragment you built
    val screenBuilderFragment = ScreenBuilderFragment()

    // Create the arguments Bundle that the Fragment was expecting
    val args = Bundle().apply {
        // The page path travels in the fragment's arguments under NAVIGATION_PATH, along with two
        // display flags that are both set to true here.
        putString("NAVIGATION_PATH", pageName)
        putBoolean("SHOW_BACK_BUTTON", true)
        putBoolean("SHOW_HEADER", true)
    }

    // Attach the arguments to the Fragment
    screenBuilderFragment.arguments = args

    // Commit the Fragment transaction directly from the launching Activity.
    // This will replace the entire view of the parent Activity's content.
    (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
        ?.replace(android.R.id.content, screenBuilderFragment)
        ?.addToBackStack(null)
        ?.commit()

    // The toast appears even when the context is not a FragmentActivity, because the safe-call
    // chain above just stops without committing in that case.
    Toast.makeText(context, "Opening page: $pageName", Toast.LENGTH_SHORT).show()
}

/**
 * Whether onboarding opens depends on a build-time resource flag combined with the stored
 * completion state.
 */
fun openOnboarding(context: Context) {
    // R.bool.has_onboarding is read from resources, so it is fixed per build rather than per user.
    val hasOnboarding: Boolean = context.resources.getBoolean(R.bool.has_onboarding)
    val hasCompletedOnboarding: Boolean =
        StorageUtil.getInstance(context).isOnboardingComplete()

    // Onboarding launches only when both conditions hold; for example, has_onboarding true with
    // completion false opens it, while completion true or has_onboarding false shows the toast.
    if (hasOnboarding && !hasCompletedOnboarding) {
        // The target activity class is resolved at runtime through OnboardingUzDynamicFeature
        // rather than referenced directly.
        val onboardingIntent = Intent(context, OnboardingUzDynamicFeature.getActivityClass())
        // DEBUG_MODE is set to true in the launch intent's extras.
        onboardingIntent.putExtra(
            "DEBUG_MODE",
            true
        )
        // The activity starts from whatever context the caller passed, which here is the
        // composition's LocalContext.
        context.startActivity(onboardingIntent)
    } else {
        Toast.makeText(context, "No onboarding found", Toast.LENGTH_SHORT).show()
    }
}
