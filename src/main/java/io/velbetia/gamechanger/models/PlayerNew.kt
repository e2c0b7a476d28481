/*
 * Holds a player record (type, id, attributes) and supplies data-binding adapters that fill a name
 * label, a shirt-number label and a squad image from it. Each adapter reads only the attributes
 * object. The image adapter resets the view before deciding whether to load, so the view always
 * starts from the placeholder.
 */
package io.velbetia.gamechanger.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls

import java.io.Serializable

data class PlayerNew(
    val type: String,

    val id: String,

    val attributes: PlayerAttributes

) : Serializable {
    companion object {
        @JvmStatic
        @BindingAdapter("setPlayerName")
        fun setPlayerName(textView: TextView, player:PlayerNew){
            // The known name wins when present; otherwise the plain player name is shown.
            if(player.attributes.playerKnownName != null){
                textView.text = player.attributes.playerKnownName
            }else{
                textView.text = player.attributes.playerName
            }
        }

        @JvmStatic
        @BindingAdapter("setShirtNumber")
        fun setShirtNumber(textView: TextView, player:PlayerNew){
            // The literal "Unknown" counts as a missing number, so the label is removed from
            // layout rather than showing that text.
            if(player.attributes.playerShirtNumber != null && player.attributes.playerShirtNumber != "Unknown"){
                textView.text = player.attributes.playerShirtNumber
                textView.visibility = View.VISIBLE
            }else{
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("setPlayerImage")
        fun setPlayerImage(image: ImageView, player: PlayerNew){
            // Cancels any earlier Glide request for this view, so an old image cannot arrive after
            // the placeholder is set.
            Glide.with(image.context).clear(image)
            image.setImageResource(R.drawable.squad_placeholder)
            if(player.attributes.playerProfileData != null){
                // Without an image key no request is made and the placeholder set above stays.
                if(player.attributes.playerProfileData?.squadImageKey != null){
                    Glide.with(image.context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + player.attributes.playerProfileData?.squadImageKey)
                        .placeholder(R.drawable.squad_placeholder)
                        .into(image)
                }
            }
        }
    }
}
