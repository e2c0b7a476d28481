/*
 * Shows the onboarding step that asks for location access. Its title and other text come from
 * proOnboardingStringOverrides. Continue checks fine location and either advances at once or
 * launches a request for both fine and coarse location. Skip always advances. The request callback
 * advances only if at least one of the two permissions was granted. Advancing goes through the
 * hosting ProOnboardingActivity, and does nothing if the fragment is hosted by another activity.
 */
package io.velbetia.gamechanger.ui.onboarding

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.velbetia.gamechanger.databinding.FragmentProOnboardingLocationBinding
import io.velbetia.gamechanger.proOnboardingStringOverrides

class ProOnboardingLocationFragment : Fragment() {
    private var _binding: FragmentProOnboardingLocationBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private val TAG = this::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentProOnboardingLocationBinding.inflate(inflater, container, false).apply {
            // location_title is used as a format string, with app_name filled in as its argument.
            titleText.setText(String.format(proOnboardingStringOverrides.location_title,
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
        binding.continueButton.setOnClickListener {
            requestLocationPermission()
        }
        binding.skipButton.setOnClickListener {
            (activity as? ProOnboardingActivity)?.nextPage(this)
        }
    }

    /**
     * Registered as a property initializer, so it happens while the fragment is being constructed.
     * registerForActivityResult has to be called before the fragment is created.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions())
    { permissions ->
        // Handle Permission granted/rejected
        val fineLocationGranted = permissions[android.Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val coarseLocationGranted = permissions[android.Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
        // Coarse alone is enough, for example when the user grants only approximate location.
        if (fineLocationGranted || coarseLocationGranted) {
            Log.i(TAG, "Permission Granted (fine: $fineLocationGranted, coarse: $coarseLocationGranted)")
            (activity as? ProOnboardingActivity)?.nextPage(this)
        } else Log.i(TAG, "Permission Denied")
    }

    private fun requestLocationPermission() {
        Log.i(TAG, "in requestLocationPermissions")
        // Only fine location is checked here. If only coarse is held, the request launches again,
        // and its callback then advances on coarse.
        val isGranted = ContextCompat.checkSelfPermission(requireContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (isGranted) {
            Log.i(TAG, "isGranted TRUE")
            (activity as? ProOnboardingActivity)?.nextPage(this)
        } else {
            Log.i(TAG, "isGranted FALSE; requesting location perms")
            locationPermissionLauncher.launch(arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to a destroyed view.
        _binding = null
    }
}
