/*
 * Fills the large match card from a Fixture with the same pre-match and result switch and the same
 * three button listeners as the hero card, but it loads no images. It can also put an icon on the
 * custom button. It does so only when the activity is present and the boolean resource
 * match_button_show_icon is true.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemLargeBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.UiHelper

class MatchWidgetLargeViewHolder(private val binding: ContentWidgetMatchItemLargeBinding, private val activity: FragmentActivity?, ): MatchWidgetBaseViewHolder(binding, activity) {
    override fun displayFixture(fixture: Fixture) {
        super.displayFixture(fixture)
        binding.card.visibility = View.VISIBLE
        binding.fixture = fixture
        // Any period other than "PreMatch", null included, shows the result container and leaves
        // the countdown as it is.
        when(fixture.period == "PreMatch"){
            true -> {
                binding.run{
                    preMatchContainer.visibility = View.VISIBLE
                    resultContainer.visibility = View.GONE
                    countdown.visibility = View.VISIBLE
                    countdown.setCountdownTimer(fixture.kickOffUTCTimestamp)
                }
            }
            false -> {
                binding.run{
                    preMatchContainer.visibility = View.GONE
                    resultContainer.visibility = View.VISIBLE
                }
            }
        }
        binding.buttonMatchCentre.setOnClickListener {
            goToMatchCentre(fixture)
        }

        binding.buttonBuyTickets.setOnClickListener {
            openButtonLink(fixture.mediaAssets?.ticketUrl)
        }

        binding.buttonCustom.setOnClickListener {
            openButtonLink(fixture.mediaAssets?.customUrl)
        }
        // When the activity is null or the flag is false, the custom button keeps whatever icon it
        // already has.
        if(activity != null && activity.resources.getBoolean(R.bool.match_button_show_icon)){
            // toString turns a null customIcon into the text "null", which is then passed to
            // UiHelper.getCustomIcon. Its result is used as a drawable resource id.
            binding.buttonCustom.icon = activity.let { AppCompatResources.getDrawable(it, UiHelper.getCustomIcon(fixture.mediaAssets?.customIcon.toString())) }
        }
    }
}
