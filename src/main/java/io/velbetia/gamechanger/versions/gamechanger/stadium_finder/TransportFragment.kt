/*
 * Shows the transport options for a stadium from the stored config. A spinner lists each category
 * title. On every selection a fresh StadiumMethodsRecyclerAdapter gets that category's published
 * items. If any link of the config chain is null, the fragment logs an error and leaves the
 * spinner and list empty.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import io.velbetia.gamechanger.databinding.FragmentTransportBinding
import io.velbetia.gamechanger.models.stadium_finder.SpinnerAdapter
import io.velbetia.gamechanger.utils.StorageUtil

class TransportFragment : Fragment() {

    private lateinit var binding: FragmentTransportBinding

    private var stadiumFinder: StadiumFinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null config, sport, sportConfig or stadiumFinder each collapses the whole chain to
        // null.
        val config = StorageUtil.getInstance(requireContext()).getConfig()
        val thisStadiumFinder = config?.sport?.sportConfig?.stadiumFinder
        if (thisStadiumFinder == null) {
            // A new Exception is passed only so that the log includes a stack trace.
            Log.e(javaClass.simpleName, "stadiumFinder was null from StorageUtils", Exception())
            return
        }
        stadiumFinder = thisStadiumFinder

        val spinnerDataList: MutableList<String> = mutableListOf()

        // Titles are added in dataItems order, so spinner position n always refers to
        // dataItems[n], which the listener relies on.
        for (data in thisStadiumFinder.transportData.dataItems) {
            spinnerDataList.add(data.title)
        }

        val spinnerAdapter = SpinnerAdapter(
            requireActivity(),
            android.R.layout.simple_list_item_1,
            spinnerDataList
        )

        binding.spinner.adapter = spinnerAdapter

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.selectedMethod.text = spinnerDataList[position]

                // A new adapter each time means the new list is not diffed against the previous
                // category.
                val transportAdapter = StadiumMethodsRecyclerAdapter()
                binding.recycler.adapter = transportAdapter

                val transportMethods = if (position == 0) {
                    thisStadiumFinder.transportData.dataItems[position].items.toMutableList()
                } else {
                    thisStadiumFinder.transportData.dataItems[position].items.toMutableList()
                }
                // Unpublished items are dropped, and a category with none published shows an empty
                // list.
                transportAdapter.submitList(transportMethods.filter { it.published })
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
