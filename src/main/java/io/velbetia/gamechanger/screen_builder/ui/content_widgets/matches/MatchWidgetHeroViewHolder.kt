/*
 * Fills the hero-sized match card from a Fixture. After the base binding it loads the widget's
 * background and custom images from its JSON config, then shows the card. It switches between the
 * pre-match and result layouts by the fixture's period. For a pre-match fixture the countdown is
 * started from the kick-off timestamp. Each bind sets new listeners on the three buttons, each
 * capturing the fixture, so rebinding a recycled holder replaces the old handlers.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemHeroBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MatchWidget

class MatchWidgetHeroViewHolder(private val binding: ContentWidgetMatchItemHeroBinding, private val activity: FragmentActivity?): MatchWidgetBaseViewHolder(binding, activity) {
    override fun displayFixture(fixture: Fixture) {
        super.displayFixture(fixture)
        // Runs on every bind, so the JSON is parsed and the images are requested again each time
        // the holder is reused.
        setHeroComponents()
        binding.card.visibility = View.VISIBLE
        binding.fixture = fixture

        // Only the exact string "PreMatch" counts as before kick-off; any other period, null
        // included, takes the false branch and shows the result container.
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
            // With no mediaAssets, openButtonLink receives null; how that is handled is up to that
            // method.
            openButtonLink(fixture.mediaAssets?.ticketUrl)
        }

        binding.buttonCustom.setOnClickListener {
            openButtonLink(fixture.mediaAssets?.customUrl)
        }

    }

    /**
     * Loads the widget's background and custom images, but only while the attached activity is neither finishing nor destroyed.
     */
    private fun setHeroComponents(){
        // If there is no widget content or no JSON string, nothing is parsed and neither image
        // view is touched.
        widgetContent?.jsonDataString?.let { jsonDataString ->
            val widget = Gson().fromJson(jsonDataString, MatchWidget::class.java)
            // Glide refuses to start a load for a destroyed activity, so this check must come
            // before either Glide.with call.
            if(activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Background
                widget.backgroundImageKey?.let {
                    // The image URL is the handler base URL with the key appended as is; fitCenter
                    // scales the image to fit inside the view and keeps its aspect ratio.
                    Glide.with(activity)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + it)
                        .fitCenter()
                        .into(binding.background)
                }
                // Custom Image
                widget.customImageKey?.let {
                    Glide.with(activity)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + it)
                        .fitCenter()
                        .into(binding.customImage)
                }

            }
        }
    }
}
