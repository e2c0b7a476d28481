/*
 * Binds a section widget. It parses the widget's JSON into a SectionDataResponse and turns each
 * child into a WidgetContent. The children are shown in a nested RecyclerView through a fresh
 * ScreenBuilderAdapter. bind runs displayScreenData (title, list, padding), then setTheme (title
 * colour), then setStyle (background and title alignment). The recycler's starting top and bottom
 * padding is captured once and restored on every bind. That way, padding removed for a hero first
 * child doesn't carry into the holder's next reuse.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.ContentWidgetSectionBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.WidgetStyle
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.SectionData
import io.velbetia.gamechanger.screen_builder.data.models.responses.SectionDataResponse
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderAdapter

class SectionWidgetViewHolder(
    private val binding: ContentWidgetSectionBinding,
    private val activity: FragmentActivity?
) :
    ContentWidgetViewHolder(itemView = binding.root), ContentWidgetBindableContentViewHolder {
    private val TAG = this::class.simpleName
    private lateinit var adapter: ScreenBuilderAdapter
    /**
     * These values are read from the inflated layout before any bind changes them.
     * displayScreenData resets to them before it may zero them.
     */
    private val initialRecyclerPaddingTop = binding.recycler.paddingTop
    private val initialRecyclerPaddingBottom = binding.recycler.paddingBottom

    override fun bind(widgetContent: WidgetContent) {
        val typeToken =
            object :
                TypeToken<SectionDataResponse>() {
            }

        // A JsonSyntaxException yields null. The run block below is then skipped, so the views
        // keep whatever an earlier bind set.
        val sectionDataResponse: SectionDataResponse? = try {
            Gson().fromJson(
                widgetContent.jsonDataString,
                typeToken
            )
        } catch (e: JsonSyntaxException) {
            Log.w(
                TAG,
                "failed to parse this widgetContent data into a SectionData: " + widgetContent.jsonDataString,
                e
            )
            null
        }

        sectionDataResponse?.run {
            val data = SectionData(
                _title = title,
                content = content?.map {
                    Log.d(TAG, "onResponse: " + it.widgetData?.toString())
                    WidgetContent(
                        widgetID = it.widgetID,
                        widgetName = it.widgetName,
                        widgetType = it.widgetType,
                        widgetStyle = it.widgetStyle,
                        order = it.order,
                        jsonDataString = it.widgetData?.toString()
                    )

                }
            )

            // The section's own theme is used for this title and is also handed to the adapter for
            // the children.
            val contentTheme = ContentTheme.from(widgetContent.widgetStyle?.theme)
            displayScreenData(
                section = data,
                theme = contentTheme,
                widgetContent = widgetContent
            )
            setTheme(contentTheme)
            setStyle(widgetContent.widgetStyle)
        }
    }

    private fun setStyle(widgetStyle: WidgetStyle?) {
        // The image is hidden when no key is given because a reused holder may still show one from
        // an earlier bind. When widgetStyle is null, only this line runs, and background colour
        // and title gravity stay as they were.
        if (widgetStyle?.backgroundImageKey == null) {
            binding.backgroundImage.visibility = View.GONE
        }
        widgetStyle?.let {
            it.backgroundColour?.let { colour ->
                // example date: #A3CF62
                binding.root.setBackgroundColor(Color.parseColor(colour))
            }

            // The image URL is IMAGE_HANDLER_URL followed by the key. Alpha is set only when
            // given; otherwise the view keeps its current alpha.
            it.backgroundImageKey?.let { key ->
                Glide.with(binding.backgroundImage.context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + key)
                    .centerCrop()
                    .into(binding.backgroundImage)
                binding.backgroundImage.visibility = View.VISIBLE

                it.backgroundImageAlpha?.let { alpha ->
                    Log.d(TAG, "setStyle: alpha")
                    binding.backgroundImage.alpha = alpha
                }

            }

            // Alignment comes from a string resource, not the widget style. Only "centre" centres
            // the title; any other value gives START.
            val center = binding.root.context.getString(R.string.content_widget_title_alignment) ==
                    "centre"
            if (center) {
                binding.title.gravity = Gravity.CENTER
            } else {
                binding.title.gravity = Gravity.START
            }
        }
    }

    private fun displayScreenData(
        section: SectionData,
        theme: ContentTheme,
        // we pass in the original widget content so that we can get at at any style information
        // that we may have passed in, currently the order is what we're looking for
        widgetContent: WidgetContent
    ) {

        Log.w(TAG,
            "section content contains ${section.content?.size ?: 0} items: " +
                    section.content)

        section.title?.let {
            binding.title.text = it
            binding.title.visibility = View.VISIBLE
        } ?: run {
            binding.title.visibility = View.GONE
        }

        // A new adapter is built on each bind. The cache lets up to 20 off-screen children skip
        // rebinding. Every child is tagged with the parent's order and the child count; a section
        // at order 3 with 4 children marks all four with 3 and 4.
        section.content?.let { widgetList ->
            adapter = ScreenBuilderAdapter(activity, theme)
            binding.recycler.layoutManager = LinearLayoutManager(activity)
            binding.recycler.adapter = adapter
            binding.recycler.setItemViewCacheSize(20)

            widgetList.onEach {
                it.sectionOrder = widgetContent.order
                it.sectionSize = widgetList.size
            }

            adapter.addWidgets(widgetList)
        }

        binding.recycler.setPadding(
            binding.recycler.paddingLeft,
            initialRecyclerPaddingTop,
            binding.recycler.paddingRight,
            initialRecyclerPaddingBottom
        )

        // Padding is trimmed only for the section at order 1 whose first child is hero-sized, a
        // MATCH_HERO, or a "Storyteller" widget with query.contentType "card". For example, order
        // 1 with a single "hero" child gives padding (left, 0, right, 0). With two children, the
        // bottom padding is kept.
        widgetContent.order?.let {
            if (it == 1) {

                // if the first item in the section is of hero type (or a Storyteller card),
                // remove the top padding of the list
                val firstSectionItem = section.content?.firstOrNull()

                val widgetSize = firstSectionItem?.widgetStyle?.size
                val shouldPushWidget = widgetSize == "hero" ||
                        firstSectionItem?.widgetType == ContentWidgetTypes.MATCH_HERO.textValue
                val isStorytelllerWidgetType = firstSectionItem?.widgetType == "Storyteller"

                val shouldPushStorytellerWidget =
                    isStorytelllerWidgetType &&
                            firstSectionItem?.widgetJSON?.optJSONObject("query")
                                ?.optString("contentType") ==
                            "card"
                if (shouldPushWidget || shouldPushStorytellerWidget) {
                    val isLastItem = section.content?.size == 1

                    binding.recycler.setPadding(
                        binding.recycler.paddingLeft,
                        0,
                        binding.recycler.paddingRight,
                        // remove the bottom padding as well if this is the only item
                        if (isLastItem) 0 else binding.recycler.paddingBottom
                    )
                }
            }
        }
    }

    /**
     * Only the title colour follows the theme; children get the theme through the adapter.
     */
    private fun setTheme(theme: ContentTheme) {
        when (theme) {
            ContentTheme.LIGHT -> {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.content_widget_section_text_light
                    )
                )
            }
            ContentTheme.DARK -> {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.content_widget_text_dark
                    )
                )
            }
        }
    }
}
