/*
 * Collects a user's first and family name for sign-up and hands control back to the hosting login
 * activity to run authentication. The view model is scoped to the activity, so the names written
 * here are read by the activity's startAuthentication call. The email field's hint shows the
 * persisted email, which is set once on creation and then tracked from a flow while the view is
 * started. The hosting activity must be an AmplifyLoginActivity.
 */
package io.velbetia.gamechanger.auth.amplify.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyLoginActivity
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyViewModel
import io.velbetia.gamechanger.databinding.FragmentAmplifyEnterRegDetailsBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class AmplifyEnterRegDetailsFragment : BaseFragment() {

    /**
     * Scoping to the activity shares one view model with the login activity; the factory, fed the
     * preferences file named by AuthMethod, only runs if no instance exists yet.
     */
    private val viewModel: AmplifyViewModel by activityViewModels {
        val sharedPreferences = requireContext().getSharedPreferences(
            AuthMethod(requireContext()).loginPreferences, Context.MODE_PRIVATE
        )
        AmplifyViewModel.Companion.Factory(sharedPreferences)
    }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentAmplifyEnterRegDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAmplifyEnterRegDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarBack.visibility = View.VISIBLE
        binding.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the toolbar below the system bars and returns the insets unconsumed so other
            // views still receive them.
            v.updatePadding(top = inset.top)
            insets
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts only once the view reaches STARTED, so its value replaces the hint
            // set below; null or empty falls back to the placeholder.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userPersistedEmailStateFlow.collectLatest { email ->
                    if (!email.isNullOrEmpty()) {
                        binding.editTextEmail.hint = email
                    } else {
                        binding.editTextEmail.hint = "Enter Email"
                    }

                }
            }
        }

        (activity as AmplifyLoginActivity).runOnUiThread {
            binding.editTextEmail.hint = viewModel.userPersistedEmail
        }


        binding.accountContinueButton.setOnClickListener {
            // Names must be stored before startAuthentication, which reads them from the shared
            // view model.
            viewModel.userEnteredFirstName = binding.editTextFirstName.text.toString().trim()
            viewModel.userEnteredFamilyName = binding.editTextLastName.text.toString().trim()

            (activity as AmplifyLoginActivity).startAuthentication()

        }

    }

}
