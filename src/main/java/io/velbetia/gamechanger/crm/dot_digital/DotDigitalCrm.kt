/*
 * Implements the CRM provider on the Comapi SDK. initialise sets up Firebase and the shared Comapi
 * client with the challenge handler and push listener, and this object receives the setup result
 * through its own Callback methods. login starts a Comapi session and, once it succeeds, copies
 * the email claim from the validated login token into the user's profile; logout ends the session.
 * initialise must run before login, logout or profile updates, since those all go through
 * Comapi.getShared(). Incoming push messages are parsed by the SDK and only logged.
 */
package io.velbetia.gamechanger.crm.dot_digital

import android.app.Application
import android.content.Context
import android.util.Log
import com.comapi.Callback
import com.comapi.Comapi
import com.comapi.ComapiClient
import com.comapi.ComapiConfig
import com.comapi.Session
import com.comapi.internal.log.LogConfig
import com.comapi.internal.log.LogLevel
import com.comapi.internal.network.ComapiResult
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.crm.CrmMethod
import org.json.JSONException

class DotDigitalCrm(private val mContext: Context) : CrmMethod(), Callback<ComapiClient> {

    companion object {
        val TAG = "DotDigitalCrm"
    }

    /**
     * Set while a session start is in flight so repeated login calls are ignored; both callbacks
     * clear it.
     */
    private var loggingIn = false

    override fun initialise(app: Application) {
        super.initialise(app)

        FirebaseApp.initializeApp(app)
        // Passes this object as the callback, so success and error below report the outcome of
        // setup; SDK file logging is off while console and network logging are at debug.
        Comapi.initialiseShared(
            app,
            ComapiConfig()
                .apiSpaceId("YOUR_API_SPACE_ID")
                .authenticator(AuthChallengeHandler(app))
                .logConfig(LogConfig().setFileLevel(LogLevel.OFF).setConsoleLevel(LogLevel.DEBUG).setNetworkLevel(LogLevel.DEBUG))
                .pushMessageListener(DotDigitalPushHandler()),
            this)
    }

    override fun success(result: ComapiClient?) {
        Log.d(TAG, "Successfully setup Dot Digital")
    }

    override fun error(t: Throwable?) {
        Log.d(TAG, "Error when setting up Dot Digital")
    }

    override fun login() {
        super.login()
        if (!loggingIn) {
            Log.d(TAG, "login")
            loggingIn = true
            val session = Comapi.getShared().service().session()
            session.startSession(object : Callback<Session?> {
                override fun success(session: Session?) {
                    Log.d(TAG, "Successfully started session.")
                    val authMethod = LoginManager.getAuthMethod(mContext)
                    val validatedToken = authMethod.validatedToken
                    // No profile update is sent when there is no validated token.
                    validatedToken?.apply { updateProfileWithEmail(validatedToken.getClaim("email").asString()) }
                    loggingIn = false
                }
                override fun error(t: Throwable?) {
                    Log.d(TAG, "Error when starting session: "+ t?.message)
                    loggingIn = false
                }
            })
        }
    }
    private fun updateProfileWithEmail(email: String?) {
        val profile: MutableMap<String, Any?> = LinkedHashMap()
        profile["email"] = email
        // Results are only logged and failures are not retried.
        Comapi.getShared().service().profile().updateProfile(profile, null, object : Callback<ComapiResult<Map<String?, Any?>?>?> {
            override fun success(result: ComapiResult<Map<String?, Any?>?>?) {
                Log.d(TAG, "Successfully set email.")
            }

            override fun error(t: Throwable?) {
                Log.d(TAG, "Error when setting email."+ t?.message)
            }
        })

    }
    override fun logout() {
        super.logout()
        Log.d(TAG, "logout")
        val session = Comapi.getShared().service().session()
        session.endSession(object : Callback<ComapiResult<Void>> {
            override fun success(result: ComapiResult<Void>?) {
                // A null or unsuccessful result is logged as an error, the same as a transport
                // failure in error below.
                result?.takeIf { result.isSuccessful() }?.run {
                    Log.d(TAG, "Successfully logged out.")
                } ?: run {
                    Log.d(TAG, "Error when logging out.")
                }

            }
            override fun error(t: Throwable?) {
                Log.d(TAG, "Error when logging out. "+ t?.message)
            }
        })
    }
    /**
     * Returns true when the SDK can parse the message and false on a JSONException; other
     * exceptions propagate to the caller.
     */
    override fun onPushMessageReceived(remoteMessage: RemoteMessage): Boolean {
        try {
            val details = ComapiClient.parsePushMessage(remoteMessage)
            Log.i(TAG, "Received push message with data = " + (if (details.data != null) details.data.toString() else "null") + " and deep link = " + details.url)
            return true
        } catch (e: JSONException) {
            Log.e(TAG, "error parsing push message", e)
            return false
        }

    }
}
