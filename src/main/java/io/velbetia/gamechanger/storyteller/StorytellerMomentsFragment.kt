/*
 * Builds a screen that embeds a clips composable for the collection named by a string resource,
 * and pads the root so it clears the activity's bottom navigation. onCreateView inflates the
 * binding and stores it in _binding. It then pads the root and attaches the Compose content.
 * onDestroyView clears the binding again.
 */
package io.velbetia.gamechanger.storyteller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClips
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentStorytellerBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class StorytellerMomentsFragment : BaseFragment() {
    
    private var _binding: FragmentStorytellerBinding? = null
    private val TAG: String? = this::class.simpleName
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentStorytellerBinding.inflate(inflater, container, false)
        // This must come before applyBottomNavPadding, which reads _binding; if the order were
        // swapped, the padding step would quietly do nothing.
        _binding = binding
        
        applyBottomNavPadding()
        
        binding.composeView.apply {
            // The composition is disposed when the fragment's view lifecycle ends rather than the
            // fragment's, so each recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    StorytellerEmbeddedClips(
                        state = StorytellerEmbeddedClipsState(getString(R.string.moments_collection_id), false)
                    )
                }
            }
        }
        
        return binding.root
    }
    
    // Keeps the content clear of the bottom navigation bar when it is shown
    private fun applyBottomNavPadding() {
        // This is null when the fragment is not attached or the activity has no such view; both
        // cases lead to zero padding.
        val bottomNav: View? = activity?.findViewById(R.id.bottom_nav)
        val bottomPadding: Int =
            if (bottomNav != null && bottomNav.visibility == View.VISIBLE) {
                resources.getDimensionPixelSize(R.dimen.bottom_nav_border_height)
            } else {
                0
            }
        
        // Left, top and right padding are kept; only the bottom is replaced.
        _binding?.root?.let { rootView ->
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                bottomPadding
            )
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on
        // in the back stack.
        _binding = null
    }
}
