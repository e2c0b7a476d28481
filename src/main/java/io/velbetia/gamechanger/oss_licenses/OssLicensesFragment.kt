/*
 * Hosts the licenses screen in a fragment. It returns a ComposeView that renders LicensesScreen
 * inside AppTheme and passes the screen's back action to the fragment's onBackPressed.
 */
package io.velbetia.gamechanger.oss_licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import io.velbetia.gamechanger.composables.AppTheme
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class OssLicensesFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it ends
            // with the fragment's view rather than when the view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    LicensesScreen(
                        onBackPressed = {
                            onBackPressed()
                        }
                    )
                }
            }
        }
    }
}
