/*
 * Wraps Amplify's Cognito auth calls for a passwordless email flow: registration with name
 * attributes, sign-in that asks for an emailed one-time code, confirmation of that code, resending
 * a code, session fetches, a forced token refresh, and a local check of a stored ID token. Every
 * Amplify call is asynchronous. Results reach the caller only through the callbacks it passes in:
 * a success flag with a message, a session, or a TokenRefreshCallback. logInWithEmail refuses to
 * run until AmplifyInstance has set its ready flag, and confirmLoginWithOtp continues the sign-in
 * that logInWithEmail started.
 */
package io.velbetia.gamechanger.auth.amplify

import android.content.Context
import android.util.Log
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthFactorType
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.SessionExpiredException
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.core.category.CategoryType
import com.auth0.android.jwt.JWT
import io.velbetia.gamechanger.ticketing.tixngo.secutix.TokenRefreshCallback
import java.util.Date
import java.util.UUID

object AmplifyAuthRepository {

    private const val TAG = "AmplifyAuthRepository"

    const val UZ_AMPLIFY_ID_TOKEN = "UZ_AMPLIFY_ID_TOKEN"

    /**
     * getValidatedJwt reads the stored ID token from shared preferences under this key; the access
     * and refresh keys below are not read in this object.
     */
    const val UZ_COGNITO_ID_TOKEN = "COGNITO_ID_TOKEN"
    const val UZ_COGNITO_ACCESS_TOKEN = "COGNITO_ACCESS_TOKEN"
    const val UZ_COGNITO_REFRESH_TOKEN = "COGNITO_REFRESH_TOKEN"

    /**
     * Signs up with the email as both username and email attribute. onResult gets true with
     * Amplify's user id and reported next step, or false with the error message; the next step is
     * passed on in the message and not acted on here.
     */
    fun registerUser(
        email: String,
        givenName: String,
        familyName: String,
        onResult: (success: Boolean, message: String) -> Unit
    ) {
        val userAttributes = listOf(
            AuthUserAttribute(AuthUserAttributeKey.email(), email),
            AuthUserAttribute(AuthUserAttributeKey.givenName(), givenName),
            AuthUserAttribute(AuthUserAttributeKey.familyName(), familyName),
        )

        val options = AuthSignUpOptions.builder()
            .userAttributes(userAttributes)
            .build()

        // The email doubles as the username. Sign-in uses email OTP, so this random password is
        // never asked for.
        Amplify.Auth.signUp(
            email,       // Username (email)
            "${UUID.randomUUID()}Aa1!",    // Random unused password
            options,
            { result ->
                onResult(true, "Sign-up successful: ${result.userId}, \nNext Steps: ${result.nextStep}")
            },
            { error ->
                onResult(false, "Sign-up failed: ${error.message}")
            }
        )
    }

    /**
     * Starts a USER_AUTH sign-in with a null password and EMAIL_OTP as the preferred first factor.
     * onResult is true for three different outcomes (code sent, already done, sign-up still to
     * confirm), so callers tell them apart only by the message text.
     */
    fun logInWithEmail(
        email: String,
        onResult: (success: Boolean, message: String) -> Unit
    ) {

        // The flag becomes true only after initAmplify's first session fetch succeeds, so a call
        // made before that callback fires fails at once instead of reaching Amplify.
        if (!AmplifyInstance.isAmplifyInitialized) {
            Log.e(TAG, "Amplify is NOT initialized! Sign-in cannot proceed.")
            onResult(false, "Amplify not initialized")
            return
        }

        val options = AWSCognitoAuthSignInOptions.builder()
            .authFlowType(AuthFlowType.USER_AUTH)
            .preferredFirstFactor(AuthFactorType.EMAIL_OTP)
            .build()

        // The try only covers exceptions thrown while signIn is being called; failures reported
        // later arrive in the error lambda below.
        try {
            Amplify.Auth.signIn(
                email,
                null,
                options,
                { result ->
                    Log.d(TAG, "🔹 Sign-in API call returned: $result")
                    Log.d(TAG, "🔹 Sign-in step received: ${result.nextStep.signInStep}")

                    when (result.nextStep.signInStep) {
                        // The caller is expected to collect the code and pass it to
                        // confirmLoginWithOtp.
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_EMAIL_OTP -> {
                            Log.i(TAG, "✅ OTP sent to email: $email")
                            Log.d(TAG, "🔹 Next step details: ${result.nextStep.additionalInfo}")
                            onResult(true, "OTP sent. Please enter the code.")
                        }
                        AuthSignInStep.DONE -> {
                            Log.i(TAG, "✅ User already signed in.")
                            onResult(true, "User already signed in.")
                        }
                        // Reported as success even though the account is not yet confirmed; the
                        // code for this case is confirmed through confirmRegistrationWithOtp.
                        AuthSignInStep.CONFIRM_SIGN_UP -> {
                            Log.i(TAG, "✅ User to confirm with OTP.")
                            Log.d(TAG, "🔹 Additional sign-in info: ${result.nextStep.additionalInfo}")
                            onResult(true, "User to confirm with OTP.")
                        }
                        else -> {
                            Log.e(TAG, "⚠️ Unexpected sign-in step: ${result.nextStep.signInStep}")
                            Log.d(TAG, "🔹 Additional sign-in info: ${result.nextStep.additionalInfo}")
                            onResult(false, "Unexpected sign-in step: ${result.nextStep.signInStep}")
                        }
                    }
                },
                { error ->
                    if(error.localizedMessage?.contentEquals("There is already a user signed in") == true){
                        // The callback matches the message exactly, while the catch below matches
                        // a case-insensitive substring. The sign-out runs asynchronously and the
                        // sign-in is not retried, so onResult still reports failure for this
                        // attempt.
                        Log.d(TAG, "Attempting Signout")
                        logOutOfAmplify()
                    }
                    Log.e(TAG, "❌ Sign-in failed with error: ${error.localizedMessage}", error)
                    Log.e(TAG, "🔹 Error details: $error")
                    onResult(false, "Sign-in failed: ${error.localizedMessage}")
                }
            )
        } catch (e: Exception) {
            // Handle the "already signed in" case if thrown synchronously
            if(e.localizedMessage?.contains("There is already a user signed in", ignoreCase = true) == true){
                Log.d(TAG, "Attempting Signout")
                logOutOfAmplify()
            }
            Log.e(TAG, "❌ Exception occurred during sign-in: ${e.localizedMessage}", e)
            onResult(false, "Exception during sign-in: ${e.localizedMessage}")
        }

        // Runs as soon as signIn returns or the catch finishes, normally before either callback
        // fires.
        Log.d(TAG, "📤 Sign-in request sent to Amplify.")
    }

    /**
     * Signs out with globalSignOut, which asks Cognito to revoke the user's tokens on all devices.
     * It takes no callback, so callers cannot wait for sign-out to finish; each result type is
     * only logged.
     */
    fun logOutOfAmplify(){
        val options = AuthSignOutOptions.builder()
            .globalSignOut(true)
            .build()

        Log.d(TAG, "Attempting Signout")

        Amplify.Auth.signOut(
            options,
        ) { result ->
            when (result) {
                is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                    /**
                     * Sign Out completed fully and without errors.
                     */
                    Log.e(TAG, "Successfully signed out")
                }

                is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                    /**
                     * Sign Out completed with some errors. User is signed out of the device.
                     */
                    Log.e(TAG, "Successfully signed out")
                }

                is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                    /**
                     * Sign Out failed with an exception, leaving the user signed in.
                     */
                    Log.e(TAG, "Successfully signed out")
                }
                else -> {}
            }
        }

    }

    /**
     * Submits the code for the sign-in already in progress. Any step other than DONE, including a
     * further challenge, is reported as failure along with the step name.
     */
    fun confirmLoginWithOtp(
        otp: String,
        onResult: (success: Boolean, message: String) -> Unit
    ) {
        Log.d(TAG, "Verifying sign-in OTP: $otp")

        Amplify.Auth.confirmSignIn(
            otp,
            { result ->
                Log.d(TAG, "✅ OTP confirmation successful: ${result.nextStep.signInStep}")

                when (result.nextStep.signInStep) {
                    AuthSignInStep.DONE -> {
                        Log.i(TAG, "✅ User successfully signed in")
                        // This session fetch only logs. onResult below is called straight away,
                        // without waiting for the fetch to finish.
                        checkAuthStatus { session, err ->
                            session?.let {
                                Log.d(TAG, "Sign-ip confirmed! ")
                            } ?: Log.d(TAG, "Sign-ip not confirmed! ")
                        }
                        onResult(true, "User signed in successfully.")
                    }
                    else -> {
                        // For any step other than DONE, onResult reports failure with the step.
                        Log.d(TAG, result.nextStep.signInStep.name)
                        onResult(false, "Unexpected sign-in step: ${result.nextStep.signInStep}")
                    }
                }
            },
            { error ->
                Log.e(TAG, "❌ OTP confirmation failed: ${error.localizedMessage}", error)
                onResult(false, "OTP confirmation failed: ${error.localizedMessage}")
            }
        )
    }

    /**
     * Calls resendSignUpCode, which resends the sign-up confirmation code for the given account.
     * The result details are ignored, and onSuccess runs before the log line.
     */
    fun resendAuth(email: String, onSuccess: () -> Unit,  onError: (AuthException) -> Unit){
        Amplify.Auth.resendSignUpCode(
            email,
            { result ->
                onSuccess()

                Log.d(TAG, "New OTP sent successfully.")
            },
            { error ->
                Log.e(TAG, "Amplify reported failure to resend OTP: ${error.localizedMessage}", error)
                onError(error)
            }
        )
    }

    /**
     * Exactly one argument is non-null in each call. A non-null session can still be signed out,
     * so callers must check isSignedIn themselves.
     */
    fun checkAuthStatus(sessionCallback: (AWSCognitoAuthSession?, String?) -> Unit) {
        Log.d(TAG, "Fetching auth session...")
        Amplify.Auth.fetchAuthSession(
            { result ->
                if (result is AWSCognitoAuthSession) {
                    sessionCallback(result, null)
                } else {
                    Log.e(TAG, "Auth session result is not of type AWSCognitoAuthSession")
                    sessionCallback(null, "Auth session result is invalid")
                }
            },
            { error ->
                Log.e(TAG, "Failed to fetch auth session: ${error.message}")
                sessionCallback(null, "Failed to fetch auth session: ${error.message}")
            }
        )
    }

    /**
     * Confirms a registration with the code sent at sign-up. A successful call whose
     * isSignUpComplete is false is still reported as failure.
     */
    fun confirmRegistrationWithOtp(email: String, otp: String, onResult: (Boolean, String) -> Unit) {
        Amplify.Auth.confirmSignUp(
            email,
            otp,
            { result ->
                if (result.isSignUpComplete) {
                    // Logs the session state only; onResult is called next without waiting for
                    // this fetch.
                    checkAuthStatus { session, err ->
                        session?.let {
                            Log.d(TAG, "Sign-in confirmed! You can now log in.")
                        } ?: Log.d(TAG, "Sign-in not confirmed! You can now log in.")
                    }
                    onResult(true, "Sign-up confirmed! You can now log in.")
                } else {
                    onResult(false, "Sign-up confirmation incomplete.")
                }
            },
            { error ->
                onResult(false, "Error confirming sign-up: ${error.message}")
            }
        )
    }

    /**
     * forceRefresh makes Amplify obtain new tokens with the refresh token instead of returning
     * cached ones. onSuccess fires only when the session is a signed-in Cognito session and all
     * three tokens are present; every other path reaches onError with a message.
     */
    fun refreshTokens(callback: TokenRefreshCallback) {
        val options = AuthFetchSessionOptions.builder().forceRefresh(true).build()

        Amplify.Auth.fetchAuthSession(
            options,
            { session ->
                Log.i(TAG, "fetchAuthSession callback received. Signed in: ${session.isSignedIn}")
                if (session is AWSCognitoAuthSession && session.isSignedIn) {
                    // The cast is to a nullable type, so a tokens result whose value is null
                    // yields null tokens and the error branch below, instead of throwing.
                    val idToken = (session.getUserPoolTokensResult().value as AWSCognitoUserPoolTokens?)?.idToken
                    val accessToken = (session.getUserPoolTokensResult().value as AWSCognitoUserPoolTokens?)?.accessToken
                    val refreshToken = (session.getUserPoolTokensResult().value as AWSCognitoUserPoolTokens?)?.refreshToken

                    if (idToken != null && accessToken != null && refreshToken != null) {
                        Log.i(TAG, "Tokens successfully refreshed/retrieved. Calling onSuccess callback.")
                        callback.onSuccess(idToken,accessToken, refreshToken )
                    } else {
                        Log.e(TAG, "Session is signed in, but failed to retrieve valid tokens.")
                        callback.onError("Session is signed in, but failed to retrieve valid tokens.")
                    }
                } else {
                    Log.w(TAG, "Refresh attempt resulted in a non-signed-in state or invalid session type.")
                    callback.onError("Refresh attempt resulted in a non-signed-in state or invalid session type.")
                }
            },
            { error ->
                Log.e(TAG, "Token refresh failed (callback): ${error.message}", error)
                // An expired session gets a fixed message asking for a new sign-in; other errors
                // pass on their localized message, or a fallback when that is null.
                val errorMessage = when (error) {
                    is SessionExpiredException -> {
                        Log.w(TAG, "Session has completely expired (callback).")
                        "Session has completely expired. Please sign in again."
                    }
                    else -> error.localizedMessage ?: "Unknown error during token refresh."
                }

                callback.onError(errorMessage)
            }
        )
    }

    /** The user pool's AppClientId in the Amplify configuration, the audience its ID tokens carry. */
    fun appClientId(context: Context): String = AmplifyConfiguration.fromConfigFile(context)
        .forCategoryType(CategoryType.AUTH).getPluginConfig("awsCognitoAuthPlugin")
        .getJSONObject("CognitoUserPool").getJSONObject("Default").getString("AppClientId")

    /**
     * Returns the decoded stored ID token only when it is unexpired and issued for this app's
     * client id; a missing token, a decoding error or a failed check all give null.
     */
    fun getValidatedJwt(context: Context): JWT? {
        val jwtString: String? =
            context.getSharedPreferences("${context.packageName}.login_preferences", Context.MODE_PRIVATE)
                .getString(UZ_COGNITO_ID_TOKEN, null)
        var tokenIsValid = false
        jwtString?.let {
            Log.d(TAG,"TOKEN AVAILABLE")
            try {
                val decoded = JWT(jwtString)
                // Check for expiry date
                val exp = decoded.getClaim("exp").asDate()
                val audClaim = decoded.getClaim("aud").asString()
                val now = Date()
                // A token passes only if now is not after exp (a token expiring exactly now still
                // passes) and aud equals the user pool's AppClientId in the Amplify configuration.
                // A missing exp claim makes Date.after(null) throw, so that case lands in the catch
                // and returns null; so does a configuration without that client id.
                tokenIsValid = !now.after(exp) && audClaim == appClientId(context)
                // now.after(exp) is evaluated again here only to choose between the two failure
                // log messages.
                if(tokenIsValid) Log.d(TAG,"NOT EXPIRED and AUD MATCH") else Log.d(TAG,if (now.after(exp)) "EXPIRED TOKEN" else "AUD MISMATCH")
                // Returning from inside let leaves the whole function, so the final return null is
                // reached only when no token is stored.
                return if(tokenIsValid) decoded else null
            } catch (e: Exception) {
                Log.e(TAG, "Error decoding JWT", e)
                return null
            }
        } ?: Log.e(TAG, "TOKEN NOT AVAILABLE", Exception())
        return null
    }
}
