/*
 * Collects a one-time code, one character per field across six edit fields, and sends it to the
 * activity-scoped AmplifyViewModel to confirm registration. OtpTextWatcher moves focus forward and
 * calls submit once the last field gets a character. A key listener moves focus back when delete
 * is pressed in an empty field. The isFinishedWritingTokens LiveData drives a progress overlay
 * and, on success, tells AmplifyLoginActivity that registration is completed. otpFields must be
 * filled before listeners are attached.
 */
package io.velbetia.gamechanger.auth.amplify.ui.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyLoginActivity
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyViewModel
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.databinding.FragmentAmplifyOtpBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AmplifyOtpFragment: BaseFragment() {

    private val TAG = javaClass.kotlin.simpleName
    /**
     * Scoped to the host activity, so fragments of that activity share one instance; the factory
     * gets the private SharedPreferences file named by AuthMethod's loginPreferences.
     */
    private val viewModel: AmplifyViewModel by activityViewModels {
        val sharedPreferences = requireContext().getSharedPreferences(AuthMethod(requireContext()).loginPreferences, Context.MODE_PRIVATE)
        AmplifyViewModel.Companion.Factory(sharedPreferences)
    }

    private lateinit var binding: FragmentAmplifyOtpBinding
    /**
     * Internal so OtpTextWatcher can read it; list order is the digit order, and reading it before
     * setUpOtpEditText runs throws.
     */
    internal lateinit var otpFields: List<EditText>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmplifyOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        binding.toolbarBack.visibility = View.VISIBLE
        binding.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        // Must run first, because setupOtpInputs iterates otpFields.
        setUpOtpEditText()
        setupOtpInputs()

        // Pads the toolbar's top by the system bar inset so it clears the status bar; insets are
        // passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = statusBarInsets.top)
            insets
        }

        binding.tvOtpInfoTextview.text = getString(R.string.otp_info_text)
        binding.tvOtpEmailTextview.text = viewModel.userPersistedEmail
        binding.tvOtpEmailTextview.setTypeface(binding.tvOtpEmailTextview.typeface, Typeface.BOLD)


        // A no-op listener makes the overlay clickable, so it absorbs taps meant for views beneath
        // it while visible.
        binding.progressBarHolder.setOnClickListener {  }

        // add observers
        viewModel.isFinishedWritingTokens().observe(viewLifecycleOwner, { resource ->
            Log.d(TAG, "new value for isFinishedritingtTokens: $resource")
            // Loading shows the overlay; Success hides it and tells the activity registration is
            // done; any other state only hides it.
            when(resource) {
                is Resource.Loading -> {
                    binding.progressBarHolder.visibility = View.VISIBLE
                }
                is Resource.Success -> {
                    binding.progressBarHolder.visibility = View.GONE
                    (activity as AmplifyLoginActivity).regIsCompleted()
                }
                else -> {
                    binding.progressBarHolder.visibility = View.GONE
                }
            }
        })
    }

    /** Helpers */
    internal fun submit() {
        // Fields holding 1, 2, 3, 4, 5, 6 give "123456"; trimming drops surrounding whitespace.
        val code = otpFields.joinToString("") { it.text.toString().trim() }

        // Submits only when the joined length equals the field count, six.
        if (code.length == otpFields.size) {
            Log.d(TAG, "performing confirm reg")
            viewModel.confirmRegistration(code)
            // Tied to the fragment lifecycle, so the dialog is dropped if the fragment is
            // destroyed within 5000 ms. It is skipped when the view model has reported by then
            // that the code was not confirmed.
            lifecycleScope.launch {
                delay(5000)
                Log.d(TAG, "delay complete")
                // The dialog appears unless the latest value's message starts with the failure
                // prefix; a null value or null message also shows it.
                if (viewModel.isFinishedWritingTokens().value?.message?.startsWith("❌ Verification failed") != true) {
                    (activity as AmplifyLoginActivity).showErrorDialog("Registration Complete", "Please login to continue", true)
                }
            }
        } else {
            Log.d(TAG,"Enter the complete one-time code from your email")
        }
    }

    private fun setUpOtpEditText() {
        otpFields = listOf(
            binding.etOtp1Edittext,
            binding.etOtp2Edittext,
            binding.etOtp3Edittext,
            binding.etOtp4Edittext,
            binding.etOtp5Edittext,
            binding.etOtp6Edittext
        )
    }

    private fun setupOtpInputs() {
        otpFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(OtpTextWatcher(index, this))

            // Handle backspace
            editText.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty field moves focus to the previous one; returning false
                    // leaves the key event to normal handling.
                    if (editText.text.isEmpty() && index > 0) {
                        otpFields[index - 1].requestFocus()
                    }
                }
                false
            }
        }
    }
}
