/*
 * Runs an email-first sign-in and registration flow by swapping one fragment at a time into a
 * single container. It routes the results of the view model's account calls to the next screen.
 * Startup shows the email screen. submitEmailAddress validates the address and calls
 * startAuthentication, which tries to register. Depending on substrings of the error text, it then
 * moves to the OTP screen, the OTP login-entry screen, the registration-details screen or an error
 * dialog. logUserIn and proceedWithSignIn handle OTP confirmation and sign-in the same way,
 * reading the persisted email and entered names held by the view model.
 */
package io.velbetia.gamechanger.auth.amplify.ui

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.amplify.ui.fragments.AmplifyEnterEmailFragment
import io.velbetia.gamechanger.auth.amplify.ui.fragments.AmplifyEnterRegDetailsFragment
import io.velbetia.gamechanger.auth.amplify.ui.fragments.AmplifyOtpFragment
import io.velbetia.gamechanger.auth.amplify.ui.fragments.AmplifyOtpLoginEntryFragment
import io.velbetia.gamechanger.databinding.ActivityAmplifyLoginActicvityBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

/**
 * Implements the fragment callback interface so hosted fragments can ask this activity to go back.
 */
class AmplifyLoginActivity : BaseActivity(), BaseFragment.FragmentCallbackListener {
    private lateinit var binding: ActivityAmplifyLoginActicvityBinding

    /**
     * Created lazily on first access through a factory that receives private shared preferences
     * named by AuthMethod's loginPreferences; the viewModels delegate keeps the same instance
     * across configuration changes.
     */
    val viewModel: AmplifyViewModel by viewModels {
        AmplifyViewModel.Companion.Factory(this.getSharedPreferences(AuthMethod(this).loginPreferences, MODE_PRIVATE))
    }
    private val TAG = "AmplifyLoginActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityAmplifyLoginActicvityBinding.inflate(layoutInflater)
        // Together with enableEdgeToEdge this lets content draw behind the system bars, so insets
        // must be handled by the layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)

        // SHOW ENTER EMAIL FRAGMENT ON STARTUP
        if (savedInstanceState == null) {
            // Only on a fresh start: after recreation the fragment manager restores the current
            // step, and replacing it here would send the user back to email entry.
            showEmailEntryScreen()
        }
    }

    override fun onLoadDetailFragment(fragment: Fragment?, tag: String?) {
        TODO("Not yet implemented")
    }

    override fun onFragmentBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Each show method replaces whatever sits in fragment_container with a new instance and adds
     * nothing to the back stack, so back does not return to the previous step; the returned commit
     * id is ignored by every caller.
     */
    private fun showOtpLoginEntryScreen(): Int {
        return supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AmplifyOtpLoginEntryFragment())
            .commit()
    }
    private fun showOtpEntryScreen(): Int {
        return supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AmplifyOtpFragment())
            .commit()
    }
    private fun showEmailEntryScreen(): Int {
        return supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AmplifyEnterEmailFragment())
            .commit()
    }
    private fun showRegistrationEntryScreen(): Int {
        return supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AmplifyEnterRegDetailsFragment())
            .commit()
    }

    // DISPLAY ERROR MESSAGES IN ALERT DIALOG
    fun showErrorDialog(title: String?, message: String?, showEmailScreen: Boolean?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)

        // ADD BUTTONS
        builder.setPositiveButton("OK") { dialog, _ ->
            if(showEmailScreen == true) {
                // Restarts the flow with a new email fragment; the button press also closes the
                // dialog.
                showEmailEntryScreen()
            } else {
                dialog.dismiss() // CLOSE THE DIALOG
            }
        }

        // MAKE ALERT DIALOG NON CANCELABLE
        builder.setCancelable(false)

        // CREATE AND SHOW ALERT DIALOG
        val dialog = builder.create()
        dialog.show()
    }

    // VALIDATE EMAIL ADDRESS ENTRY AND START AUTHENTICATION
    fun submitEmailAddress(email: String) {
        // The new Exception is only there to log the caller's stack trace; nothing is thrown.
        Log.e(TAG, "in submitEmailAddress", Exception())

        if (viewModel.isValidEmailCustom(email)) {
            Log.e(TAG, "is valid email address TRUE")
                startAuthentication()
        } else {
            Log.e(TAG, "is valid email address FALSE")
            // Passing true returns the user to a fresh email screen after OK.
            showErrorDialog(
                "Invalid Email Error",
                "Please enter a valid email address and try again",
                true)
        }
    }

    // START USER REGISTRATION
    fun startAuthentication() {
        Log.e(TAG, "in startAuthentication", Exception())

        // Uses the email stored in the view model, not an argument, so it must have been set
        // before this call.
        AmplifyViewModel.registerUser(
            viewModel.userPersistedEmail.toString(),
            viewModel.userEnteredFirstName,
            viewModel.userEnteredFamilyName
        ) { success, error ->
            if(success) {
                Log.i(TAG, "startRegistration : $error")
                showOtpEntryScreen()
            } else {
                Log.i(TAG, "startRegistration not Successful : $error")
                   // Routing depends on exact substrings of the error text; for example an error
                   // containing "User is already confirmed" means the account exists, so the user
                   // goes to the OTP login-entry screen.
                   if(error != null && error.contains("User is already confirmed")) {
                        showOtpLoginEntryScreen()
                    } else if (error != null && error.contains("One or more parameters are incorrect")) {
                        Log.d(TAG, "start login? startRegistration: $error")
                        // Resends the sign-up code; success shows a toast on the UI thread and
                        // opens the OTP screen, while failure is sorted by the cause's message.
                        viewModel.resendSignUpOtp(viewModel.userPersistedEmail.toString(), onSuccess = {
                            runOnUiThread {
                                Toast.makeText(this, "Confirmation code sent successfully.", Toast.LENGTH_LONG).show()
                            }
                            showOtpEntryScreen()
                        }) { error ->
                            Log.d(TAG, "start login callback? startRegistration cause: ${error.cause?.message}")
                               // If cause or its message is null, toString yields the string
                               // "null", which matches no branch and ends in the generic
                               // confirmation-code dialog.
                               if (error.cause?.message.toString().contains("User is already confirmed")) {
                                   showOtpLoginEntryScreen()
                               } else if (error.cause?.message.toString().contains("Username/client id combination not found")) {
                                   // "Username/client id combination not found" means no account
                                   // exists, so the user is sent to enter registration details.
                                   showRegistrationEntryScreen()
                               } else if (error.cause?.message.toString().contains("Attempt limit exceeded", ignoreCase = true)) {
                                   runOnUiThread {
                                       showErrorDialog(
                                           "Too many login attempts",
                                           "Please try again later",
                                           true)
                                   }
                               } else {
                                   runOnUiThread {
                                       showErrorDialog(
                                           "Confirmation Code Error",
                                           "There was a problem sending the confirmation code, please try again",
                                           true)
                                   }
                               }
                        }
                    } else if (error != null && error.contains("User already exists")) {
                        showOtpLoginEntryScreen()
                    } else if (error != null && error.contains("One or more parameters are incorrect")) {
                        Log.d(TAG, "start login? startRegistration: $error")
                        runOnUiThread {
                            Toast.makeText(this, "Confirmation code sent successfully.", Toast.LENGTH_LONG).show()
                        }
                        showOtpEntryScreen()
                    } else if (error != null && error.contains("Username already exists in the system")) {
                       showOtpLoginEntryScreen()
                    } else {
                        Log.d(TAG, "startRegistation else error: $error")
                        // Shows a dialog with no title or message whose OK returns to email entry.
                        showErrorDialog(null, null, true)
                    }
            }
        }
    }

    /**
     * Confirms the OTP through the view model and reports the outcome through onLoginComplete.
     */
    fun logUserIn(otp: String, onLoginComplete: (Boolean) -> Unit) {
        Log.d(TAG, "Attempting OTP confirmation for login...")
        viewModel.confirmLoginWithOtp(otp) { success: Boolean, message: String? ->
            Log.d(TAG, "confirmSignInWithOTP callback received. Success: $success")
            if (message.isNullOrEmpty()) {
                Log.i(TAG, "Error is null or empty OTP confirmation successful.")
            }
            if (success) {
                Log.i(TAG, "OTP confirmation successful.")
                // Stores the persisted email as the user's email before the activity is left.
                viewModel.updateUserEmail(viewModel.userPersistedEmail.toString())
                // EXIT AMPLIFY LOGIN ACTIVITY
                onBackPressedDispatcher.onBackPressed()
                onLoginComplete(true)
            } else {
                Log.e(TAG, "OTP confirmation failed. Error: ${message ?: "Unknown error"}")
                runOnUiThread {
                    // The dialog's OK returns to email entry so the flow restarts from the
                    // address.
                    showErrorDialog(
                        "One Time Passcode Error",
                        "There was a problem with the one time passcode, please check and try again",
                        true)
                }
                onLoginComplete(false)
            }
            // EXIT AMPLIFY LOGIN ACTIVITY
            if (success) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    // PROCEED WITH SIGN IN FLOW
    fun proceedWithSignIn(email: String) {
        Log.d(TAG, "Attempting sign-in with email: $email")

        // Called on the companion; on success this only logs, and no screen is changed here.
        AmplifyViewModel.logInWithEmail(email) { success, message ->
            if (success) {
                Log.i(TAG, "proceedWithSignIn : $message")
                Log.i(TAG, "proceedWithSignIn : OTP sent?")
            } else {
                Log.e(TAG, "proceedWithSignIn failed : $message")
                // An unconfirmed account gets a new sign-up code sent to the view model's
                // persisted email, not to the email argument.
                if(message.contains("User not confirmed in the system")) {
                    viewModel.resendSignUpOtp(viewModel.userPersistedEmail.toString(), onSuccess = {
                        runOnUiThread {
                            Toast.makeText(this, "Confirmation code sent successfully.", Toast.LENGTH_LONG).show()
                        }
                        showOtpEntryScreen()
                    }) { error ->
                        Log.d(TAG, "start login callback? startRegistration cause: ${error.cause?.message}")
                        // Same routing as in startAuthentication: a confirmed user goes to login
                        // entry, an unknown user to registration, and a rate limit to a dialog.
                        if (error.cause?.message.toString().contains("User is already confirmed")) {
                            showOtpLoginEntryScreen()
                        } else if (error.cause?.message.toString().contains("Username/client id combination not found")) {
                            showRegistrationEntryScreen()
                        } else if (error.cause?.message.toString().contains("Attempt limit exceeded", ignoreCase = true)) {
                            runOnUiThread {
                                showErrorDialog(
                                    "Too many login attempts",
                                    "Please try again later",
                                    true)
                            }
                        }
                    }
                } else {
                    runOnUiThread {
                        // Any other sign-in failure shows a generic dialog whose OK returns to
                        // email entry.
                        showErrorDialog(
                            "Sign In Error",
                            "There was a problem signing in, please try again",
                            true)
                    }
                }
            }
        }
    }

    // REGISTRATION PROCESS HAS BEEN COMPLETED
    fun regIsCompleted() {
        // Closes the activity, returning to whatever screen started it.
        finish()
    }

    fun loginIsComplete() {
        finish()
    }
}
