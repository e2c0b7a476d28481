/*
 * Fills the small match card from a Fixture. After the base binding it shows the card and makes a
 * tap anywhere on it open the match centre. It sets up no buttons or countdown.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemSmallBinding
import io.velbetia.gamechanger.models.match_centre.Fixture

/**
 * The activity is not kept as a property here; it is only passed on to the base class.
 */
class MatchWidgetSmallViewHolder(private val binding: ContentWidgetMatchItemSmallBinding, activity: FragmentActivity?): MatchWidgetBaseViewHolder(binding, activity) {
    override fun displayFixture(fixture: Fixture) {
        super.displayFixture(fixture)
        binding.card.visibility = View.VISIBLE
        binding.fixture = fixture
        binding.root.setOnClickListener {
            goToMatchCentre(fixture)
        }
    }
}
