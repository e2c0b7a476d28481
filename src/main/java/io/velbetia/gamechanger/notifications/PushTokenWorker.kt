/*
 * WorkManager job run by PushTokenManager's periodic request: it fetches the current Firebase
 * token, registers it once Firebase answers, then re-subscribes every topic stored as enabled.
 */
package io.velbetia.gamechanger.notifications

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging

class PushTokenWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        Log.d(TAG, "doWork: ")
        uploadPushToken()
        val manager = NotificationsManager

        // Subscribe to the rest of the topics we previously had enabled
        manager.instance.resubscribeTopics()
        // Success is returned at once, since the token fetch finishes later; registration failures
        // are recorded by registerToken, not reported here.
        return Result.success()
    }

    private fun uploadPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                Log.d(TAG, "uploadPushToken: ")
                val pushTokenManager = PushTokenManager()
                pushTokenManager.registerToken(context, task.result!!)
            }
    }

    companion object {
        private const val TAG = "PushTokenWorker"
    }
}
