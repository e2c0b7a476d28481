/*
 * Asks the user to update from a bottom sheet. newInstance creates it with an empty argument
 * bundle, onCreateView inflates the binding, and onViewCreated sets the texts and both buttons.
 * The download path goes through openStorePage, which tries the store app's scheme first and the
 * web address second.
 */
package io.velbetia.gamechanger.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.OnboardingUpdatePromptBinding
import io.velbetia.gamechanger.widgets.BaseBottomSheet

/**
 * Bottom sheet shown when the store has a newer version: download opens the app's store page,
 * skip dismisses it.
 */
class UpdatePromptBottomSheet: BaseBottomSheet() {
  companion object {
    @JvmStatic fun newInstance(): UpdatePromptBottomSheet {
      val fragment = UpdatePromptBottomSheet()
      fragment.arguments = Bundle()
      return fragment
    }
  }

  /**
   * Assigned in onCreateView before onViewCreated reads it.
   */
  private lateinit var binding: OnboardingUpdatePromptBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = OnboardingUpdatePromptBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.tutorialPageTitle.text = getString(R.string.update_prompt_title)
    binding.tutorialPageDescription.text = getString(R.string.update_prompt_message)
    // The store is opened before the sheet is dismissed, so requireContext() inside openStorePage
    // still has an attached fragment.
    binding.updatePromptDownloadButton.setOnClickListener {
      openStorePage()
      dismiss()
    }
    binding.updatePromptSkipButton.setOnClickListener { dismiss() }
  }

  // The Play Store app when installed, else the store's web page.
  private fun openStorePage() {
    // Uses the running app's own package name, so both links point at whatever package is
    // installed.
    val packageName = requireContext().packageName
    try {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
      // Reached when no installed app handles the market: scheme. The https address is then opened
      // by whatever handles web links.
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
  }
}
