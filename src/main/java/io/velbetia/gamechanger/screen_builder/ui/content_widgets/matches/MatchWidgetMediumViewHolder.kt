/*
 * Fills the medium match card from a Fixture. It has no pre-match or result switch. Tapping the
 * whole card and tapping the match-centre button both open the match centre. The inCarousel flag
 * is handed to the layout binding, and the custom-button icon follows the same resource flag as
 * the large card.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemMediumBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.UiHelper

class MatchWidgetMediumViewHolder(private val binding: ContentWidgetMatchItemMediumBinding, private val activity: FragmentActivity?, private val inCarousel: Boolean? = false): MatchWidgetBaseViewHolder(binding, activity) {
    override fun displayFixture(fixture: Fixture) {
        super.displayFixture(fixture)
        binding.card.visibility = View.VISIBLE
        binding.fixture = fixture
        // The flag defaults to false but may be null; what it changes is decided in the layout
        // binding.
        binding.inCarousel = inCarousel
        binding.root.setOnClickListener {
            goToMatchCentre(fixture)
        }
        binding.buttonBuyTickets.setOnClickListener {
            openButtonLink(fixture.mediaAssets?.ticketUrl)
        }

        binding.buttonCustom.setOnClickListener {
            openButtonLink(fixture.mediaAssets?.customUrl)
        }
        if(activity != null && activity.resources.getBoolean(R.bool.match_button_show_icon)){
            // A null customIcon reaches UiHelper.getCustomIcon as the text "null".
            binding.buttonCustom.icon = activity.let { AppCompatResources.getDrawable(it, UiHelper.getCustomIcon(fixture.mediaAssets?.customIcon.toString())) }
        }
        binding.buttonMatchCentre.setOnClickListener {
            goToMatchCentre(fixture)
        }
    }
}
