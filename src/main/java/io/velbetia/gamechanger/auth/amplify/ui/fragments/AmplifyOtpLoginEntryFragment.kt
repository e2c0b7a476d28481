/*
 * Drives an eight-box one-time-code login screen. When the view is created, it reads the persisted
 * email from the activity-scoped view model, asks the host activity to start sign-in with it, and
 * shows that email. Typing moves focus between the boxes, and a character in the last box calls
 * submit, which joins the boxes and passes the code to the view model for confirmation. Completion
 * is observed separately: a Success from the token-writing LiveData hides the progress overlay and
 * tells the host login is complete. The host must be AmplifyLoginActivity, since onViewCreated
 * casts the activity without a check.
 */
package io.velbetia.gamechanger.auth.amplify.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyLoginActivity
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyViewModel
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.databinding.FragmentAmplifyOtpLoginEntryBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class AmplifyOtpLoginEntryFragment : BaseFragment() {

    private val TAG = this.javaClass.simpleName
    private lateinit var binding: FragmentAmplifyOtpLoginEntryBinding
    /**
     * Because this uses activityViewModels, the instance is shared with the host activity. The
     * factory lambda runs only when that instance is first created, and it opens preferences under
     * the name AuthMethod supplies.
     */
    private val viewModel: AmplifyViewModel by activityViewModels {
        val sharedPreferences = requireContext().getSharedPreferences(
            AuthMethod(requireContext()).loginPreferences, Context.MODE_PRIVATE
        )
        val factoryAmplify = AmplifyViewModel.Companion.Factory(sharedPreferences)
        factoryAmplify
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAmplifyOtpLoginEntryBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarBack.visibility = View.VISIBLE
        // Set up back button behavior with custom button
        binding.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        setUpOtpEditText()
        setupOtpInputs()

        // The listener returns the insets unchanged, so they are not consumed and later views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply top padding to the toolbar so it won't overlap with the status bar
            view.setPadding(
                view.paddingLeft, systemInsets.top, view.paddingRight, view.paddingBottom
            )
            insets
        }

        val email = viewModel.userPersistedEmail.toString()
        Log.d(TAG, "isFinishedWritingTokens value: ${viewModel.isFinishedWritingTokens().value}")

        (activity as AmplifyLoginActivity).proceedWithSignIn(email)

        binding.tvOtpInfoTextview.text = getString(R.string.otp_login_info_text)
        binding.tvOtpEmailTextview.text = email
        // The empty listener makes the overlay take taps while it is visible, so the code boxes
        // beneath it cannot be used during loading.
        binding.progressBarHolder.setOnClickListener { }


        // Observe the completion of writing tokens
        viewModel.isFinishedWritingTokens().observe(viewLifecycleOwner) { isFinishedWritingTokens ->
            Log.d(TAG, "observer isFinishedWritingTokens value: ${viewModel.isFinishedWritingTokens()}")
            // Loading shows the overlay. Success hides it and hands off to the activity. Every
            // other state only hides the overlay, so the user stays on this screen.
            when (isFinishedWritingTokens) {
                is Resource.Loading -> {
                    Log.d(TAG, "isFinishedWritingTokens is loading")
                    binding.progressBarHolder.visibility = View.VISIBLE
                }

                is Resource.Success -> {
                    Log.d(TAG, "isFinishedWritingTokens is success")
                    binding.progressBarHolder.visibility = View.GONE
                    (activity as AmplifyLoginActivity).loginIsComplete()
                }

                else -> {
                    Log.d(TAG, "isFinishedWritingTokens is else")
                    binding.progressBarHolder.visibility = View.GONE
                }
            }
        }
    }

    // Set in setUpOtpEditText()
    lateinit var otpFields: List<EditText>

    /**
     * Called by the last box's watcher. The view model's auth status is checked before the code is
     * read. Only the total joined length is compared with the box count, so eight boxes need eight
     * characters in all after trimming.
     */
    fun submit() {
        viewModel.checkAuthStatus()
        // Get the OTP entered by the user and remove any extra whitespace
        val otp = otpFields.joinToString("") { it.text.toString().trim() }

        // Ensure the OTP has the expected length (assuming 8 digits)
        if (otp.length == otpFields.size) {
            // Ask the ViewModel to confirm the OTP
            viewModel.confirmLoginWithOtp(otp) { success, error ->
                Log.d(TAG, "confirmLoginWithOtp callback received. Success: $success")

                // This check only logs and does not decide the outcome; the success flag alone
                // chooses the branch below.
                if (error.isNullOrEmpty()) {
                    Log.i(TAG, "Error is null or empty OTP confirmation successful.")
                }

                if (success) {
                    Log.i(TAG, "OTP confirmation successful.")
                    Log.d(TAG, "Login flow complete!")
                } else {
                    // OTP confirmation failed, show error message
                    Log.e(TAG, "OTP confirmation failed. Error: ${error ?: "Unknown error"}")
                    // The nullable cast means no toast is shown if the fragment is no longer
                    // attached when the callback arrives. runOnUiThread ensures the toast is shown
                    // from the main thread.
                    val host = activity as? AmplifyLoginActivity
                    host?.runOnUiThread {
                        Toast.makeText(
                            host,
                            host.getString(R.string.amplify_login_failed),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    Log.d(TAG, "Login failed")
                }
            }
        } else {
            // OTP not entered completely, show error message
            Toast.makeText(
                requireContext(), "Please enter the rest of the one time code", Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setUpOtpEditText() {
        // This list order sets both the focus order and the digit order that submit joins. It must
        // be built before setupOtpInputs, which reads otpFields, or the lateinit access throws.
        otpFields = listOf(
            binding.etOtp1Edittext,
            binding.etOtp2Edittext,
            binding.etOtp3Edittext,
            binding.etOtp4Edittext,
            binding.etOtp5Edittext,
            binding.etOtp6Edittext,
            binding.etOtp7Edittext,
            binding.etOtp8Edittext
        )
    }

    private fun setupOtpInputs() {
        otpFields.forEachIndexed { index, editText ->
            // Add a text change listener
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Branches are checked in order. One character in any of the first seven boxes
                    // moves focus forward. An empty box moves focus back unless it is the first.
                    // Only the last box (index 7) with one character reaches submit. Text of two
                    // or more characters matches no branch.
                    if (s?.length == 1 && index < otpFields.size - 1) {
                        // Move focus to the next field if a digit is entered
                        otpFields[index + 1].requestFocus()
                    } else if (s?.length == 0 && index > 0) {
                        // Move focus to the previous field if a digit is removed
                        otpFields[index - 1].requestFocus()
                    } else if (s?.length == 1 && index == otpFields.size - 1) {
                        // If a digit is entered in the last field, submit the OTP
                        submit()
                    }
                }
            })


            // Handle backspace key to move focus to the previous field
            editText.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    // Pressing delete on an already empty box changes no text, so the watcher
                    // never fires. This listener covers that case by moving focus back one box.
                    if (editText.text.isEmpty() && index > 0) {
                        otpFields[index - 1].requestFocus()
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still handles it
                // normally.
                false
            }
        }
    }


}
