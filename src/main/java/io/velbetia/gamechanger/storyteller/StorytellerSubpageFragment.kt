/*
 * Shows a toolbar titled from the arguments above a grid that holds either one collection's clips
 * or stories from a list of categories. It reads raw argument keys that match those written by
 * StorytellerSubpageFragmentArgs.toBundle. The toolbar's back arrow and the system back action
 * share the activity's back dispatcher.
 */
package io.velbetia.gamechanger.storyteller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.fragment.findNavController
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerStoriesGrid
import com.torsano.ui.compose.components.lists.grid.rememberStorytellerGridState
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentStorytellerSubpageBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class StorytellerSubpageFragment : BaseFragment() {
    
    private var _binding: FragmentStorytellerSubpageBinding? = null
    private val TAG: String? = this::class.simpleName
    private val STORYTELLER_WIDGET_TYPE: String = "Storyteller"
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentStorytellerSubpageBinding.inflate(inflater, container, false)
        
        setTopMarginView(binding.toolbarViews)
        // A missing title or missing arguments leave the toolbar text empty.
        binding.toolbarTitle.text = arguments?.getString("title_text") ?: ""
        
        // Passing false registers the callback disabled, so this lambda runs only if something
        // later enables it. Tying it to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) {
            findNavController().popBackStack()
        }
        
        binding.toolbarBack.setOnClickListener {
            // Going through the dispatcher makes the arrow behave like a system back press,
            // reaching whichever callbacks are enabled.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        
        // The binding is stored only after the toolbar setup, which uses the local binding rather
        // than _binding.
        _binding = binding
        
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // Bundle.getBoolean returns false for an absent key, so the true fallback
                    // applies only when arguments itself is null. A bundle lacking the key
                    // therefore takes the categories branch.
                    val isCollection: Boolean = arguments?.getBoolean("falseIsCategoryTrueIsCollection") ?: true
                    if (isCollection) {
                        // A missing id reaches the data model as an empty string, not as null.
                        val collectionId: String = arguments?.getString("collectionId") ?: ""
                        // Both branches use a scrollable grid state with the same standard
                        // padding; only the grid type and data model differ.
                        StorytellerClipsGrid(
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.standard_padding)),
                            state = rememberStorytellerGridState(isScrollable = true),
                            dataModel = StorytellerClipsDataModel(collectionId, null),
                            delegate = StorytellerListviewDelegateUZ()
                        )
                    } else {
                        // A missing key stays null and is passed to the data model unchanged.
                        val categories: List<String>? = arguments?.getStringArray("categories")?.toList()
                        StorytellerStoriesGrid(
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.standard_padding)),
                            state = rememberStorytellerGridState(isScrollable = true),
                            dataModel = StorytellerStoriesDataModel(categories, null),
                            delegate = StorytellerListviewDelegateUZ()
                        )
                    }
                }
            }
        }
        
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Same reason as the other fragment: the fragment may outlive its view.
        _binding = null
    }
}
