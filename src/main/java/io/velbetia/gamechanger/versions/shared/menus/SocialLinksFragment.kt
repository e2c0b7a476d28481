/*
 * Shows a list of social media links and opens the chosen one in a Chrome custom tab. When the
 * view is created it reads the back-button flag from the arguments, sets an optional background,
 * then loads the links into a new adapter. The property config is used first, falling back to the
 * general config. Taps come back through onItemSelected, which logs an analytics event, adds the
 * UTM parameters and launches the tab.
 */
package io.velbetia.gamechanger.versions.shared.menus

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.adapters.SocialLinksAdapter
import io.velbetia.gamechanger.databinding.FragmentSocialMenuBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.SocialLink
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class SocialLinksFragment : BaseFragment(), SocialLinksAdapter.OnClickListener {

    private lateinit var mContext: Context
    
    private lateinit var binding: FragmentSocialMenuBinding

    private var mAdapter: SocialLinksAdapter? = null

    private var showBackButton = true

    private var topMarginView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The lateinit binding is set here and must exist before onViewCreated and the helper
        // methods touch it.
        binding = FragmentSocialMenuBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()

        arguments?.let {
            // If there are no arguments or the key is missing, the back button stays visible.
            showBackButton = it.getBoolean("SHOW_BACK_BUTTON", true)
        }

        setCustomBackgroundImage()

        setupBackButton()

        // Property-specific links take precedence over the general config
        val storage = StorageUtil.getInstance(mContext)
        val data = storage.getPropertyConfig()?.core?.social?.socialMediaLinks
            ?: storage.getConfig()?.core?.social?.socialMediaLinks

        // When neither config has links, no adapter is created and the recycler stays empty.
        if (data != null) {
            addDataToAdapter(data)
        }
    }

    private fun setupBackButton() {
        binding.apply {
            toolbarBack.visibility = if (showBackButton) View.VISIBLE else View.GONE

            toolbarBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun setTopMarginView(view: View?) {
        this.topMarginView = view
    }

    /**
     * Returns the toolbar container, not the view stored by setTopMarginView.
     */
    override fun getTopMarginView(): View {
        return binding.toolbarViews
    }

    private fun addDataToAdapter(data: List<SocialLink>) {
        mAdapter = SocialLinksAdapter(
            mContext,
            this
        )

        binding.socialMenuRecycler.layoutManager = LinearLayoutManager(mContext)
        binding.socialMenuRecycler.adapter = mAdapter

        data.forEach {
            // Items are added one by one in config order, so the list order follows the config.
            mAdapter?.addItem(it)
        }
    }

    private fun setCustomBackgroundImage() {
        // Optional background image, looked up by resource name
        val imageId =
            mContext.resources.getIdentifier("notifications_background_image", "mipmap", mContext.packageName)
        // getIdentifier returns 0 when no resource has that name, so the layout's default
        // background stays.
        if (imageId > 0) {
            binding.backgroundImage.setImageResource(imageId)
        }
    }

    override fun onItemSelected(socialLink: SocialLink?) {

        val url = socialLink?.link

        // A null item or a null link does nothing: no analytics event and no tab.
        if (socialLink != null && url != null) {

            val map = HashMap<String, String?>()
            map["Social_Link"] = socialLink.category
            map["Social_Url"] = url
            AnalyticsManager.sendEvent("Social_Link_Selected", map)

            var link = url
            // Non-empty parameters are appended after a "?", or after a "&" when the link already
            // has a query, so link L with parameters P opens as "L?P".
            val utmParams = mContext.getString(R.string.ecommerce_utm_link)
            if (utmParams.isNotEmpty()) {
                link += (if (url.contains('?')) "&" else "?") + utmParams
            }
            Uri.parse(link).also {
                // If the fragment is detached, context is null and the tab is not launched.
                context?.let { it1 -> ChromeTabLauncher.launchChromeTab(it1, it) }
            }
        }
    }

    companion object {
        private const val TAG = "SocialMenuFragment"
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the custom tab.
        AnalyticsManager.sendEvent("Shop_Screen_Views", null)
    }
}
