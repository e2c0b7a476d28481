/*
 * Builds a sign-in prompt sheet whose buttons follow the current auth method and whose header
 * shows a logo. onCreateView inflates the binding, and onViewCreated stores the context, logs a
 * shown event, wires the buttons, then picks the logo. The binding is valid only between
 * onCreateView and onDestroyView, and every click handler dismisses the sheet. The logo comes from
 * a bundled drawable first, then from a provider config key chosen by a dark or light flag, and
 * otherwise the club crest is shown.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.Videos2AuthBottomSheetBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.utils.ImageHandler
import io.velbetia.gamechanger.versions.shared.general.BasePromptDialogFragment
import io.velbetia.gamechanger.videos2.Videos2Manager

/**
 * Bottom sheet shown to prompt users to sign in or register.
 *
 * Uses [LoginManager] to obtain the active [AuthMethod] and configure the
 * UI accordingly.
 */
class Videos2AuthBottomSheet : BasePromptDialogFragment() {

    /**
     * Nulled in onDestroyView so the sheet does not keep the view tree after it is destroyed.
     */
    private var _binding: Videos2AuthBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated before setupUI and setLogo run, and both of those read it.
     */
    private lateinit var mContext: Context

    companion object {
        private const val TAG = "AuthBottomSheet"

        @JvmStatic
        fun newInstance(): Videos2AuthBottomSheet {
            val fragment = Videos2AuthBottomSheet()
            // Empty arguments, because this sheet takes no parameters.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Videos2AuthBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContext = requireContext()
        // Fires on every view creation, so a recreated view logs the event again.
        AnalyticsManager.sendEvent("Freemium_Auth_BottomSheet_Shown",null)
        setupUI()
        setLogo()
    }

    private fun setupUI() {
        // Close button
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Get the appropriate auth method
        val authMethod = LoginManager.getAuthMethod(mContext)

        // Show/hide register button based on auth method
        if (authMethod.hasRegistration()) {
            binding.registerButton.visibility = View.VISIBLE
            binding.registerButton.setOnClickListener {
                // The flow is started on the host activity, so it is not tied to this sheet, which
                // is dismissed right after.
                authMethod.showRegistrationUI(requireActivity(), 1089)
                dismiss()
            }
        } else {
            // GONE frees the button's space, so the layout closes around the login button.
            binding.registerButton.visibility = View.GONE
        }

        // Login button
        binding.loginButton.setOnClickListener {
            authMethod.showLoginUI(requireActivity(), 1099)
            dismiss()
        }
    }

    private fun setLogo() {
        // Try bundled account_logo drawable
        val resources = mContext.resources
        // getIdentifier returns 0 when no drawable has this name in the app package, and that
        // selects the config fallback.
        val resId = resources.getIdentifier("account_logo", "drawable", mContext.packageName)

        if (resId != 0) {
            // Show bundled logo
            binding.tvLogo.setImageResource(resId)
            binding.tvLogo.visibility = View.VISIBLE
            binding.clubCrest.visibility = View.GONE
        } else {
            // Fallback: try Videos2Config logo
            val videosProvider = Videos2Manager.getInstance(mContext).videosProvider
            val config = videosProvider.config
            // A null config makes logoKey null in either branch, so the crest is shown.
            val logoKey = if (mContext.resources.getBoolean(R.bool.videos2_auth_use_logo_dark)) {
                config?.logoDarkKey
            } else {
                config?.logoLightKey
            }

            if (logoKey.isNullOrEmpty()) {
                // No logo available; hide logo view and show club crest
                binding.tvLogo.visibility = View.GONE
                binding.clubCrest.visibility = View.VISIBLE
            } else {
                // Load configured logo
                ImageHandler.loadImage(mContext, binding.tvLogo, logoKey,
                    mContext.resources.getDimensionPixelSize(R.dimen.videos2_logo_width),
                    mContext.resources.getDimensionPixelSize(R.dimen.videos2_logo_height))
                binding.tvLogo.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the assignment in onCreateView.
        _binding = null
    }
}
