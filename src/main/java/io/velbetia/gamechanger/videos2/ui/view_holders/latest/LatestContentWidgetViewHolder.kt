package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestContentWidgetBinding
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter

/**
 * A CMS content block in the video feed: its "title" and its HTML "content". Either one that is
 * absent (or a JSON null, read as "null") is hidden.
 */
class LatestContentWidgetViewHolder(
    private val binding: Videos2LatestContentWidgetBinding,
    private val activity: FragmentActivity?,
    private val callback: Videos2LatestAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: WidgetContent) {
        val widgetData = content.rowData.widgetDataObject
        val title = widgetData.optString("title")
        if (title.isNullOrEmpty() || title == "null") {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        }

        val html = widgetData.optString("content")
        if (html.isNullOrEmpty() || html == "null") {
            binding.content.visibility = View.GONE
        } else {
            binding.content.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.content.visibility = View.VISIBLE
        }
    }
}
