/*
 * Shows a call-to-action button. bind parses the widget's JSON string with Gson into a
 * ButtonWidget, then sets the button text, a tap handler that routes to its url, and colours
 * picked by the content theme. Text and url are each applied only when present, and the theme step
 * runs last whatever the data held.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetButtonBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ButtonWidget
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation

class ButtonWidgetViewHolder(
    private val binding: ContentWidgetButtonBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = ButtonWidgetViewHolder::class.simpleName

    override fun bind(widgetContent: WidgetContent) {
        val data = widgetContent.jsonDataString
        setButtonWidget(Gson().fromJson(data, ButtonWidget::class.java))
    }

    private fun setButtonWidget(buttonWidget: ButtonWidget?) {
        // buttonWidget may be null, in which case the text and tap are left unset but the theme is
        // still applied.
        buttonWidget?.buttonText?.let {
            binding.button.text = it
        }

        // Clearing the listener first stops a reused holder from keeping the previous button's
        // route when the new data has no url.
        binding.button.setOnClickListener(null)
        buttonWidget?.url?.let { url ->
            binding.button.setOnClickListener {
                ScreenBuilderNavigation.route(
                    activity,
                    url
                )
            }
        }

        setTheme()
    }


    private fun setTheme() {
        // Colours are resolved against the activity, so without one the button keeps its current
        // colours.
        activity ?: return
        // The match is on the theme string. Any value other than LIGHT's or DARK's leaves the
        // colours as they were.
        if (theme.theme == ContentTheme.LIGHT.theme) {
            binding.button.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.content_widget_button_background
                )
            )
            binding.button.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.content_widget_button_text
                )
            )
        } else if (theme.theme == ContentTheme.DARK.theme) {
            binding.button.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.content_widget_button_background_dark
                )
            )
            binding.button.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.content_widget_button_text_dark
                )
            )
        }
    }

}
