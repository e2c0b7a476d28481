/*
 * Shows the stadium map page. It reads the stadiumFinder config from StorageUtil, loads the
 * stadium image through Glide from the image handler URL plus the image key, and flattens the
 * grouped data items into one list for StadiumMapAdapter.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.FragmentStadiumBinding
import io.velbetia.gamechanger.utils.StorageUtil

class StadiumFragment : Fragment() {

    private lateinit var binding: FragmentStadiumBinding
    private lateinit var stadiumFinder: StadiumFinder

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStadiumBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // As in the parent screen, let runs on null, and this return exits onViewCreated, leaving
        // the image and list empty.
        StorageUtil.getInstance(requireContext())?.getConfig()?.sport?.sportConfig?.stadiumFinder .let  {
            if (it == null) {
                Log.e(this.javaClass.simpleName, "stadiumFinder was null from StorageUtils", Exception())
                return
            }
            stadiumFinder = it
        }

        binding.apply {

            Glide.with(requireContext()).asBitmap()
                .load(GcApiUrls.IMAGE_HANDLER_URL + stadiumFinder.stadiumData.image.imageKey)
                .into(stadiumImage)

            val adapter = StadiumMapAdapter()
            recycler.adapter = adapter
            // The list mixes String section titles with detail objects, so the adapter must tell
            // them apart by type. For example, a group "Gates" with one published and one
            // unpublished item yields ["Gates", publishedDetail].
            val dataWithTitles = mutableListOf<Any>()
            stadiumFinder.stadiumData.dataItems.forEach {
                dataWithTitles.add(it.title)
                it.items.forEach { detail ->
                    if (detail.published)
                        dataWithTitles.add(detail)
                }
            }
            adapter.submitList(dataWithTitles)
        }
    }
}
