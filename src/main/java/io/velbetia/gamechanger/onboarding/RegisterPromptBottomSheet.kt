/*
 * Bottom sheet offering register, sign-in and skip buttons, where the register button is visible
 * only when the current auth method reports that it supports registration. Register and sign-in
 * hand the hosting activity to the auth method's UI with request codes 1089 and 1099, then dismiss
 * the sheet; skip only dismisses it.
 */
package io.velbetia.gamechanger.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.OnboardingRegisterPromptBinding
import io.velbetia.gamechanger.widgets.BaseBottomSheet

class RegisterPromptBottomSheet: BaseBottomSheet(), View.OnClickListener {
  companion object {
    private const val TAG = "RegisterPrompt"

    /**
     * Attaches an empty arguments Bundle; the sheet reads no arguments.
     */
    @JvmStatic fun newInstance(): RegisterPromptBottomSheet {
      val fragment = RegisterPromptBottomSheet()
      val args = Bundle()
      fragment.arguments = args
      return fragment
    }
  }

  private lateinit var binding: OnboardingRegisterPromptBinding
  /**
   * Taken from the application at construction, so it is set before the fragment is attached and
   * does not depend on the host activity.
   */
  private var mContext: Context = GamechangerApplication.getAppContext()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = OnboardingRegisterPromptBinding.inflate(layoutInflater)
    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.registerPromptRegisterButton.setOnClickListener(this)
    binding.registerPromptSignInButton.setOnClickListener(this)
    binding.registerPromptSkipButton.setOnClickListener(this)

    // GONE, not INVISIBLE, so the hidden register button takes no space in the layout.
    val hasRegistration = LoginManager.getAuthMethod(mContext).hasRegistration()
    if (hasRegistration) {
      binding.registerPromptRegisterButton.visibility = View.VISIBLE
    } else {
      binding.registerPromptRegisterButton.visibility = View.GONE
    }
  }

  override fun onClick(view: View) {
    // One listener serves all three buttons; view ids outside these three are ignored.
    when (view.id) {
      R.id.register_prompt_register_button -> {
        // 1089: registration request code
        LoginManager.getAuthMethod(mContext).showRegistrationUI(requireActivity() as Activity, 1089)
        // The sheet is dismissed right after the auth UI is started, so it does not stay behind
        // when the user returns.
        dismiss()
      }
      R.id.register_prompt_sign_in_button -> {
        // 1099: login request code
        LoginManager.getAuthMethod(mContext).showLoginUI(requireActivity() as Activity, 1099)
        dismiss()
      }
      R.id.register_prompt_skip_button -> dismiss()
    }
  }
}
