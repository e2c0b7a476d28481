/*
 * Signs a user in against the Sports Alliance authentication endpoint with an email and password,
 * either typed into the form or returned by a biometric unlock. The login button and the biometric
 * success callback both lead into sendAuthenticationRequest, which posts a form-encoded password
 * grant through OkHttpAdapter and sends the response down a success path or into handleError. On
 * success the token response goes to the auth method if it is a SportsAllianceAuth. The activity
 * then either starts biometric setup, whose callbacks finish it, or finishes at once with
 * RESULT_OK. userEmail and userPassword are shared by the click handler, the request's getParams
 * and the error path.
 */
package io.velbetia.gamechanger.auth.sports_alliance

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.BiometricHelper
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.ActivitySportsAllianceLoginBinding
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.SportsAllianceResponse
import io.velbetia.gamechanger.retrofit.AuthFailureError
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.StringRequest
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.Base64

/**
 * Acts as the click listener for the three form buttons and as the biometric helper's listener, so
 * it is passed twice to BiometricHelper.
 */
class SportsAllianceLoginActivity : BaseActivity(), View.OnClickListener,
    BiometricHelper.BiometricHelperListener {

    companion object {
        private const val TAG = "SportsAllianceLogin"
    }

    private lateinit var binding: ActivitySportsAllianceLoginBinding

    /**
     * These hold the credentials of the current attempt; getParams reads them when the request
     * body is built and handleError reads the email, so they must be set before the request is
     * enqueued.
     */
    var userEmail: String? = null
    var userPassword: String? = null

    private var biometricHelper: BiometricHelper? = null

    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null

    /**
     * Reads binding, so this and getBottomPaddingView throw if called before onCreate has inflated
     * it, because binding is lateinit.
     */
    override fun getTopPaddingView(): View {
        return binding.toolbarViews
    }

    override fun setTopPaddingView(view: View?) {
        topPaddingView = view
    }

    override fun getBottomPaddingView(): View {
        return binding.root
    }

    override fun setBottomPaddingView(view: View?) {
        bottomPaddingView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come before applyEdgeToEdgeInsets and before anything reads binding.
        binding = ActivitySportsAllianceLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeInsets()

        // The helper is created here because the check below reads it to decide whether to show
        // the biometric button.
        biometricHelper = BiometricHelper(this, this)

        val isTabletDevice = resources.getBoolean(R.bool.is_tablet)
        val isLandscapeOrientationAllowedOnTablet =
            resources.getBoolean(R.bool.landscape_allowed)
        // Portrait is forced unless both flags are true; for example, a tablet with
        // landscape_allowed false is still locked to portrait.
        if (!isTabletDevice || !isLandscapeOrientationAllowedOnTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.toolbarBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.loginFormLoginButton.setOnClickListener(this)
        binding.loginFormRegisterButton.setOnClickListener(this)
        binding.loginFormForgottenPasswordButton.setOnClickListener(this)

        // The biometric button appears only when the helper reports biometric login as active;
        // otherwise it keeps its layout default.
        if (biometricHelper?.isBiometricAuthenticationActive() as Boolean) {
            toggleBiometricButton(toggle = true)
        }
    }

    /**
     * Showing the button attaches the authenticate click and hiding it detaches the click, so a
     * hidden button cannot start a prompt.
     */
    private fun toggleBiometricButton(toggle: Boolean) {
        val biometricLoginContainer = binding.biometricLogin.biometricLoginContainer
        val biometricLoginButton = binding.biometricLogin.biometricLoginButton
        if (toggle) {
            biometricLoginContainer.visibility = View.VISIBLE
            biometricLoginButton.setOnClickListener {
                biometricHelper?.authenticate()
            }
        } else {
            biometricLoginContainer.visibility = View.GONE
            biometricLoginButton.setOnClickListener(null)
        }
    }

    /**
     * Both fields are refreshed from the form for every button, though only the login branch sends
     * them.
     */
    override fun onClick(v: View) {
        userEmail = binding.loginEmailValue.text.toString()
        userPassword = binding.loginPasswordValue.text.toString()

        when (v.id) {
            R.id.login_form_login_button -> {
                // Nulls make sendAuthenticationRequest read the text fields instead.
                sendAuthenticationRequest(email = null, pass = null)
            }

            R.id.login_form_forgotten_password_button -> {
                val authMethod = LoginManager.getAuthMethod(this)
                authMethod.showForgottenPasswordUI(this)
            }

            R.id.login_form_register_button -> {
                val authMethod = LoginManager.getAuthMethod(this)
                authMethod.showRegistrationUI(this, LoginManager.REGISTER_REQUEST_CODE)
            }
        }
    }


    private fun sendAuthenticationRequest(email: String?, pass: String?) {
        // Explicit values from the biometric callback win, and nulls fall back to the form. An
        // empty email or password returns silently, with no spinner or toast.
        userEmail = email ?: binding.loginEmailValue.text.toString()
        userPassword = pass ?: binding.loginPasswordValue.text.toString()

        if (userEmail.isNullOrEmpty()) return
        if (userPassword.isNullOrEmpty()) return

        // Build the basic auth header from the key and secret
        val key = getString(R.string.sports_alliance_key)
        val secret = getString(R.string.sports_alliance_secret_key)
        // Example: key "k" and secret "s" give "k:s", which becomes the header value "basic azpz".
        val auth =
            "basic " + Base64.getEncoder().encodeToString(("$key:$secret").toByteArray())
        val tenant = getString(R.string.sports_alliance_tenant_id)
        val origin = getString(R.string.sports_alliance_origin)

        val uri = Uri.Builder()
        // The configured string is set as an already-encoded path, so the builder does not escape
        // it again.
        uri.encodedPath(getString(R.string.sports_alliance_authentication_url))
        val url = uri.build().toString()
        Log.d(TAG, url)

        // The spinner shown here is hidden in both the success and the error listener.
        binding.progressContainer.visibility = View.VISIBLE

        val request: StringRequest = object : StringRequest(
            Request.Method.POST,
            url,
            { response ->
                Log.d(TAG, if (response == null) "null" else "response received")
                Log.d(TAG, "sendAuthenticationRequest: Listener")
                binding.progressContainer.visibility = View.GONE
                // A body that is not JSON becomes null here and is then handed to handleError.
                val jsonObj = try {
                    JSONObject(response)
                } catch (e: JSONException) {
                    null
                }
                // Only the presence of "access_token" counts as success, so a 200 response without
                // it is treated as an error.
                if (jsonObj?.has("access_token") == true) {
                    val gson = Gson()
                    val sportsAllianceResponse =
                        gson.fromJson(response, SportsAllianceResponse::class.java)

                    val authMethod = LoginManager.getAuthMethod(this)
                    // If the auth method is of another type, the parsed response is dropped, but
                    // the flow still continues to biometric setup or finishing.
                    if (authMethod is SportsAllianceAuth) {
                        authMethod.onSignInSuccess(sportsAllianceResponse)
                    }

                    // When the helper accepts this email for biometric login, setup starts and
                    // finishing waits for onBiometricSetupSucceeded or onBiometricSetupError;
                    // otherwise the activity finishes now.
                    if (biometricHelper?.checkBiometricAuthentication(userEmail) as Boolean) {
                        biometricHelper?.setupBiometricLogin(userEmail, userPassword)
                    } else {
                        setActivityResultAndFinish()
                    }
                } else {
                    handleError(response)
                }
            },
            { error ->
                Log.d(TAG, "sendAuthenticationRequest: ErrorListener")
                var body: String? = null
                //get response body and parse with appropriate encoding
                if (error.networkResponse?.data != null) {
                    try {
                        body = String(
                            error.networkResponse.data,
                            StandardCharsets.UTF_8
                        )
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
                handleError(body)
                binding.progressContainer.visibility = View.GONE
            }) {

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }

            // Headers are built on every call from values captured when the request was created;
            // the Authorization value is masked in the log.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                headers["Authorization"] = auth
                headers["Tenant"] = tenant
                headers["Origin"] = origin

                for (key in headers.keys) {
                    Log.d(TAG, if (key == "Authorization") "$key=***" else "$key=${headers[key]}")
                }
                return headers
            }

            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["username"] = userEmail ?: ""
                params["password"] = userPassword ?: ""
                params["grant_type"] = "password"

                for (key in params.keys) {
                    Log.d(TAG, if (key == "password") "$key=***" else "$key=${params[key]}")
                }

                return params
            }
        }
        // Each attempt gets 5000 ms before timing out, with the default retry count and backoff
        // multiplier.
        val socketTimeout = 5000
        request.retryPolicy = DefaultRetryPolicy(
            socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        OkHttpAdapter.enqueueRequest(request)
    }

    /**
     * A null body gives a generic toast, as does a body without a "Description" value. A body that
     * is not JSON also gives the generic toast and skips the biometric clean-up below.
     */
    private fun handleError(responseBody: String?) {
        if (responseBody == null) {
            Toast.makeText(this, "Login Failed", Toast.LENGTH_LONG).show()
        } else {
            Log.d(TAG, "Error: $responseBody")
            try {
                val errorObj = JSONObject(responseBody)
                val description = errorObj.optString("Description")
                if (!description.isNullOrEmpty()) {
                    Toast.makeText(this, description, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, "Login Failed", Toast.LENGTH_LONG).show()
                }
                //If biometric login is active and the user failed the sign in after
                //changing the username, we remove the biometric settings to avoid
                //logging in the wrong account
                val helper = biometricHelper
                // If biometrics are active and checkForUsernameChange returns false for the
                // attempted email, the stored biometrics are cleared and the button is hidden, so
                // a later tap cannot use them.
                if (helper?.isBiometricAuthenticationActive() as Boolean) {
                    if (helper?.checkForUsernameChange(userEmail) == false) {
                        helper.clearBiometrics()
                        toggleBiometricButton(toggle = false)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(this, "Login Failed", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Set the result from this activity and finish it
     */
    private fun setActivityResultAndFinish() {
        // The result intent carries no extras; the caller gets only RESULT_OK.
        val returnIntent = Intent()
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The success toast is shown even when either value is empty and no request is sent.
     */
    override fun onBiometricAuthenticationSucceeded(email: String?, password: String?) {
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            sendAuthenticationRequest(email, password)
        }
        Toast.makeText(this, "Biometric login success", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only logs, so the form stays open for a typed login.
     */
    override fun onBiometricAuthenticationError() {
        Log.d(TAG, "onBiometricAuthenticationError: ")
    }

    override fun onBiometricSetupSucceeded() {
        Toast.makeText(this, "Biometric setup success", Toast.LENGTH_SHORT).show()
        setActivityResultAndFinish()
    }

    /**
     * Sign-in has already succeeded by this point, so a failed setup still finishes with
     * RESULT_OK.
     */
    override fun onBiometricSetupError() {
        Toast.makeText(
            this,
            "Login completed without biometric setup",
            Toast.LENGTH_SHORT
        ).show()
        setActivityResultAndFinish()
    }
}
