/*
 * RecyclerView adapter that turns a list of MenuOption into bottom-sheet rows. Each row shows the
 * option's title in the font named by a string resource and an icon found by drawable name at
 * runtime. Clicking a row hands that option to the listener given at construction. The inflater is
 * created once in init from the same context.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.MenuOption

class BottomSheetAdapter(private val mContext: Context, private val mData: List<MenuOption>, private val mCallback: BottomSheetClickListener) :
    RecyclerView.Adapter<BottomSheetAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.bottom_sheet_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Inner so that bind can reach the adapter's context and click listener.
     */
    inner class ViewHolder internal constructor(val view: View) : RecyclerView.ViewHolder(view) {
        val text: AppCompatTextView
        val icon: AppCompatImageView

        /**
         * Views are looked up once per holder. The row layout must contain both ids, or `!!`
         * throws.
         */
        init {
            text = itemView.findViewById<AppCompatTextView>(R.id.bottom_sheet_item_text)!!
            icon = itemView.findViewById<AppCompatImageView>(R.id.bottom_sheet_item_icon)!!
        }

        @SuppressLint("DiscouragedApi")
        fun bind(option: MenuOption) {
            text.text = option.title
            // The typeface is loaded from the asset path named by the bottom_nav_font string each
            // time a row is bound.
            val typeface = Typeface.createFromAsset(mContext.assets,
                mContext.resources.getString(R.string.bottom_nav_font)
            )
            text.setTypeface(typeface)
            val resources = mContext.resources
            // option.icon is a drawable name looked up at runtime. 0 means no such drawable, and
            // the icon is then cleared.
            val resourceId = resources.getIdentifier(option.icon, "drawable",
                mContext.packageName)
            if (resourceId != 0) {
                // Fetches the xxxhdpi variant of the drawable whatever the device density is, and
                // sets its bounds to 60×60 pixels.
                val res: Drawable? = resources.getDrawableForDensity(resourceId, DisplayMetrics.DENSITY_XXXHIGH)
                res?.setBounds(0, 0, 60, 60)
                icon.setImageDrawable(res)
            } else {
                icon.setImageDrawable(null)
            }
            // The listener is reset on every bind, so a recycled row reports the option it
            // currently shows.
            view.setOnClickListener {
                mCallback.onBottomSheetItemClick(option)
            }
        }
    }

    interface BottomSheetClickListener {
        fun onBottomSheetItemClick(option: MenuOption)
    }

    /**
     * Runs before any view holder is created, so mInflater is set by the time onCreateViewHolder
     * uses it.
     */
    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
