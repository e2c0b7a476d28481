package io.velbetia.gamechanger.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthLoginBottomSheet
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.melmetix.UZMelmeTixDelegate

object ChromeTabLauncher {
    private const val TAG = "ChromeTabLauncher"

    /**
     * Stable channel of Chrome.
     */
    const val STABLE_PACKAGE = "com.android.chrome"

    /**
     * Beta channel of Chrome.
     */
    const val BETA_PACKAGE = "com.chrome.beta"

    /**
     * Dev channel of Chrome.
     */
    const val DEV_PACKAGE = "com.chrome.dev"

    /**
     * Local channel of Chrome.
     */
    const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

    // Cache the choice of package for later use.
    private var mPackageNameToUse: String? = null

    /**
     * Launch a Custom tab.
     *
     * @param context context activity context.
     * @param uri uri the Uri to the page to open.
     */
    fun launchChromeTab(context: Context, uri: Uri) {

        try {

            if (uri.isHierarchical && context is FragmentActivity) {
                // Check if the app is deeplink
                val deeplinkedWebUri = UZMelmeTixDelegate.handleWebLinks(context, uri)
                if (deeplinkedWebUri != null) {
                    launchActualTab(context, deeplinkedWebUri)
                    return
                }
                // An empty token parameter on a link to the club's website is filled with the
                // user's auth token; links to other hosts open as they are
                val token = uri.getQueryParameter("token")
                if (token?.isEmpty() == true && uri.host == context.getString(R.string.deeplink_website_url)) {
                    val mgr = LoginManager.getAuthMethod(context)
                    if (mgr.isUserLoggedIn) {
                        var tokenUri: Uri
                        val uriBuilder = uri.buildUpon()
                            .clearQuery()
                        uri.queryParameterNames.forEach { name ->
                            uriBuilder.appendQueryParameter(
                                name,
                                if (name == "token") mgr.getValidatedToken().toString() else uri.getQueryParameter(
                                    name
                                )
                            )
                        }
                        tokenUri = uriBuilder.build()
                        launchActualTab(context, tokenUri)
                    } else {
                        val title = context.getString(R.string.label_login_to_continue)
                        val sheet = AuthLoginBottomSheet.newInstance(title)
                        sheet.show(
                            context.supportFragmentManager,
                            "AuthLoginBottomSheet"
                        )
                    }
                } else {
                    launchActualTab(context, uri)
                }
            } else {
                launchActualTab(context, uri)
            }
        } catch (ex: ActivityNotFoundException) {
            val errorMessage = context.getString(R.string.error_no_browser_found)
            val toast = Toast.makeText(context, errorMessage, Toast.LENGTH_LONG)
            toast.show()
        } catch (ex: Exception) {
            Log.e(TAG, "Error parsing URI: ${ex.message}")
            try {
                launchActualTab(context, uri)
            } catch (e: Exception) {
                Log.e(TAG, "Error launching URI: ${e.message}")
            }
        }

    }

    private fun launchActualTab(context: Context, uri: Uri) {
        Log.d(TAG, "launchChromeTab: $uri")
        val packageManager = context.packageManager
        val packageToUse = getPackageName(packageManager, uri) ?: run {
            // No hints about which package to use. Use non-custom tabs
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        val builder = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(context.resources.getColor(R.color.colorPrimary))
                    .build()
            )
        val customTabsIntent = builder.build()
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The chosen package is kept for later links, so it is set only when it opens this one.
        if (Intent(Intent.ACTION_VIEW, uri).setPackage(packageToUse).resolveActivity(packageManager) != null) {
            customTabsIntent.intent.setPackage(packageToUse)
        }
        customTabsIntent.launchUrl(context, uri)
    }

    /**
     * Check what package name is available which supports customTabs.
     * @param pm - The packageManager from the calling activity.
     * @return String The package name recommended to use for connecting to custom tabs related components.
     */
    private fun getPackageName(pm: PackageManager, uri: Uri): String? {
        if (mPackageNameToUse != null) return mPackageNameToUse

        val activityIntent = Intent(
            Intent.ACTION_VIEW, uri
        )
        // Get all apps that can handle VIEW intents.
        val defaultViewHandlerInfo = pm.queryIntentActivities(
            activityIntent, 0
        )

        // Keep the ones that also support the custom tabs service.
        var packagesSupportingCustomTabs: MutableList<String> = mutableListOf()
        for (info in defaultViewHandlerInfo) {
            val serviceIntent: Intent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.isEmpty()) {
            // No package supports custom tabs
            mPackageNameToUse = null
        } else {
            if (packagesSupportingCustomTabs.size == 1) {
                mPackageNameToUse = packagesSupportingCustomTabs.firstOrNull()
            } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
                mPackageNameToUse = STABLE_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
                mPackageNameToUse = BETA_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
                mPackageNameToUse = DEV_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
                mPackageNameToUse = LOCAL_PACKAGE
            }
        }
        return mPackageNameToUse
    }
}
