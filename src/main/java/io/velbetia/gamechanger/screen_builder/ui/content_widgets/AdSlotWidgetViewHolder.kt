/*
 * Fills an advert slot from a slot ID taken from the widget's JSON. getAdSlot resets the reused
 * view, gets an AdvertsViewModel scoped to the activity and keyed by that ID, and observes its
 * advertsData. When advert data arrives, it loads the mobile image, sends taps to the advert URL
 * and makes the root view visible.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.adverts.AdvertsViewModel
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.ContentWidgetAdBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation

class AdSlotWidgetViewHolder(
    private val binding: ContentWidgetAdBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "AdSlotWidgetViewHolder"

    override fun bind(widgetContent: WidgetContent) {
        // Nothing is requested when widgetJSON is null. Otherwise the value optString returns for
        // adSlotID is passed on.
        widgetContent.widgetJSON?.optString("adSlotID")
            ?.apply { getAdSlot(this) }


    }

    private fun getAdSlot(adSlotID: String) {
        // Without an activity there is no owner for the ViewModel or the observer, so the slot is
        // left untouched.
        activity ?: return
        // The holder is reused for other rows, so the old image and click handler are cleared
        // before new data can arrive.
        Glide.with(binding.root.context).clear(binding.advertImage)
        itemView.setOnClickListener(null)

        val advertsViewFactory = AdvertsViewModel.Factory(adSlotID)

        // Using adSlotID as the ViewModelProvider key gives each slot its own ViewModel. Holders
        // showing the same slot in one activity share that ViewModel.
        observeForThisBind(activity, ViewModelProvider(activity, advertsViewFactory).get(
            adSlotID, AdvertsViewModel::class.java
        ).advertsData) {
            it ?: return@observeForThisBind

            it.attributes?.advert?.advertData?.let { advertData ->


                Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + advertData.images.mobile.key)
                    .into(binding.advertImage)

                itemView.setOnClickListener {
                    ScreenBuilderNavigation.route(activity, advertData.url)
                }

                binding.root.visibility = View.VISIBLE
            }
        }

    }

}
