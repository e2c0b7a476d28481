/*
 * Describes one broadcaster, and supplies a data-binding adapter that uses Glide to load the
 * broadcaster's custom logo into an ImageView.
 */
package io.velbetia.gamechanger.models.match_centre

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class BroadcastInfo(val broadcasterAbbreviation: String, val broadcasterName: String,
                          val customLogo: String,
                         val url: String): Serializable {

         companion object {
                 @JvmStatic
                 @BindingAdapter("loadBroadcastIcon")
                 fun loadBroadcastIcon(imageView: ImageView, loadBroadcastIcon: BroadcastInfo?)  {
                         // A null BroadcastInfo gives Glide a null model, but the load still runs.
                         Glide.with(imageView.context).load(loadBroadcastIcon?.customLogo).into(imageView)
                 }
         }
}
