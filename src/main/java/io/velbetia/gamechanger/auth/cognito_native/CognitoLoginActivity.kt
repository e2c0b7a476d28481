/*
 * Runs a native email-and-password sign-in screen on top of the CognitoAuth login method that
 * LoginManager supplies. It also offers optional biometric sign-in and optional social buttons
 * that open a separate SSO activity. Typed credentials are kept in fields so that CognitoAuth's
 * success callback can hand them to BiometricHelper for storage, and its failure callback can
 * check whether the username changed. A biometric success sends the stored credentials back
 * through the same login call, so both paths end in LoginSuccess or LoginFailed. Every success
 * path, including an SSO result, finishes with RESULT_OK for the caller.
 */
package io.velbetia.gamechanger.auth.cognito_native

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.amazonaws.services.cognitoidentityprovider.model.PasswordResetRequiredException
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.BiometricHelper
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.auth.uz_cognito.CognitoSSOActivity
import io.velbetia.gamechanger.databinding.AuthCognitoLoginActivityBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

/**
 * Listens for both CognitoAuth login results and BiometricHelper results. Those callbacks and the
 * SSO result handler are the places that finish the screen with success.
 */
class CognitoLoginActivity : BaseActivity(), CognitoAuth.LoginListener,
    BiometricHelper.BiometricHelperListener {

    companion object {
        private const val TAG = "CognitoLoginActivity"
    }

    var toolbar: Toolbar? = null
    private var binding: AuthCognitoLoginActivityBinding? = null
    private var biometricHelper: BiometricHelper? = null
    private var cognitoAuth: CognitoAuth? = null
    private var showingPassword = false

    /**
     * These fields are set only by sendLoginRequest. A biometric-triggered login does not update
     * them, so they keep the last typed values, or stay null if nothing was typed.
     */
    private var userEmail: String? = null
    private var userPassword: String? = null

    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    /**
     * Application context, read when the activity is constructed. It is only used for the resource
     * lookup in setLogo.
     */
    private val mContext: Context = GamechangerApplication.appContext

    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    /**
     * Returns the toolbar container from the binding and ignores the view passed to
     * setTopPaddingView. The binding must already be inflated, or the !! throws.
     */
    override fun getTopPaddingView(): View {
        return binding!!.toolbarViews
    }

    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    override fun getBottomPaddingView(): View {
        return binding!!.mainAccountContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthCognitoLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        biometricHelper = BiometricHelper(this, this)

        // The cast throws if LoginManager returns an auth method that is not CognitoAuth, so this
        // screen only works when Cognito is the configured method.
        cognitoAuth = LoginManager.getAuthMethod(this) as CognitoAuth
        cognitoAuth!!.setLoginListener(this)
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val isLandscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)
        // Portrait is forced unless the device is a tablet and landscape is allowed. For example,
        // a phone with landscape_allowed true still gets portrait.
        if (!isTablet || !isLandscapeAllowed) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding!!.loginButton.setOnClickListener {
            sendLoginRequest()
        }
        binding!!.forgottenPasswordButton.setOnClickListener {
            forgottenPassword()
        }

        binding!!.toolbarBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        setLogo()

        val hasSocialButtons = resources.getBoolean(R.bool.cognito_native_social_buttons)
        // All three social buttons open the same SSO screen; nothing distinguishes the provider.
        if (hasSocialButtons) {
            binding!!.socialButtons.root.visibility = View.VISIBLE
            binding!!.socialButtons.fbBtn.setOnClickListener {
                startUZLoginScreen()
            }
            binding!!.socialButtons.googleBtn.setOnClickListener {
                startUZLoginScreen()
            }
            binding!!.socialButtons.appleBtn.setOnClickListener {
                startUZLoginScreen()
            }
        }

        // The biometric button is shown only when biometric login has already been set up on this
        // device.
        if (biometricHelper!!.isBiometricAuthenticationActive()) {
            toggleBiometricButton(true)

        }

        applyEdgeToEdgeInsets()

        // Register the callback
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Finishes with a slide-out animation without calling setResult, so the caller
                // receives Android's default cancelled result.
                override fun handleOnBackPressed() {
                    // Back is pressed...
                    finish()
                    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
                }
            })
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable named account_logo. In that
     * case the title stays visible, and the crest changes only if account_use_alt_crest is set.
     */
    private fun setLogo() {
        val id: Int =
            mContext.resources.getIdentifier("account_logo", "drawable", mContext.packageName)
        if (id != 0) {
            //we have a custom image, so just use it
            binding!!.accountTitleCrest.setImageResource(id)
            binding!!.accountTitle.visibility = View.GONE
        } else {

            if (resources.getBoolean(R.bool.account_use_alt_crest)) {
                binding!!.accountTitleCrest.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.club_crest_vector_colour
                    )
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for LOGIN_REQUEST_CODE finishes the screen; any other result
        // leaves it open.
        if (requestCode == LoginManager.LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult: login-successful")
            setActivityResultAndFinish()
        }
    }

    override fun LoginSuccess() {
        Log.d(TAG, "LoginSuccess: ")

        //successful username and password provided
        if (biometricHelper!!.checkBiometricAuthentication(userEmail)) {
            biometricHelper!!.setupBiometricLogin(userEmail, userPassword)
            return
        }
        setActivityResultAndFinish()
    }


    /**
     * If biometrics are active and checkForUsernameChange returns false, the method clears them
     * and returns early. In that case a PasswordResetRequiredException never reaches the reset
     * dialog.
     */
    override fun LoginFailed(e: Exception) {
        //clear any failed biometric stuff
        if (biometricHelper!!.isBiometricAuthenticationActive()) {
            if (!biometricHelper!!.checkForUsernameChange(userEmail)) {
                //fail, and we know the username has changed...
                //so clear it all and get out of here
                biometricHelper!!.clearBiometrics()
                toggleBiometricButton(false)
                Toast.makeText(this, "Sign in failed, biometric login disabled", Toast.LENGTH_LONG)
                    .show()
                return
            }
        }
        if (e is PasswordResetRequiredException) {
            passwordResetDialog()
            return
        }///ok, failure and we don't know what to do about it

        Toast.makeText(this, "Sign in Failure", Toast.LENGTH_LONG).show()
    }


    /**
     * Login starts only when both stored values are non-null. The toast appears either way, before
     * any login result arrives.
     */
    override fun onBiometricAuthenticationSucceeded(email: String?, password: String?) {
        //perform login now
        if (email != null && password != null) {
            cognitoAuth!!.performUserLogin(email, password)
        }
        Toast.makeText(this, "Biometric login success", Toast.LENGTH_SHORT).show()
    }

    override fun onBiometricAuthenticationError() {
        Log.d(TAG, "onBiometricAuthenticationError: ")
    }

    /**
     * Setup success and setup error both complete the sign-in, so a failed biometric setup never
     * blocks a valid password login.
     */
    override fun onBiometricSetupSucceeded() {
        Toast.makeText(this, "Biometric setup success", Toast.LENGTH_SHORT).show()
        setActivityResultAndFinish()
    }

    override fun onBiometricSetupError() {
        Toast.makeText(this, "Login completed without biometric setup", Toast.LENGTH_SHORT)
            .show()
        setActivityResultAndFinish()
    }


    @Deprecated("Deprecated in Java")
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * Looks the views up by id through the root instead of through typed binding fields, so a
     * missing view is silently skipped. Removing the listener when hiding the button stops a stale
     * authenticate call.
     */
    private fun toggleBiometricButton(visible: Boolean) {
        val biometricContainer =
            binding?.root?.findViewById<LinearLayoutCompat>(R.id.biometric_login_container)
        val biometricButton =
            binding?.root?.findViewById<AppCompatImageButton>(R.id.biometric_login_button)
        if (visible) {
            biometricContainer?.visibility = View.VISIBLE
            biometricButton?.setOnClickListener {
                biometricHelper!!.authenticate()
            }
        } else {
            biometricContainer?.visibility = View.GONE
            biometricButton?.setOnClickListener(null)

        }
    }


    private fun sendLoginRequest() {
        //perform login request here
        userEmail = binding!!.emailValue.text.toString()
        userPassword = binding!!.passwordValue.text.toString()

        // toString never returns null here, so only the emptiness checks matter. For example,
        // "a@b" with an empty password sends nothing and shows no message, while a whitespace-only
        // value counts as non-empty and is sent.
        if (userEmail != null && !userEmail!!.isEmpty() && userPassword != null && !userPassword!!.isEmpty()) {
            cognitoAuth!!.performUserLogin(userEmail!!, userPassword!!)
        }
    }

    private val key = "<AES_KEY_PLACEHOLDER>"
    private val iv = "<AES_IV_PLACEHOLDER>"

    private fun openRegisterScreen() {
        val auth = LoginManager.getAuthMethod(this)
        auth.showRegistrationUI(this, LoginManager.REGISTER_REQUEST_CODE)
    }

    /**
     * Delegates to whatever auth method LoginManager returns, without the CognitoAuth cast used in
     * onCreate.
     */
    private fun forgottenPassword() {
        val auth = LoginManager.getAuthMethod(this)
        auth.showForgottenPasswordUI(this)
    }

    private fun setActivityResultAndFinish() {
        // An empty Intent is passed as the result data; callers only get the OK code.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * The dialog has only a Continue button, and it passes the email last typed into
     * sendLoginRequest to the reset UI.
     */
    private fun passwordResetDialog() {
        AlertDialog.Builder(this)
            .setTitle("Reset Password Required")
            .setMessage("You are required to reset your password")
            .setPositiveButton("Continue") { dialog, which ->
                val auth = LoginManager.getAuthMethod(this)
                auth.showResetPasswordUI(this, userEmail.toString())
            }
            .show()
    }

    fun startUZLoginScreen() {
        val ssoIntent = Intent(this, CognitoSSOActivity::class.java)
        // The SSO activity receives its URL and title as the extras SSO_URL and SCREEN_TITLE.
        ssoIntent.putExtra("SSO_URL", getString(R.string.cognito_sso_login_url))
        ssoIntent.putExtra("SCREEN_TITLE", resources.getString(R.string.title_login))
        // Uses LOGIN_REQUEST_CODE so that onActivityResult finishes this screen when SSO returns
        // RESULT_OK.
        startActivityForResult(ssoIntent, LoginManager.LOGIN_REQUEST_CODE)
    }

}
