/*
 * Shows the update notes in a bottom sheet. newInstance creates the sheet with an empty argument
 * bundle, and onCreateView inflates the view binding. onViewCreated then fills the title and
 * message from string resources and makes the button close the sheet.
 */
package io.velbetia.gamechanger.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.OnboardingUpdateNotesBinding
import io.velbetia.gamechanger.widgets.BaseBottomSheet

/**
 * Bottom sheet that tells what is new in this version of the app; its button dismisses it.
 */
class UpdateNotesBottomSheet: BaseBottomSheet() {
  companion object {
    @JvmStatic fun newInstance(): UpdateNotesBottomSheet {
      val fragment = UpdateNotesBottomSheet()
      fragment.arguments = Bundle()
      return fragment
    }
  }

  /**
   * Set in onCreateView. onViewCreated runs after it, so the binding is ready there.
   */
  private lateinit var binding: OnboardingUpdateNotesBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflated without a parent; the returned root becomes the sheet's view.
    binding = OnboardingUpdateNotesBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.updateNotesTitle.text = getString(R.string.update_notes_title)
    binding.updateNotesDescription.text = getString(R.string.update_notes_message)
    binding.updateNotesButton.setOnClickListener { dismiss() }
  }
}
