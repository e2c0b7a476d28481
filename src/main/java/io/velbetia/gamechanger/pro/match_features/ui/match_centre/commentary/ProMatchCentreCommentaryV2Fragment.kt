/*
 * Shows a Compose commentary feed for the match whose fixture is published by the activity-scoped
 * ProMatchCentreViewModel. Each time that fixture LiveData emits non-null data, the fragment asks
 * its own MatchCentreViewModel to load commentary for the match, team and season IDs. It then
 * renders CommentaryFeed with that data and view model. The second view model's repository gets a
 * private SharedPreferences file through the host activity.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.velbetia.gamechanger.match_centre.MatchCentreRepository
import io.velbetia.gamechanger.match_centre.MatchCentreViewModel
import io.velbetia.gamechanger.match_centre.components.commentary.CommentaryFeed
import io.velbetia.gamechanger.pro.match_features.data.ProMatchCentreRepository
import io.velbetia.gamechanger.pro.match_features.data.ProMatchesRepository
import io.velbetia.gamechanger.pro.match_features.data.ProTableRepository
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.ProMatchCentreViewModel

class ProMatchCentreCommentaryV2Fragment : Fragment() {

    val prefName: String = "match_centre_cache"

    /**
     * Read again on every access and null while the fragment has no activity.
     */
    val prefs: SharedPreferences?
        get() = activity?.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    /**
     * Owned by the activity, so other fragments using the same owner share this instance and it
     * outlives this fragment.
     */
    private val viewModel: ProMatchCentreViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            ProMatchCentreViewModel.Factory(
                ProMatchCentreRepository(),
                ProTableRepository(),
                ProMatchesRepository()
            )
        }
    )

    /**
     * Scoped to this fragment; prefs is read once, when the view model is first created, here
     * inside the fixture observer.
     */
    private val viewModelV2: MatchCentreViewModel by viewModels(
        factoryProducer = {
            MatchCentreViewModel.Factory(MatchCentreRepository(prefs))
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val context = requireContext()

        return ComposeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Ties disposal of the composition to the fragment's view lifecycle, not the
            // fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
            viewModel.fixture.observe(viewLifecycleOwner) { fixture ->
                val data = fixture.data
                // Emissions without data are skipped and leave any earlier content in place.
                if (data != null) {
                    // Runs on every non-null emission, so a repeated fixture triggers another load
                    // with the same IDs.
                    viewModelV2.loadCommentary(
                        data.matchID.toString(),
                        data.activeTeamID.toString(),
                        data.seasonID.toString()
                    )
                    // Replaces the composition each time, keeping the feed on the latest fixture.
                    setContent {
                        MaterialTheme {
                            CommentaryFeed(fixture = data, viewModel = viewModelV2)
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(

        ) = ProMatchCentreCommentaryV2Fragment()
    }
}
