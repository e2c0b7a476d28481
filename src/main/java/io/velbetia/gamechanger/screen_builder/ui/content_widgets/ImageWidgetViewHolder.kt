/*
 * Shows an image widget by passing its content and the layout's image view to the base class's
 * displayImage.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import io.velbetia.gamechanger.databinding.NewsContentWidgetImageBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

class ImageWidgetViewHolder(
    private val binding: NewsContentWidgetImageBinding,
    private val theme: ContentTheme
): ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {
    val TAG = "ImageWidgetViewHolder"

    override fun bind(widgetContent: WidgetContent) {
        // When widgetJSON is null, nothing is loaded, and the image view keeps whatever an earlier
        // bind showed.
        widgetContent.widgetJSON?.let {
            displayImage(widgetContent, binding.contentImage)
        }
    }
}
