/*
 * Builds a dialog fragment whose toolbar title comes from the arguments that newInstance sets. Its
 * close button dismisses it.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import io.velbetia.gamechanger.databinding.TicketingFortressInfoDialogBinding

/**
 * The my-tickets information dialog (ticketing_fortress_info_dialog): its title and message, closed
 * by its button.
 */
class FortressInfoFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TicketingFortressInfoDialogBinding.inflate(inflater, container, false)
        // Read with a safe call, so a fragment created without newInstance shows no title instead
        // of failing.
        binding.toolbar.title = arguments?.getString(TITLE)
        binding.ticketInfoDialogClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val TITLE = "TITLE"

        /**
         * Create the dialog through this factory. The title travels in the arguments Bundle, which
         * the framework restores when it recreates the fragment; a constructor parameter would be
         * lost.
         */
        fun newInstance(title: String): FortressInfoFragment =
            FortressInfoFragment().apply { arguments = Bundle().apply { putString(TITLE, title) } }
    }
}
