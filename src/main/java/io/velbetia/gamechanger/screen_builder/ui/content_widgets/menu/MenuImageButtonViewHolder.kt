/*
 * Binds a single menu image button. The widget's JSON becomes a MenuButton whose text, sub text,
 * image key and url drive the title, an optional sub title, a gradient shade, a cropped image and
 * the click target. The sub text's visibility, the gradient's visibility and the click listener
 * are set on every bind, whether or not their fields are present.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ContentWidgetMenuImageButtonBinding
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MenuButton
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class MenuImageButtonViewHolder(private val binding: ContentWidgetMenuImageButtonBinding, private val activity: FragmentActivity?) : ContentWidgetViewHolder(binding.root),
   ContentWidgetBindableContentViewHolder {
   val TAG = "ButtonWidgetViewHolder"

   override fun bind(widgetContent: WidgetContent) {
      setButtonWidget(Gson().fromJson(widgetContent.jsonDataString, MenuButton::class.java))
   }

   private fun setButtonWidget(buttonWidget: MenuButton?) {
      buttonWidget?.text?.let {
         binding.text.text = it
      }
      buttonWidget?.subText?.let {
         binding.subText.setText(it)
         binding.subText.setVisibility(View.VISIBLE)
      } ?: binding.subText.setVisibility(View.GONE)

      // The gradient is shown only while some caption lies on it. For example, text null with
      // subText "Live" keeps it visible, while both null hides it. A null parse result also hides
      // it.
      if (buttonWidget?.text == null && buttonWidget?.subText == null) {
         binding.gradient.setVisibility(View.GONE)
      } else {
         binding.gradient.setVisibility(View.VISIBLE)
      }

      buttonWidget?.imageKey?.let { imageKey ->
         Log.d(TAG, "setButtonWidget: ${GcApiUrlsJvm.IMAGE_HANDLER_URL + imageKey}")
         // The loaded URL puts the fixed "640x360/" segment between the handler base URL and the
         // image key. centerCrop fills the view and cuts off any overflow.
         Glide.with(binding.root.context)
            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL +"640x360/"  + imageKey)
            .centerCrop()
            .into(binding.image)
      }
      buttonWidget?.url?.let { url ->
         binding.card.setOnClickListener {
            ScreenBuilderNavigation.route(activity, url)
         }
      } ?: binding.card.setOnClickListener(null)
   }
}
