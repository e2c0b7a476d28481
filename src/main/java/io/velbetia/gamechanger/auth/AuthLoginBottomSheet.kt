/*
 * Shows a dismissable bottom sheet with an error message and buttons that send the user to the
 * shared auth method's login or registration screens. newInstance puts the message into the
 * fragment arguments, and onViewCreated reads it and wires up the buttons. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package io.velbetia.gamechanger.auth

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.velbetia.gamechanger.databinding.AuthLoginBottomSheetBinding

class AuthLoginBottomSheet : BottomSheetDialogFragment() {
    /**
     * Backing reference for the view binding; it is non-null only while the view exists.
     */
    private var _binding: AuthLoginBottomSheetBinding? = null
    private lateinit var mContext: Context
    private lateinit var mActivity: FragmentActivity
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only from view
     * callbacks and click listeners.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = AuthLoginBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured here so the click listeners below can launch auth screens against the hosting
        // activity, even though the listener dismisses this sheet right after.
        mContext = requireContext()
        mActivity = requireActivity()

        // Falls back to a fixed message when the sheet was created without newInstance or the
        // argument is missing.
        val message = arguments?.getString(ARG_MESSAGE) ?: "Something went wrong"

        binding.errorMessage.text = message
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }

        // The register button appears only when the current auth method reports registration
        // support; otherwise it is removed from the layout entirely.
        if (LoginManager.getAuthMethod(mContext).hasRegistration()){
            binding.registerButton.visibility = View.VISIBLE
            binding.registerButton.setOnClickListener {
                val loginManager = LoginManager.getAuthMethod(mContext)
                // Launched on the activity, not on this fragment, so the result for this request
                // code goes to the activity; the sheet then dismisses itself.
                loginManager.showRegistrationUI(mActivity, LoginManager.REGISTER_REQUEST_CODE)
                this.dismiss()
            }
        } else {
            binding.registerButton.visibility = View.GONE
        }

        binding.loginButton.setOnClickListener {
            val loginManager = LoginManager.getAuthMethod(mContext)

            loginManager.showLoginUI(mActivity, LoginManager.LOGIN_REQUEST_CODE)

            this.dismiss()
        }

        setLogo()
    }

    private fun setLogo(){
        val resources: Resources = mContext.resources
        // Looked up by name at runtime, so the logo is replaced only if a drawable called
        // account_logo exists in this package.
        val resourceId: Int = resources.getIdentifier(
                "account_logo",
                "drawable", mContext.packageName
        )

        // Zero means no such drawable was found, and the layout's own image is left in place.
        if (resourceId != 0) {
            binding.logo.setImageResource(resourceId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lingers.
        _binding = null
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        /**
         * The message goes into the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(message: String): AuthLoginBottomSheet {
            return AuthLoginBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }
}
