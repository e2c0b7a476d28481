/*
 * Renders a row of image buttons from one widget. bind parses the JSON into a
 * MenuButtonRowResponse and wraps each entry in a WidgetContent. setButtonRow then parses each of
 * those again into a MenuButton and inflates one small image button for each entry. addButton
 * fills the text, gradient, image and click target of each inflated view before adding it to the
 * container. Because the container is emptied at the start of setButtonRow, child views do not
 * pile up across binds.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ContentWidgetMenuImageButtonRowBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMenuImageButtonSmallBinding
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MenuButton
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.MenuButtonRow
import io.velbetia.gamechanger.screen_builder.data.models.responses.MenuButtonRowResponse
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class MenuImageButtonRowViewHolder(private val binding: ContentWidgetMenuImageButtonRowBinding, private val activity: FragmentActivity?) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {
   val TAG = this::class.simpleName

   override fun bind(widgetContent: WidgetContent) {
      Log.d(TAG, "bind: ${widgetContent.jsonDataString}")
      // If the parse gives null, setButtonRow is not called, and the container keeps its previous
      // children.
      Gson().fromJson(widgetContent.jsonDataString, MenuButtonRowResponse::class.java)?.let { response ->
         setButtonRow(MenuButtonRow(response.buttons.map {
               Log.d(TAG, "onResponse: ${it.widgetData?.toString()}")
            // Each entry's widgetData is stored in its string form as jsonDataString, and
            // setButtonRow parses it again. A null widgetData stays null.
            WidgetContent(
               it.widgetID, it.widgetName, it.widgetType, it.widgetStyle, order = it.order, jsonDataString = it.widgetData?.toString())
         }))
      }
   }

   private fun setButtonRow(buttonWidget: MenuButtonRow) {
      binding.container.removeAllViews()
      val inflater = LayoutInflater.from(binding.root.context)
      buttonWidget.buttons?.forEachIndexed { index, widgetContent ->
         val button: MenuButton = Gson().fromJson(widgetContent.jsonDataString, MenuButton::class.java) ?: return@forEachIndexed
         // With attachToParent false, inflate only takes layout params from the container.
         // addButton attaches the view itself after filling it.
         addButton(button, ContentWidgetMenuImageButtonSmallBinding.inflate(inflater, binding.container, false))
      }
   }

   private fun addButton(menuButton: MenuButton, buttonBinding: ContentWidgetMenuImageButtonSmallBinding) {
      Log.d(TAG, "addButton:  ${Gson().toJson(menuButton)}")
      menuButton.text?.let {
         buttonBinding.text.text = it
      }

      if (menuButton.text == null ) {
         buttonBinding.gradient.setVisibility(View.GONE)
      } else {
         buttonBinding.gradient.setVisibility(View.VISIBLE)
      }

      menuButton.imageKey?.let { imageKey ->
         Glide.with(binding.root.context)
            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + imageKey)
            .centerCrop()
            .into(buttonBinding.image)
      }
      menuButton.url?.let { url ->
         buttonBinding.card.setOnClickListener {
            ScreenBuilderNavigation.route(activity,  url)
         }
      }

      binding.container.addView(buttonBinding.root)
   }
}
