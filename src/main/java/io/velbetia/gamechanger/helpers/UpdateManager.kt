/*
 * Drives a Play Store in-app update in flexible mode, where the download runs in the background
 * while the app stays usable. The constructor creates the update client, registers the
 * activity-result launcher and builds the install-state listener. checkForUpdates then queries
 * update info asynchronously. When a flexible update is available, it registers the listener and
 * launches the update flow through the launcher. Once the download finishes, the listener shows a
 * snackbar whose action installs the update and restarts the app. The owner must call
 * unregisterListener when it is done.
 */
package io.velbetia.gamechanger.helpers

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateManager(private val activity: Activity, private val layout: View) // The view to show snackbar
{
    private val appUpdateManager: AppUpdateManager
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest>
    private val listener: InstallStateUpdatedListener

    /**
     * The cast fails with ClassCastException unless the activity is a ComponentActivity. Because
     * registerForActivityResult must run before the activity reaches STARTED, this class has to be
     * constructed in onCreate or earlier.
     */
    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)

        // Register the launcher for the update flow
        updateLauncher = (activity as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A declined or cancelled update dialog, for example RESULT_CANCELED, is only
                // logged. Nothing retries it.
                Log.e("UpdateManager", "Update flow failed! Result code: " + result.resultCode)
            }
        }

        // Define the install state listener
        listener = InstallStateUpdatedListener { installState: InstallState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // Every other status, such as downloading, installing or failed, passes through
                // without any action.
                Log.d("UpdateManager", "An update has been downloaded")
                showSnackBarForCompleteUpdate()
            }
        }
    }

    fun checkForUpdates() {
        Log.d("UpdateManager", "Checking for updates")
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            // AppUpdateType.FLEXIBLE is 0
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {
                Log.d("UpdateManager", "Update available")
                // The listener is registered only once an update is actually being started, so the
                // DOWNLOADED callback can reach the snackbar.
                appUpdateManager.registerListener(listener)
                startUpdate(appUpdateInfo)
            } else {
                Log.d("UpdateManager", "No Update available")
            }
        }

        // A failed query is logged at debug level only, and the user sees nothing.
        appUpdateInfoTask.addOnFailureListener { e: Exception -> Log.d("UpdateManager", "onFailure: $e") }
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // Exceptions thrown while starting the flow are caught here, so checkForUpdates never
            // propagates them from its success callback.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        } catch (e: Exception) {
            Log.e("UpdateManager", "Error starting update flow", e)
        }
    }

    private fun showSnackBarForCompleteUpdate() {
        // The long-duration snackbar is shown on the view passed to the constructor. Tapping its
        // action calls completeUpdate, which installs the downloaded update and restarts the app.
        Snackbar.make(
            layout,
            "UPDATE COMPLETE",
            Snackbar.LENGTH_LONG
        ).setAction(
            "RESTART APP"
        ) { view: View? -> appUpdateManager.completeUpdate() }.show()
    }

    /**
     * Stops install-state callbacks so that no snackbar is shown for a view that has gone away.
     */
    fun unregisterListener() {
        appUpdateManager.unregisterListener(listener)
    }
}
