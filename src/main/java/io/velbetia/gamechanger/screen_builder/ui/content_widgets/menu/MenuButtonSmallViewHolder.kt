/*
 * Binds a small menu button widget in the same way as the large variant. The widget's JSON becomes
 * a MenuButton whose text, url and icon key fill the layout, and a click routes the url through
 * ScreenBuilderNavigation with the held activity.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ContentWidgetMenuButtonSmallBinding
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MenuButton
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class MenuButtonSmallViewHolder(private val binding: ContentWidgetMenuButtonSmallBinding, private val activity: FragmentActivity?) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {
   val TAG = "ButtonWidgetViewHolder"

   override fun bind(widgetContent: WidgetContent) {
      // If Gson returns null, only the click listener changes: it is cleared, and the text and
      // icon stay untouched.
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
      // The icon view's visibility is not set here. An icon key starts a fitCenter load from the
      // handler base URL followed by the key.
      buttonWidget?.iconKey?.let { iconKey ->
         Glide.with(binding.root.context)
            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + iconKey)
            .fitCenter()
            .into(binding.icon)
      }
   }
}
