/*
 * Shows the stadium finder screen from the stored app config. onCreateView inflates the binding,
 * and onViewCreated then reads the stadiumFinder entry from StorageUtil, fills the header text and
 * image, and hosts a two-tab ViewPager2 fed by StadiumFinderPagerAdapter. The directions, back and
 * toolbar account buttons are wired last, so they exist only if the config lookup succeeded.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.FragmentStadiumFinderBinding
import io.velbetia.gamechanger.utils.StorageUtil

class StadiumFinderFragment : Fragment() {

    private lateinit var binding: FragmentStadiumFinderBinding
    private lateinit var stadiumFinder: StadiumFinder
    private lateinit var stadiumPagerItemTitles: MutableList<String>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStadiumFinderBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The plain let runs even when the value is null. Because let is inline, this return
        // leaves onViewCreated itself and skips all the setup below, including the account button.
        StorageUtil.getInstance(requireContext()).getConfig()?.sport?.sportConfig?.stadiumFinder.let {
            if (it == null) {
                Log.e(this.javaClass.simpleName, "stadiumFinder was null from StorageUtils", Exception())
                return
            }
            stadiumFinder = it
        }

        binding.apply {
            stadiumTitle.text = stadiumFinder.title
            toolbarTitle.text = stadiumFinder.title
            stadiumAddress.text = stadiumFinder.address
            Glide.with(requireContext()).asBitmap().load(GcApiUrls.IMAGE_HANDLER_URL + stadiumFinder.image.imageKey).into(homeImage)

            // Setup ViewPager2 with TabLayout
            pager.adapter = StadiumFinderPagerAdapter(
                childFragmentManager,
                lifecycle,
            )
            pager.offscreenPageLimit = 2
            stadiumPagerItemTitles = mutableListOf("TRANSPORT", "STADIUM MAP")
            // Titles are looked up by page position, so their order must match createFragment:
            // position 0 is TRANSPORT and 1 is STADIUM MAP.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = stadiumPagerItemTitles[position]
            }.attach()
            tabLayout.setTabsFont()

            getDirectionsBtn.setOnClickListener {
                // The lat and long are read at click time and joined into a Google Maps
                // destination, such as daddr=51.5,-0.12. The resulting URL is then handed to
                // whichever app handles ACTION_VIEW.
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://maps.google.com/maps?daddr=" + stadiumFinder.map.lat + "," +
                                stadiumFinder.map.long
                    )
                )
                startActivity(intent)
            }

            backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        setupAccountButton()
    }

    private fun setupAccountButton() {
        binding.toolbarAccount.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                (requireActivity() as? MainActivity)?.navigationHandler?.goToAccountTab()
            }
        }
    }
}
