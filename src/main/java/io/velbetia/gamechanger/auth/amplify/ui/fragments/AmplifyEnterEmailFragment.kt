/*
 * Collects a user's email address and hands it to the hosting login activity. On view creation it
 * shows a back button, pads the toolbar below the system bars, and signs out of Amplify when a
 * network is available. Pressing the login button passes the trimmed email through the shared view
 * model, then submits the stored email to the activity.
 */
package io.velbetia.gamechanger.auth.amplify.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyLoginActivity
import io.velbetia.gamechanger.auth.amplify.ui.AmplifyViewModel
import io.velbetia.gamechanger.databinding.FragmentAmplifyEnterEmailBinding
import io.velbetia.gamechanger.utils.NetworkUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import kotlinx.coroutines.launch

class AmplifyEnterEmailFragment : BaseFragment() {
    val TAG = "AmplifyEnterEmailFragment"
    /**
     * Scoped to the host activity, so fragments in that activity share one instance; the factory
     * backs it with the private preferences file that AuthMethod names.
     */
    private val viewModel: AmplifyViewModel by activityViewModels {
        val prefs = requireContext().getSharedPreferences(
            AuthMethod(requireContext()).loginPreferences,
            Context.MODE_PRIVATE
        )

        AmplifyViewModel.Companion.Factory(prefs)
    }

    private lateinit var binding: FragmentAmplifyEnterEmailBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAmplifyEnterEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarBack.visibility = View.VISIBLE
        binding.toolbarBack.setOnClickListener { onBackPressed() }
        // Sets top padding to the system-bar inset so the toolbar clears the status bar, and
        // returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            insets
        }

        // Runs in a coroutine tied to this fragment's lifecycle; the sign-out is skipped when
        // offline.
        lifecycleScope.launch {
            if (NetworkUtil.isNetworkAvailable(requireContext())) {
                AmplifyViewModel.logOutOfAmplify()
            }
        }

        // Requires the host to be AmplifyLoginActivity, otherwise the cast throws
        // ClassCastException.
        val activity = (activity as AmplifyLoginActivity)
        activity.setSupportActionBar(binding.toolbar)

        binding.accountLoginButton.setOnClickListener {
            viewModel.loadOrSetUserEmail(binding.etEmailEdittext.text.toString().trim())
            viewModel.updateUserEmail(viewModel.userPersistedEmail.toString())

            Log.d(
                TAG,
                "continue button pressed to submit email address: ${viewModel.userPersistedEmail}"
            )
            // Submits only when the view model holds a non-null email.
            viewModel.userPersistedEmail?.let {
                (this@AmplifyEnterEmailFragment.activity as AmplifyLoginActivity).submitEmailAddress(it)
            }
        }
    }
}
