/*
 * Binds a promo widget from its JSON: an optional title and description, an image, and up to two
 * call-to-action buttons. detailsVisible is reset at the start of each bind and set to true by any
 * shown title, description or button. The details container is hidden when it stays false, so the
 * displayCta calls must run before that visibility check. The image click listener is cleared
 * before the CTAs are handled, so only the first CTA can make the image tappable again.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import io.velbetia.gamechanger.databinding.ContentWidgetPromoBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import org.json.JSONObject

class PromoWidgetViewHolder(
    private val binding: ContentWidgetPromoBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme
) :
    ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {
    val TAG = "PromoWidgetViewHolder"

    /**
     * A field rather than a return value, because both bind and displayCta set it.
     */
    private var detailsVisible: Boolean = false

    override fun bind(widgetContent: WidgetContent) {
        val jsonObject = widgetContent.widgetJSON
        jsonObject?.let {
            // Reset so that a recycled holder does not keep the previous item's true.
            detailsVisible = false
            val title = it.optString("title")
            if (title.isNotEmpty()) {
                binding.title.text = title
                binding.title.visibility = View.VISIBLE
                detailsVisible = true
            } else {
                binding.title.visibility = View.GONE
            }
            val description = it.optString("description")
            if (description.isNotEmpty()) {
                binding.description.text = description
                binding.description.visibility = View.VISIBLE
                detailsVisible = true
            } else {
                binding.description.visibility = View.GONE
            }

            /**
             *  A first CTA link without text becomes a tap action on the image.
             */
            binding.image.setOnClickListener(null)
            // An image is loaded only when the imageData JSON has a key; otherwise the view keeps
            // its earlier image.
            displayImage(widgetContent, binding.image)
            displayCta(it, "ctaText", "ctaLink", binding.cta, 1)
            // The second CTA never takes over the image tap, because only buttonPosition 1 reaches
            // that branch.
            displayCta(it, "cta2Text", "cta2Link", binding.cta2, 2)

            // Hide details if empty
            binding.detailsContainer.visibility = if (detailsVisible) View.VISIBLE else View.GONE
        }
    }

    // This is branching logic for cta and tap to action.
    private fun displayCta(
        content: JSONObject,
        text: String,
        link: String,
        button: MaterialButton,
        buttonPosition: Int
    ) {
        // These locals shadow the parameters, so from here on text and link hold the JSON values
        // rather than the key names.
        val text = content.optString(text, "")
        val link = content.optString(link, "")

        // For example, with ctaText "" and ctaLink "x" at position 1, the button is hidden and
        // tapping the image routes to "x", while detailsVisible stays unchanged. The same values
        // at position 2 fall to the else branch.
        when {
            (text.isNotEmpty() && link.isNotEmpty()) -> {
                button.visibility = View.VISIBLE
                button.text = text
                button.setOnClickListener { ScreenBuilderNavigation.route(this.activity, link) }
                detailsVisible = true
            }
            (link.isNotEmpty() && buttonPosition == 1) -> {
                button.visibility = View.GONE
                binding.image.setOnClickListener {
                    ScreenBuilderNavigation.route(
                        this.activity,
                        link
                    )
                }
            }
            else -> {
                // Clearing the listener stops a hidden, recycled button from keeping an earlier
                // item's link.
                button.visibility = View.GONE
                button.setOnClickListener(null)
            }
        }
    }
}
