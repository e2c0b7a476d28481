/*
 * Shows a list of strings in a spinner. Both the closed view and each drop-down row inflate a new
 * TransportMethodSpinnerItemBinding, and one shared helper fills it with the string at that
 * position. Only drop-down rows get extra padding. Empty strings still appear in the list but are
 * disabled.
 */
package io.velbetia.gamechanger.models.stadium_finder

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import io.velbetia.gamechanger.databinding.TransportMethodSpinnerItemBinding

class SpinnerAdapter(val activity: Activity, val layout: Int, val methods: List<String>): ArrayAdapter<String>(activity, layout, methods)
{

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh binding is inflated on every call, and convertView is never reused.
        val binding = TransportMethodSpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return getSpinnerItem(binding, position, true)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = TransportMethodSpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return getSpinnerItem(binding, position, false)
    }

    private fun getSpinnerItem(binding: TransportMethodSpinnerItemBinding, position: Int, isDropDownItem: Boolean) : View {
        binding.transportMethodTitle.text = methods[position]
        val r = context.resources
        // Converts 12 dp to pixels for the screen's density, for example 24 px at a density of 2.
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                r.displayMetrics
        )
        if (isDropDownItem) binding.transportMethodTitle.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
        return binding.root
    }

    override fun isEnabled(position: Int): Boolean {
        // Disables rows holding an empty string, so the spinner won't let them be picked.
        return methods[position].isNotEmpty()
    }
}
