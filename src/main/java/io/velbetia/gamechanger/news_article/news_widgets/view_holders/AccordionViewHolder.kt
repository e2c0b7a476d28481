/*
 * Binds one news row to an accordion widget. It reads the "content" entry of the row's widget
 * data, parses it with Gson into accordion items and, when the list has items, puts an adapter and
 * a vertical layout on the recycler. It then shows the "accordionTitle" value or hides the title
 * view. A JSONException is logged, and the steps before it stay applied.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.serialization.toJsonString
import io.velbetia.gamechanger.databinding.NewsContentWidgetAccordionBinding
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.news.AccordionItem
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.news_widgets.AccordionAdapter
import org.json.JSONException

class AccordionViewHolder(
    private val mContext: Context,
    private val binding: NewsContentWidgetAccordionBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val TAG = "AccordionViewHolder"

    fun bind(content: NewsContent) {
        try {
            // JSONObject.get throws JSONException when "content" is missing, which jumps to the
            // catch and skips the title step.
            val contentObject = content.rowData.widgetDataObject.get("content")
            val jsonWithUtm = contentObject.toString()
            if (jsonWithUtm != null) {
                // The TypeToken keeps the generic element type, so Gson builds AccordionItem
                // objects rather than generic maps.
                val contentType = object : TypeToken<List<AccordionItem?>?>() {}.type
                val contentList =
                    Gson().fromJson<List<AccordionItem>>(jsonWithUtm, contentType)
                // With an empty list, the recycler keeps whatever adapter and layout manager it
                // already had.
                if (contentList.isNotEmpty()) {
                    val adapter = AccordionAdapter(mContext, contentList)
                    binding.accordionRecycler.adapter = adapter
                    binding.accordionRecycler.layoutManager = LinearLayoutManager(mContext)
                }
            }

            // isNull is true both for a missing key and for a JSON null, so either case hides the
            // title.
            if (!content.rowData.widgetDataObject.isNull("accordionTitle")){
                val accordionTitle = content.rowData.widgetDataObject.get("accordionTitle").toString()
                binding.accordionTitle.text = accordionTitle
                binding.accordionTitle.visibility = View.VISIBLE
            } else {
                binding.accordionTitle.visibility = View.GONE
            }

        } catch (e: JSONException) {
            Log.e(TAG, "Json Error: $e")
        }
    }

}
