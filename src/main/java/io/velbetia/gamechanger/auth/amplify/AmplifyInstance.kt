/*
 * Keeps a process-wide flag that marks Amplify as ready for auth calls. initAmplify adds the
 * Cognito plugin, configures Amplify, and sets the flag only after a first session fetch succeeds.
 * AmplifyAuthRepository.logInWithEmail checks the flag before signing in.
 */
package io.velbetia.gamechanger.auth.amplify

import android.content.Context
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify

object AmplifyInstance {

    val TAG = "AmplifyInstance"
    var isAmplifyInitialized = false

    /**
     * onInitialized runs only on the ready paths. If the session fetch fails or configure throws
     * another AmplifyException, it is never called and the flag stays false.
     */
    fun initAmplify(context: Context, onInitialized: (() -> Unit)? = null) {
        Log.d(TAG, "Inside initAmplify. Current isAmplifyInitialized: $isAmplifyInitialized")
        if (isAmplifyInitialized) {
            Log.d(TAG, "Amplify already initialized. Skipping re-initialization.")
            onInitialized?.invoke()
            return
        }
        try {
            Log.d(TAG, "Initializing Amplify...")
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.configure(context)

            // Ensure Amplify is fully ready before enabling sign-in
            Amplify.Auth.fetchAuthSession(
                { _ ->
                    isAmplifyInitialized = true  // Only now is it safe to sign in
                    Log.d(TAG, "Amplify initialized successfully. Auth session check passed.")
                    onInitialized?.invoke()
                },
                { error ->
                    Log.e(TAG, "Amplify initialization failed", error)
                }
            )
        } catch (e: Amplify.AlreadyConfiguredException) {
            // configure throws this when Amplify was already configured in this process, for
            // example after an earlier call whose session fetch failed. That case is treated as
            // ready without a session check.
            Log.w(TAG, "Amplify was already configured. Setting flag to true.")
            isAmplifyInitialized = true
            onInitialized?.invoke()
        } catch (error: AmplifyException) {
            Log.e(TAG, "Could not initialize Amplify", error)
        }
    }
}
