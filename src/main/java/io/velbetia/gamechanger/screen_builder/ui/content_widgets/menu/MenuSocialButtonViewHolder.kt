/*
 * Binds a social link widget. bind parses the JSON into a SocialLink whose category, handle, link
 * and icon key fill the card. A click adds the resource UTM string to the link and passes the
 * resulting Uri to ChromeTabLauncher.launchChromeTab. The handle and the icon are hidden when
 * their values are missing.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ContentWidgetButtonSocialBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.SocialLink
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class MenuSocialButtonViewHolder(private val binding: ContentWidgetButtonSocialBinding, private val activity: FragmentActivity?) : ContentWidgetViewHolder(binding.root),
   ContentWidgetBindableContentViewHolder {
   val TAG = this::class.simpleName

   override fun bind(widgetContent: WidgetContent) {
      setButtonWidget(Gson().fromJson(widgetContent.jsonDataString, SocialLink::class.java))
   }

   private fun setButtonWidget(socialLink: SocialLink?) {
      binding.socialLinkName.text = socialLink?.category
      binding.socialLinkHandle.text = socialLink?.handle
      // isNullOrEmpty hides an empty handle as well as a null one.
      if (!socialLink?.handle.isNullOrEmpty()) {
         binding.socialLinkHandle.text = socialLink?.handle
         binding.socialLinkHandle.visibility = View.VISIBLE
      } else binding.socialLinkHandle.visibility = View.GONE
      // The listener is set on every bind, even when socialLink is null. It reads the link and the
      // UTM string only when the card is clicked, using this bind's socialLink.
      binding.card.setOnClickListener {
         val context = binding.root.context
         val link = socialLink?.link

         // Append the UTM parameters only when they are configured
         val utmParams = context.getString(R.string.ecommerce_utm_link)
         // The UTM string is joined with "?", or with "&" when the link already has a query. For link L and params P this gives "L?P".
         val linkWithUTM = if (utmParams.isNotEmpty()) "$link${if (link?.contains('?') == true) "&" else "?"}$utmParams" else link
         ChromeTabLauncher.launchChromeTab(context, Uri.parse(linkWithUTM))
      }
      // The icon loads from the handler base URL followed by the icon key, and fitCenter fits it
      // inside its view without cropping.
      socialLink?.iconKey?.let { iconKey ->
         binding.socialLinkIcon.visibility = View.VISIBLE
         Glide.with(binding.root.context)
            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + iconKey)
            .fitCenter()
            .into(binding.socialLinkIcon)
      } ?: run { binding.socialLinkIcon.visibility = View.GONE }
   }
}
