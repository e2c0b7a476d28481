package io.velbetia.gamechanger.auth.amplify.ui

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthFactorType
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.SessionExpiredException
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer

import io.velbetia.gamechanger.auth.amplify.AmplifyInstance
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.ticketing.tixngo.secutix.TokenRefreshCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Instance members hold the email state and the token-write LiveData. The companion functions call
 * Amplify directly and need no ViewModel instance.
 */
class AmplifyViewModel(private val sharedPrefs: SharedPreferences) : ViewModel() {

    var userEnteredFirstName: String = ""
    var userEnteredFamilyName: String = ""

    /**
     * StateFlow used to observe the user’s email address across the app.
     *
     * Behavior:
     * - Initialized as `null` when the ViewModel is created.
     * - When the user enters or updates their email (e.g., during the registration or login flow),
     *   the new value is stored in this StateFlow via [loadOrSetUserEmail].
     * - Any screen collecting this StateFlow will automatically recompose when the value changes.
     */
    private val _userPersistedEmailStateFlow = MutableStateFlow<String?>(null)
    val userPersistedEmailStateFlow: StateFlow<String?> = _userPersistedEmailStateFlow

    private val logTag = "AmplifyViewModel"
    private val _isFinishedWritingTokens = MutableLiveData<Resource<Boolean>>()
    val isFinishedWritingTokens: LiveData<Resource<Boolean>> = _isFinishedWritingTokens
    /**
     * This mirrors the StateFlow and starts as null. The collector in init keeps it updated.
     */
    private var userPersistedEmail: String? = _userPersistedEmailStateFlow.value


    init {
        // Collecting a StateFlow never completes, so this keeps userPersistedEmail in step with
        // the flow until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            Log.d(logTag, "init email address in view model")
            _userPersistedEmailStateFlow.collect { userPersistedEmail = it }
        }
    }


    /**
     * Returns the current user email stored in memory
     */
    fun getUserPersistedEmail(): String? {
        return _userPersistedEmailStateFlow.value
    }


    /**
     * Updates the in-memory email StateFlow without writing to SharedPreferences.
     */
    fun loadOrSetUserEmail(email: String?) {
        // Nothing is written to SharedPreferences here. Use updateUserEmail to persist the value.
        _userPersistedEmailStateFlow.value = email
    }


    /**
     * Persists the user’s current entered email to persistent storage (SharedPreferences)
     *
     * **Note:** This function does NOT update the in-memory StateFlow.
     *
     * @param userEnteredEmail The email address that should be saved as the last persisted email.
     */
    fun updateUserEmail(userEnteredEmail: String) {
        sharedPrefs
            .edit()
            .putString("userPersistedEmail", userEnteredEmail)
            .apply()
    }


    /**
     * Validates whether a given email address matches to a regex-ish email format.
     *
     * This function checks only for a permissive RFC 5322-inspired "localpart@domain" structure,
     * allowing:
     * - Letters, digits, plus (+), underscore (_), dot (.), and hyphen (-) in the local part.
     * - Letters, digits, dot (.), and hyphen (-) in the domain part.
     *
     * **Note:** This does NOT perform full RFC validation, DNS checks,
     * or detect disposable domains, these must be handled separately by the caller if needed.
     *
     * The given email is also persisted via [updateUserEmail], whether it is valid or not.
     *
     * @param email The email address to validate. Expected format: example@example.com
     * @return True if the email matches the expected pattern, or false otherwise.
     */
    fun isValidEmailCustom(email: String): Boolean {
        val emailRegexCompliant = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")

        // The email is persisted before matching, so invalid input is stored too.
        updateUserEmail(email)

        val valid = emailRegexCompliant.matches(email)
        Log.i(logTag, "email '$email' is valid: $valid")

        return valid
    }


    /**
     * Checks the current AWS Cognito authentication session state and optionally returns
     * the result to the caller.
     *
     * This method:
     * - Calls `Amplify.Auth.fetchAuthSession()` to determine whether the user is signed in.
     * - Validates that the returned result is an `AWSCognitoAuthSession`.
     * - If signed in, retrieves the **Identity ID** from the session.
     * - Writes all returned tokens to SharedPreferences if the user is signed in.
     * - If any step fails (invalid session or error), a failure result is returned.
     *
     * The callback receives:
     * - **CheckAuthStatusOutcomes** → the outcome of the check
     * - **String** → message describing the authentication status
     *
     * If the callback is `null`, the auth status is still logged but no return value is provided.
     *
     * Success values: [CheckAuthStatusOutcomes.IS_SIGNED_IN]
     * Failure values: [CheckAuthStatusOutcomes.NOT_SIGNED_IN],
     *                 [CheckAuthStatusOutcomes.GENERIC_FAILURE],
     *                 [CheckAuthStatusOutcomes.INVALID_AUTH_SESSION_RESULT]
     */
    fun checkAuthStatus(onResult: ((CheckAuthStatusOutcomes, String) -> Unit)? = null) {
        Log.d(logTag, "Fetching auth session...")

        Amplify.Auth.fetchAuthSession(
            resultLogger { result ->
                if (result is AWSCognitoAuthSession) {
                    Log.d(logTag, "AUTH SESSION FETCHED")

                    val cognitoAuthSession = result

                    // Get the Identity ID
                    val identityId = cognitoAuthSession.identityIdResult.value

                    if (cognitoAuthSession.isSignedIn) {
                        // onResult fires before writeTokens runs, so a caller that sees
                        // IS_SIGNED_IN cannot assume the tokens are stored yet.
                        // isFinishedWritingTokens reports when they are.
                        onResult?.invoke(CheckAuthStatusOutcomes.IS_SIGNED_IN,
                            "User is signed in with Identity ID: $identityId")

                        Log.d(logTag, "got tokens successfully; writing to sharedPrefs...")
                        writeTokens(cognitoAuthSession)
                    } else {
                        onResult?.invoke(CheckAuthStatusOutcomes.NOT_SIGNED_IN,
                            "User is NOT signed in.")
                    }
                } else {
                    Log.e(logTag, "Auth session result is not of type AWSCognitoAuthSession")
                    onResult?.invoke(CheckAuthStatusOutcomes.INVALID_AUTH_SESSION_RESULT,
                        "Auth session result is invalid")
                }
            },
            errorLogger { error ->
                Log.e(logTag, "Failed to fetch auth session: ${error.message}")
                onResult?.invoke(CheckAuthStatusOutcomes.GENERIC_FAILURE,
                    "Failed to fetch auth session: ${error.message}")
            }
        )
    }

    private fun writeTokens(result: AWSCognitoAuthSession) {
        Log.d(logTag, "in writeToken")

        val editor = sharedPrefs.edit()

        // UZ_AMPLIFY_ID_TOKEN is written only when no Cognito ID token is stored yet. A null
        // passed to putString removes a key, so this branch runs again after a session that had no
        // ID token.
        if (sharedPrefs.getString(UZ_COGNITO_ID_TOKEN, null) == null) {

            Log.d(logTag, "Token storage started")

            if (result.userPoolTokensResult.value?.idToken != null) {
                editor.putString(UZ_AMPLIFY_ID_TOKEN, result.userPoolTokensResult.value?.idToken)
            } else {
                Log.e(logTag, "Token storage failed")
            }
            Log.d(logTag, "Token storage Writing token")
        }

        // The three Cognito keys are overwritten on every call. When userPoolTokensResult has no
        // value, each of these puts null, which removes that key.
        editor.putString(UZ_COGNITO_ID_TOKEN, result.userPoolTokensResult.value?.idToken)
            .putString(UZ_COGNITO_ACCESS_TOKEN, result.userPoolTokensResult.value?.accessToken)
            .putString(UZ_COGNITO_REFRESH_TOKEN, result.userPoolTokensResult.value?.refreshToken)
            // commit() writes synchronously on the calling thread and returns whether the write
            // succeeded. The result drives the LiveData below.
            val success = editor.commit()

        viewModelScope.launch(Dispatchers.Main) {
            Log.i(logTag, "coroutines are working")
        }

        // The LiveData value is set through the main looper because setValue may only be called on
        // the main thread, and this runs inside an Amplify callback.
        Handler(Looper.getMainLooper()).post {
            if (success) {
                Log.d(logTag, "save tokens to sharedPrefs succeeded")

                _isFinishedWritingTokens.value = Resource.Success(true)
            } else {
                Log.e(logTag, "failed to save tokens to sharedPrefs")
                _isFinishedWritingTokens.value = Resource.Error("failed to save login tokens")
            }
        }
    }

    fun resendSignUpOtp(
        email: String,
        onSuccessFromActivity: () -> Unit,
        onErrorFromActivity: (AuthException) -> Unit
    ) {
        resendAuth(email, onSuccessFromActivity, onErrorFromActivity)
    }


    fun confirmRegistration(otp: String) {
        Log.d(logTag, "in repo.confirmRegistrationWithOtp")

        // This is set directly, so confirmRegistration must be called on the main thread.
        _isFinishedWritingTokens.value = Resource.Loading()

        // Call Amplify's confirmSignUp method
        Amplify.Auth.confirmSignUp(
            getUserPersistedEmail().toString(), otp,
            resultLogger { result ->
                Log.d(logTag, "in Amplify.Auth.confirmSignUp.onSuccess callback. Result: $result")
                if (result.isSignUpComplete) {
                    // Both signed-in and not-signed-in outcomes go on to autoSignIn.
                    // INVALID_AUTH_SESSION_RESULT and GENERIC_FAILURE are only logged, which
                    // leaves isFinishedWritingTokens at Loading.
                    checkAuthStatus { signedIn, debugMessage ->
                        when (signedIn) {
                            CheckAuthStatusOutcomes.IS_SIGNED_IN, CheckAuthStatusOutcomes.NOT_SIGNED_IN -> {

                                Log.d(logTag, "performing auto sign-in...")
                                Amplify.Auth.autoSignIn(
                                    resultLogger { autoSignInResult ->
                                        Log.d(
                                            logTag,
                                            "auto sign-in result: ${autoSignInResult}"
                                        )
                                        // The status is checked again only if the first check was
                                        // not signed in. An Error is posted only if that second
                                        // check also fails; on success, writeTokens posts Success.
                                        if (!signedIn.isSuccessful) {
                                            checkAuthStatus { checkAuthStatus, debugMessage ->
                                                if (!checkAuthStatus.isSuccessful) {
                                                    Log.e(
                                                        logTag,
                                                        "auto sign-in failed! message: $debugMessage"
                                                    )
                                                    _isFinishedWritingTokens.postValue(
                                                        Resource.Error(debugMessage))
                                                }
                                            }
                                        }
                                    },
                                    { error ->
                                        viewModelScope.launch(Dispatchers.Main) {
                                            Log.e(logTag, "AuthException! ", error)
                                            _isFinishedWritingTokens.value =
                                                Resource.Error(error.message)
                                        }
                                    }
                                )
                            }
                            else -> {
                                Log.e(logTag, "checkAuthStatus failed! message: $debugMessage")
                            }
                        }
                    }

                    // This logs as soon as checkAuthStatus has been started, before its result or
                    // the auto sign-in has arrived.
                    Log.d(logTag, "✅ Verification successful: Registration confirmed! You can now log in.")
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        _isFinishedWritingTokens.value =
                            Resource.Error("❌ Verification failed: Registration confirmation incomplete.")

                    }
                    Log.d(logTag, "❌ Verification failed: Registration confirmation incomplete.")
                }
            },
            { error ->
                viewModelScope.launch(Dispatchers.Main) {
                    _isFinishedWritingTokens.value =
                        Resource.Error("❌ Verification failed: Error confirming registration: ${error.message}")

                }
                Log.d(logTag, "❌ Verification failed: Error confirming registration: ${error.message}")
            }
        )
    }


    /**
     * Confirms a user's sign-in by submitting the OTP sent to their email.
     *
     * This must be called after a previous `signIn` attempt resulted in a `CONFIRM_SIGN_IN_WITH_EMAIL_CODE` or
     * `CONFIRM_SIGN_IN_WITH_OTP` step. Submits the OTP to complete the user authentication process.
     *
     * On success:
     * - Verifies that the sign-in step is `DONE`
     * - Writes the login tokens to SharedPreferences
     * - Calls [onResult] with success = true and a success message
     *
     * On failure:
     * - Calls [onResult] with success = false and an error message
     *
     * @param otp The verification code sent to the user's email.
     * @param onResult Callback with `(success: Boolean, message: String)`.
     */
    fun confirmLoginWithOtp(otp: String, onResult: (Boolean, String) -> Unit) {
        Log.d(logTag, "Verifying sign-in OTP")

        Amplify.Auth.confirmSignIn(
            otp,
            resultLogger { result ->
                Log.d(logTag, "✅ OTP confirmation successful: ${result.nextStep.signInStep}")

                when (result.nextStep.signInStep) {
                    AuthSignInStep.DONE -> {
                        Log.i(logTag, "✅ User successfully logged in")

                        // The status check is asynchronous. onResult(true) below does not wait for
                        // it or for the token write it triggers.
                        checkAuthStatus { signedIn, debugMessage ->
                            if (signedIn.isSuccessful) {
                                Log.d(logTag, "Login confirmed! ")
                            } else {
                                Log.d(logTag, "Login not confirmed! ")
                            }
                        }

                        // The email held in memory is written to SharedPreferences only after a
                        // completed login. This is skipped when the StateFlow holds null.
                        getUserPersistedEmail()?.let { updateUserEmail(it) }

                        Log.d(logTag, "Login OTP confirmed successfully: ${"User logged in successfully."}")
                        onResult(true, "User logged in successfully.")
                    }

                    else -> {
                        Log.w(
                            logTag,
                            "Got unexpected sign-in step from Amplify.Auth.confirmSignIn: ${result.nextStep.signInStep.name}"
                        )
                        onResult(false, "Unexpected sign-in step: ${result.nextStep.signInStep.name}")
                    }
                }
            },
            { error ->
                Log.e(logTag, "❌ OTP confirmation failed: ${error.localizedMessage}", error)

                val message = "OTP confirmation failed: ${error.localizedMessage}"
                Log.d(logTag, "Login OTP confirmation failed: $message")

                onResult(false, message)
            }
        )
    }


    /**
     * Custom error handler for Amplify operations: reads the caller's stack frame from
     * [originalCallSite] and then forwards the exception to [realCallback].
     *
     * Returns:
     * A Consumer<AuthException> that can be used as the error callback for Amplify operations.
     */
    fun errorLogger(
        originalCallSite: Exception = Exception(),
        realCallback: (AuthException) -> Unit
    ): Consumer<AuthException> {
        return Consumer<AuthException> { exception ->

            val callsiteElement = originalCallSite.stackTrace[1]
            val callerClass = callsiteElement.className
            val callerMethod = callsiteElement.methodName
            val callerFile = callsiteElement.fileName
            val callerLine = callsiteElement.lineNumber
            realCallback(exception)
        }
    }



    //
    // #### Companion Object ####
    //
    companion object {
        const val AMPLIFY_SHARED_PREFS = "AmplifyPrefs"

        /**
         * UZ_COGNITO_ID_TOKEN and UZ_AMPLIFY_ID_TOKEN both hold the ID token. The second is
         * written only when the first was absent.
         */
        const val UZ_COGNITO_ID_TOKEN = "COGNITO_ID_TOKEN"
        const val UZ_AMPLIFY_ID_TOKEN = "UZ_AMPLIFY_ID_TOKEN"
        const val UZ_COGNITO_ACCESS_TOKEN = "COGNITO_ACCESS_TOKEN"
        const val UZ_COGNITO_REFRESH_TOKEN = "COGNITO_REFRESH_TOKEN"

        private const val TAG = "AmplifyViewModel"


        // #### Internal Processing Methods ####
        /**
         * Creates a Consumer<T> that logs structured details around Amplify's asynchronous
         * callback and then forwards the result to the developer-provided callback.
         *
         * Purpose:
         * - Provides clean, centralized logging every time an Amplify async method
         *   resolves (e.g., sign-in, sign-up, confirmations).
         * - Filters stack traces to show only relevant application frames instead of
         *   the large Amplify framework stack trace.
         * - Logs the Amplify result object (converted to string) and then invokes the
         *   caller’s real success handler.
         *
         * Usage:
         * ```
         * Amplify.Auth.signIn(
         *     email,
         *     password,
         *     resultLogger { result ->
         *         // developer handles the final result here
         *     },
         *     errorLogger { error ->
         *         // developer handles the error here
         *     }
         * )
         * ```
         *
         * Parameters:
         * @param originalCallSite The exception instance on which a stack trace
         *        is pulled before wrapping the callback. This is used both for
         *        trimming irrelevant stack frames and identifying which method
         *        triggered the Amplify call.
         * @param realCallback The developer-defined callback that will be invoked
         *        AFTER logging occurs. This is where the activity or caller handles
         *        the Amplify result (e.g., navigating, showing toasts, updating UI).
         *
         * Returns:
         * A Consumer<T> that logs the full Amplify success result and then forwards
         * the output to the developer’s real callback.
         *
         * @param T The type of the Amplify success result (e.g., AuthSignUpResult,
         *        AuthSignInResult, AuthUser, etc.)
         */
        private fun <T : Any?> resultLogger(
            originalCallSite: Exception = Exception(),
            realCallback: (T) -> Unit
        ): Consumer<T> {
            // The default originalCallSite is built when resultLogger is called, so the stack
            // shows the code that started the request, not the Amplify thread that delivers the
            // result.
            return Consumer<T> {
                // Frame 0 is dropped, and only frames from the app package are kept, with that
                // package prefix stripped. For example,
                // "io.velbetia.gamechanger.auth.Foo.bar(Foo.kt:10)" is logged as
                // ".auth.Foo.bar(Foo.kt:10)".
                val relevantCallSiteFrames = originalCallSite.stackTrace.slice(1 until originalCallSite.stackTrace.size)
                    .filter { it.toString().contains("io.velbetia.gamechanger") }

                val formatMeUp = relevantCallSiteFrames.joinToString("\n    ") { frame ->
                    frame.toString().replace("io.velbetia.gamechanger", "")
                }

                when (it) {
                    is AWSCognitoAuthSession -> {
                        Log.d(
                            TAG,
                            "got Amplify Result '${it::class.simpleName}{isSignedIn=${it.isSignedIn}, identityIdResult=${it.identityIdResult}, awsCredentialsResult=${it.awsCredentialsResult}}'" +
                                    ";\n original callsite: \n" +
                                    formatMeUp
                        )
                    }
                    else -> {
                        Log.d(
                            TAG,
                            "got Amplify Result '$it';\n original callsite: \n" + formatMeUp
                        )
                    }
                }
                realCallback(it)
            }
        }


        // #### Utility Methods ####
        fun registerUser(
            email: String,
            givenName: String,
            familyName: String,
            onResult: (Boolean, String) -> Unit
        ) {
            val attributes = listOf(
                AuthUserAttribute(AuthUserAttributeKey.email(), email),
                AuthUserAttribute(AuthUserAttributeKey.givenName(), givenName),
                AuthUserAttribute(AuthUserAttributeKey.familyName(), familyName)
            )

            // Sign-in in this class passes a null password and uses email OTP, so logInWithEmail
            // never uses the password given here.
            Amplify.Auth.signUp(
                email, "${java.util.UUID.randomUUID()}Aa1!", AuthSignUpOptions.builder().userAttributes(attributes).build(),
                resultLogger { result -> onResult(true, "Sign-up successful: ${result.userId}, \nNext Steps: ${result.nextStep}") },
                { error -> onResult(false, "Sign-up failed: ${error.message}") }
            )
        }


            /**
             * Initiates a sign-in request to the user's email address via Amplify's Auth API.
             *
             * Returns:
             * - `true` with the message "OTP sent. Please enter the code." if the OTP was successfully sent.
             * - `true` with the message "User already signed in." if the user has an active session.
             * - `true` with the message "User to confirm with OTP." if the user has to confirm with an OTP.
             * - `false` with an error message if the sign-in step or API call failed.
             *
             * See [resendAuth] for resending a sign-up code.
             */
            fun logInWithEmail(email: String, onResult: (Boolean, String) -> Unit) {

                if (!AmplifyInstance.isAmplifyInitialized()) {
                    Log.e(TAG, "Amplify is NOT initialized! Sign-in cannot proceed.")
                    onResult(false, "Amplify not initialized")
                    return
                }

                // USER_AUTH with EMAIL_OTP as the preferred first factor makes this a passwordless
                // sign-in, which is why the password argument is null.
                val options = AWSCognitoAuthSignInOptions.builder()
                    .authFlowType(com.amplifyframework.auth.cognito.options.AuthFlowType.USER_AUTH)
                    .preferredFirstFactor(AuthFactorType.EMAIL_OTP)
                    .build()

                try {
                    Amplify.Auth.signIn(
                        email,
                        null, options,
                        resultLogger { result ->
                            Log.d(TAG, "🔹 Sign-in API call returned: $result")
                            Log.d(TAG, "🔹 Sign-in step received: ${result.nextStep.signInStep}")

                            when (result.nextStep.signInStep) {
                                AuthSignInStep.CONFIRM_SIGN_IN_WITH_CUSTOM_CHALLENGE -> {
                                    Log.i(TAG, "✅ OTP sent to email: $email")
                                    Log.d(
                                        TAG,
                                        "🔹 Next step details: ${result.nextStep.additionalInfo}"
                                    )
                                    onResult(true, "OTP sent. Please enter the code.")
                                }
                                AuthSignInStep.DONE -> {
                                    Log.i(TAG, "✅ User already signed in.")
                                    onResult(true, "User already signed in.")
                                }
                                AuthSignInStep.CONFIRM_SIGN_IN_WITH_OTP -> {
                                    Log.i(TAG, "✅ User to confirm with OTP.")
                                    Log.d(
                                        TAG,
                                        "🔹 Additional sign-in info: ${result.nextStep.additionalInfo}"
                                    )
                                    onResult(true, "User to confirm with OTP.")
                                }

                                else -> {
                                    Log.e(
                                        TAG,
                                        "⚠️ Unexpected sign-in step: ${result.nextStep.signInStep}"
                                    )
                                    Log.d(
                                        TAG,
                                        "🔹 Additional sign-in info: ${result.nextStep.additionalInfo}"
                                    )
                                    onResult(
                                        false,
                                        "Unexpected sign-in step: ${result.nextStep.signInStep}"
                                    )
                                }
                            }
                        },
                        { error ->
                            if (error.localizedMessage?.lowercase()?.contains("there is already a user signed in") == true) {
                                Log.d(Companion.TAG, "Attempting Signout")
                                logOutOfAmplify()

                            }
                            Log.e(TAG, "🔹 Error details: $error")
                            onResult(false, "Sign-in failed: ${error.localizedMessage}")
                        }
                    )
                } catch (e: Exception) {
                    // This catches exceptions thrown synchronously by signIn itself, as opposed to
                    // errors delivered through the error callback.
                    if (e.localizedMessage?.lowercase()?.contains("there is already a user signed in", ignoreCase = true) == true) {
                        Log.d(Companion.TAG, "Attempting Signout")
                        logOutOfAmplify()

                    }
                    Log.e(TAG, "❌ Exception occurred during sign-in: ${e.localizedMessage}", e)
                    onResult(false, "Exception during sign-in: ${e.localizedMessage}")
                }
                // This is logged on every path, including after a caught exception. It does not
                // mean a result has arrived.
                Log.d(TAG, "📤 Sign-in request sent to Amplify.")
            }


            fun logOutOfAmplify() {
                val options = AuthSignOutOptions
                    .builder()
                    .globalSignOut(true)
                    .build()
                Log.d(Companion.TAG, "Attempting Signout")
                Amplify.Auth.signOut(options) {
                    when(it) {
                        is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                            Log.e(Companion.TAG, "Successfully signed out")

                        }
                        is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                            Log.e(Companion.TAG, "Successfully partially signed out")

                        }
                        is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                            Log.e(Companion.TAG, "Failed request signed out")
                        }

                        else -> {}
                    }
                }
            }


            fun resendAuth(
                email: String,
                onSuccess: () -> Unit,
                onError: (AuthException) -> Unit
            ) {

                // This resends the sign-up confirmation code, for accounts not yet confirmed. It
                // does not resend a sign-in OTP.
                Amplify.Auth.resendSignUpCode(
                    email,
                    { _ ->
                        onSuccess()
                        Log.d(TAG, "New OTP sent successfully.")
                    },
                    { error ->
                        val detailedError = "Amplify reported failure to resend OTP: ${error.localizedMessage}"
                        Log.e(TAG, detailedError, error)
                        onError(error)
                    }
                )
            }


            fun refreshTokens(callback: TokenRefreshCallback) {
                // Use forceRefresh = true to ensure Amplify attempts a new token fetch
                val options = AuthFetchSessionOptions.builder()
                    .forceRefresh(true)
                    .build()

                Amplify.Auth.fetchAuthSession(options,
                    { session ->
                        Log.i(TAG, "fetchAuthSession callback received. Signed in: ${session.isSignedIn}")

                        val cognitoSession = session as? AWSCognitoAuthSession

                        // A session that is not an AWSCognitoAuthSession is treated like a
                        // signed-out one and falls through to the onError below.
                        if (cognitoSession != null && cognitoSession.isSignedIn) {
                            val idToken = cognitoSession.userPoolTokensResult.value?.idToken
                            val accessToken = cognitoSession.userPoolTokensResult.value?.accessToken
                            val refreshToken = cognitoSession.userPoolTokensResult.value?.refreshToken

                            // onSuccess is called only when all three tokens are present. A
                            // signed-in session with any token missing is reported as an error.
                            if (idToken != null && accessToken != null && refreshToken != null) {
                                Log.i(TAG, "Tokens successfully refreshed/retrieved. Calling onSuccess callback.")
                                callback.onSuccess(idToken, accessToken, refreshToken)
                                return@fetchAuthSession
                            }

                            Log.e(TAG, "Session is signed in, but failed to retrieve valid tokens.")
                            callback.onError("Session is signed in, but failed to retrieve valid tokens.")
                            return@fetchAuthSession
                        }

                        Log.w(TAG, "Refresh attempt resulted in a non-signed-in state or invalid session type.")
                        callback.onError("Refresh attempt resulted in a non-signed-in state or invalid session type.")
                    },
                    { error ->
                        Log.e(TAG, "Token refresh failed (callback): ${error.message}", error)
                        // An expired session is mapped to a fixed message asking for a new
                        // sign-in. Other errors pass their localized message through, or a
                        // fallback when it is null.
                        val errorMessage = if (error is SessionExpiredException) {
                            Log.w(TAG, "Session has completely expired (callback).")
                            "Session has completely expired. Please sign in again."
                        } else {
                            error.localizedMessage ?: "Unknown error during token refresh."
                        }
                        callback.onError(errorMessage)
                    }
                )
            }


    // #### ViewModel Factory ####
    class Factory(private val sharedPrefs: SharedPreferences) : ViewModelProvider.Factory {
        // #### ViewModelProvider.Factory Interface ####
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always builds an AmplifyViewModel. Asking for any
            // other class fails at the caller's cast.
            return AmplifyViewModel(sharedPrefs) as T
        }
    }
    }


    /**
     * Indicates the result of checking the current Amplify authentication session.
     *
     * This enum is used by authentication-related helper functions to communicate
     * whether a user is signed in, not signed in, or if an error occurred while
     * resolving the session state.
     *
     * @param isSuccessful True only for [IS_SIGNED_IN], false for all failure or
     *                     non-authenticated states.
     */
    enum class CheckAuthStatusOutcomes(val isSuccessful: Boolean) {

        /**
         * User is authenticated and their session has been retrieved.
         * */
        IS_SIGNED_IN(true),

        /**
         * No active authentication session was found.
         * */
        NOT_SIGNED_IN(false),

        /**
         * Session result was retrieved but was not of type [AWSCognitoAuthSession].
         * */
        INVALID_AUTH_SESSION_RESULT(false),

        /**
         * Fetching the authentication session failed with an error.
         * */
        GENERIC_FAILURE(false)
    }


}
