/*
 * Binds one large menu button widget. bind parses the widget's JSON into a MenuButton, and
 * setButtonWidget copies its text, click target and icon onto the layout. A click passes the url
 * and the held activity to ScreenBuilderNavigation.route. Because bind can run again on the same
 * views, the listener and the icon's visibility are set on every bind, while the text is written
 * only when present.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ContentWidgetMenuButtonLargeBinding
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MenuButton
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class MenuButtonLargeViewHolder(private val binding: ContentWidgetMenuButtonLargeBinding, private val activity: FragmentActivity?) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {
   val TAG = "ButtonWidgetViewHolder"

   override fun bind(widgetContent: WidgetContent) {
      // A new Gson parses jsonDataString on each bind. A null result clears the click listener and
      // hides the icon, but leaves the shown text as it was.
      setButtonWidget(Gson().fromJson(widgetContent.jsonDataString, MenuButton::class.java))
   }

   private fun setButtonWidget(buttonWidget: MenuButton?) {
      buttonWidget?.text?.let {
         binding.text.text = it
      }
      // Without a url the click listener is cleared, so no listener from an earlier bind of this view stays.
      buttonWidget?.url?.let { url ->
         binding.card.setOnClickListener {
            ScreenBuilderNavigation.route(activity,  url)
         }
      } ?: binding.card.setOnClickListener(null)
      // Without an icon key the icon view is hidden
      buttonWidget?.iconKey?.let { iconKey ->
         binding.icon.setVisibility(View.VISIBLE)
         // For icon key k the request URL is IMAGE_HANDLER_URL + k. fitCenter scales the image to
         // fit inside the icon view without cropping.
         Glide.with(binding.root.context)
            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + iconKey)
            .fitCenter()
            .into(binding.icon)
      } ?: run { binding.icon.setVisibility(View.GONE) }
   }
}
