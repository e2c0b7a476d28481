/*
 * Schedules a recurring background job that registers the device's Firebase token with the server,
 * and sends that registration request. startPushTokenWorker reads a stored "registered" flag from
 * StorageUtil to decide how the job is queued. registerToken posts the token as JSON and writes
 * that flag from the response, so the outcome of one upload decides whether the next app start
 * restarts the job at once or leaves it on its 30-day cycle.
 */
package io.velbetia.gamechanger.notifications

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.Response
import io.velbetia.gamechanger.retrofit.VolleyError
import io.velbetia.gamechanger.utils.StorageUtil
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class PushTokenManager {

    fun startPushTokenWorker(appContext: Context) {
        Log.d(TAG, "startPushTokenWorker: ")
        // Defaults for a device already registered: first run after 30 days, and KEEP leaves an
        // already queued job untouched.
        var duration = 30L
        var timeUnit = TimeUnit.DAYS
        var existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

        // check that we have successfully registered this device once
        if (!StorageUtil.getInstance(appContext).getPushTokenRegistered()) {
            // Example: with no registration recorded, the delay is 0 seconds and REPLACE discards
            // the queued job, so each call starts a fresh run as soon as the network constraint is
            // met.
            duration = 0L
            timeUnit = TimeUnit.SECONDS
            existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The repeat period is always 30 days; only the initial delay and the policy vary.
        val uploadWorkRequest = PeriodicWorkRequest
            .Builder(PushTokenWorker::class.java, 30L, TimeUnit.DAYS)
            .addTag("pushTokenWorker")
            .setInitialDelay(duration, timeUnit)
            .setConstraints(constraints)
            .build()
        // The unique name allows at most one such periodic job for the app.
        val instance = WorkManager.getInstance(appContext)
        // unique periodic work: the policy decides whether an existing one is kept or replaced
        instance.enqueueUniquePeriodicWork(
            "pushTokenWorker",
            existingPeriodicWorkPolicy,
            uploadWorkRequest
        )
    }

    fun registerToken(context: Context, fcmRegistrationToken: String?) {
        // A null token or an empty URL sends nothing and leaves the stored flag unchanged.
        if (fcmRegistrationToken != null) {
            val pushTokenRegistrationUrl: String = GcApiUrlsJvm.PUSH_TOKEN_REGISTRATION
            if (pushTokenRegistrationUrl.length > 0) {
                Log.d(TAG, "registerToken: ")
                val builder = Uri.Builder()
                builder.encodedPath(pushTokenRegistrationUrl)
                val params = JSONObject()
                try {
                    params.put("fcmToken", fcmRegistrationToken)
                } catch (e: JSONException) {
                    // If putting the token fails, the request is still sent, without the token in
                    // its body.
                    e.printStackTrace()
                }
                val url = builder.build().toString()
                Log.d(TAG, url)
                val pushTokenRegistrationRequest: JsonObjectRequest = object : JsonObjectRequest(
                    Request.Method.POST, url, params, Response.Listener { response: JSONObject? ->
                        Log.d(TAG, "Response: $response")
                        // Success makes the next startPushTokenWorker call keep the existing
                        // schedule.
                        StorageUtil.getInstance(context).savePushTokenRegistered(true)
                    },
                    Response.ErrorListener { error: VolleyError? ->
                        // Error in request
                        Log.e(TAG, "Error: ")
                        // Failure makes the next startPushTokenWorker call replace the job with an
                        // immediate run.
                        StorageUtil.getInstance(context).savePushTokenRegistered(false)
                    }) {
                    // Passing some request headers
                    override fun getHeaders(): Map<String, String>? {
                        // The returned map is the full header set for this request, holding only
                        // the JSON content type.
                        val headers = HashMap<String, String>()
                        headers["Content-Type"] = "application/json"
                        return headers
                    }
                }
                OkHttpAdapter.enqueueRequest(pushTokenRegistrationRequest)
            }
        }
    }

    companion object {
        private const val TAG = "PushTokenManager"
    }
}
