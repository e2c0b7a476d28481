/*
 * Shows the closing onboarding screen from a data-bound layout and passes the continue tap back to
 * the hosting activity, which ends onboarding.
 */
package io.velbetia.gamechanger.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.velbetia.gamechanger.proOnboardingStringOverrides
import io.velbetia.gamechanger.databinding.FragmentProOnboardingCompleteBinding

/**
 * Onboarding completion screen
 */
class ProOnboardingCompleteFragment : Fragment() {
    /**
     * The binding is set in onCreateView and cleared in onDestroyView. The non-null getter
     * therefore throws if it is used outside that window.
     */
    private var _binding: FragmentProOnboardingCompleteBinding? = null
    private val binding: FragmentProOnboardingCompleteBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProOnboardingCompleteBinding.inflate(inflater, container, false)
        // The override strings are bound before the view is returned, so the layout's bound text
        // uses them from its first draw.
        _binding?.string = proOnboardingStringOverrides
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast means a tap does nothing if the host is not a ProOnboardingActivity.
        binding.continueButton.setOnClickListener {
            (activity as? ProOnboardingActivity)?.finishOnboarding()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
