/*
 * Shows the onboarding step about notifications. Its subtitle is formatted from
 * proOnboardingStringOverrides. Continue and skip do the same thing: each asks the hosting
 * ProOnboardingActivity for the next page, and no permission is requested here. The binding exists
 * only between onCreateView and onDestroyView.
 */
package io.velbetia.gamechanger.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.velbetia.gamechanger.databinding.FragmentProOnboardingNotificationBinding
import io.velbetia.gamechanger.proOnboardingStringOverrides

class ProOnboardingNotificationFragment : Fragment() {

    private var _binding: FragmentProOnboardingNotificationBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentProOnboardingNotificationBinding.inflate(inflater, container, false).apply {
            // notification_subtitle is used as a format string, with app_name as its argument.
            subtitleText.setText(String.format(
                proOnboardingStringOverrides.notification_subtitle,
                proOnboardingStringOverrides.app_name))
            string = proOnboardingStringOverrides
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // If the host is not a ProOnboardingActivity, the safe cast makes the click do nothing.
        binding.continueButton.setOnClickListener {
            (activity as? ProOnboardingActivity)?.nextPage(this)
        }
        binding.skipButton.setOnClickListener {
            (activity as? ProOnboardingActivity)?.nextPage(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
