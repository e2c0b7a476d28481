/*
 * Hosts a native ad page inside the story pager. It builds its view binding by hand, then, unless
 * the ad page is empty, links the page's NativeAdViewModel flows to the parent StoryPageViewModel
 * for mute, ad interaction and ad actions, and places the native ad view in its container. The
 * pager view model belongs to the parent fragment, so every page shares it. Flows are collected in
 * the view lifecycle scope, and onDestroyView detaches the ad view and clears binding, nativeAd
 * and pageJob so a later view can take the same ad view again. Overlay touches go to the parent
 * StoryFragment unless the ad is visible, and onPageHidden forces the ad view tree to lay out now
 * and again after the next layout pass.
 */
package com.torsano.ui.pager.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.torsano.R
import com.torsano.databinding.StorytellerFragmentStoryNativeAdBinding
import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.remote.dtos.PageType
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.applyProgressColor
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.StoryFragment
import com.torsano.ui.pager.StoryPageViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class NativeAdFragment : Fragment(), PageListener {

    private var binding: StorytellerFragmentStoryNativeAdBinding? = null
    /**
     * Taken from the global component when the fragment is constructed; pageViewModel is built by
     * this factory.
     */
    private val dependency: NativeAdViewModelFactory =
        (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).nativeAdViewModelFactoryProvider.get()
    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * nested in one.
     */
    private val pagerViewModel: StoryPageViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val pageViewModel: NativeAdViewModel by viewModels { dependency }

    /**
     * Read from arguments on first access, so arguments must be set before any of these lazies is
     * used.
     */
    private val lazyStoryId by lazy { NativeAdViewModel.Companion.getStoryIdArgument(arguments) }
    private val lazyPageId: String by lazy { NativeAdViewModel.Companion.getPageIdArgument(arguments) }
    private val lazyCanRenderPlaceholder by lazy { NativeAdViewModel.getPlaybackMode(arguments).canRenderPlaceholder }
    private val lazyAnalyticsContext by lazy { NativeAdViewModel.getAnalyticsContextArgument(arguments) }
    private val provideStyledTheme: StyledThemeResolver by lazy { StyledThemeProvider.Storyteller.default }
    /**
     * Collects adStateFlow; a previous job is cancelled before it is replaced, and the job is
     * cancelled again in onDestroyView.
     */
    private var pageJob: Job? = null
    /**
     * Kept so onDestroyView and onPageHidden can reach the ad's view after onViewCreated has set
     * it.
     */
    private var nativeAd: StorytellerStandardAd.NativeStandardAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (requireActivity().isFinishing) return
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.storyteller_fragment_story_native_ad, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.ads_overlay
        // Views are looked up one at a time, and missingId is advanced before each lookup so the
        // failure message names the first view not found.
        val adsOverlay = ViewBindings.findChildViewById<View>(view, missingId)
        if (adsOverlay != null) {
            // The inflated root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            missingId = R.id.storyteller_content_progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (progressBar != null) {
                missingId = R.id.storyteller_nativeAdContainer
                val nativeAdContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                if (nativeAdContainer != null) {
                    binding = StorytellerFragmentStoryNativeAdBinding(root, adsOverlay, progressBar, nativeAdContainer)

                    return binding!!.root
                }
            }
        }
        // Reached only when a lookup returns null; for example, if the progress bar is absent,
        // missingId is storyteller_content_progressBar and its resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        pageJob?.cancel()
        pageJob = null

        // The ad object can outlive this view, so its view is removed from whatever parent it has,
        // letting a new container add it later.
        nativeAd?.nativeAdView?.let { adView ->
            adView.parent?.let { parent ->
                (parent as? ViewGroup)?.removeView(adView)
            }
        }
        nativeAd = null

        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground tells the shared pager that this page id is no longer selected.
        pagerViewModel.setPageSelected(false, lazyPageId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An EMPTY page only reports itself to the pager, in the fragment's lifecycle scope, and
        // none of the ad wiring below runs.
        if(pageViewModel.adPage.type == PageType.EMPTY){
            lifecycleScope.launch {
                pagerViewModel.onEmptyPage(lazyPageId)
            }
        } else {
            lifecycle.addObserver(pageViewModel)

            // Every ad state emission, the first included, hides the progress bar while a binding
            // exists.
            val cachedAdFlow = pageViewModel.adStateFlow
                .onEach { binding?.storytellerContentProgressBar?.visibility = View.GONE }

            val job = cachedAdFlow.launchIn(viewLifecycleOwner.lifecycleScope)

            pageJob?.cancel()
            pageJob = job

            // onCreateView either sets binding or throws, so it is non-null here.
            val currentBinding = binding!!

            currentBinding.storytellerContentProgressBar.applyProgressColor(
                provideStyledTheme.resolveTheme(requireContext()).colors.primary
            )

            val adMetaData = pageViewModel.adPage.standardAdMetaData
            // Stays null when the page has no standard ad metadata, and then adView below is null
            // too.
            nativeAd = adMetaData?.nativeAd

            pageViewModel.muteFlow.onEach { mute ->
                pagerViewModel.setMuted(mute)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            val adView = nativeAd?.nativeAdView

            // A view can have only one parent, so it is removed from a previous container before
            // addView below.
            if (adView?.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }

            pageViewModel.adVisibleFlow.onEach { isVisible ->
                pagerViewModel.setAdInteracting(isVisible)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            pageViewModel.adActionFlow.onEach { adAction ->
                pagerViewModel.onAdAction(adAction)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // GAM actions from the ad are forwarded to the view model together with the page's ad
            // metadata.
            val onAdActionFlow: SharedFlow<StorytellerGamAdAction>? = nativeAd?.onAdAction
            if (onAdActionFlow != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    onAdActionFlow.collect { action ->
                        pageViewModel.onGamAdAction(action, adMetaData)
                    }
                }
            }

            binding!!.storytellerNativeAdContainer.addView(adView)

            // When the ad is not visible, the touch goes to the parent StoryFragment and is
            // consumed, even if forwarding throws; when it is visible, returning false lets the
            // event reach the ad beneath the overlay.
            binding!!.adsOverlay.setOnTouchListener { _, event ->
                if (!pageViewModel.adVisibleFlow.value) {
                    try {
                        val parent = parentFragment as? StoryFragment
                        parent?.onTouch(this.view, event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@setOnTouchListener true
                }
                else {
                    false
                }
            }
            // The ad view is flagged as attached only when this fragment's page id matches the
            // view model's page id.
            if (lazyPageId == pageViewModel.pageId) {
                pageViewModel.isAdViewAttached.value = true
            }
        }
    }

    /**
     * Runs later through post, so it checks again that the fragment is resumed and still has a
     * binding before touching views.
     */
    private fun relayoutAdView(
        currentBinding: StorytellerFragmentStoryNativeAdBinding,
        adView: View
    ) {
        // Relayout the binding
        if (isResumed && binding != null) {
            currentBinding.storytellerNativeAdContainer.requestLayout()
            currentBinding.storytellerNativeAdContainer.invalidate()

            // Also force a relayout of the ad view
            relayoutViewTree(adView)
        }
    }

    override fun onPageHidden() {
        // Skipped while not resumed or after onDestroyView has cleared the binding.
        if (isResumed && binding != null) {
            val currentBinding = binding!!
            val adView = nativeAd?.nativeAdView

            if (adView != null) {
                // Force layout recalculation
                currentBinding.storytellerNativeAdContainer.requestLayout()
                currentBinding.storytellerNativeAdContainer.invalidate()

                // Force the ad view to recalculate its layout
                relayoutViewTree(adView)

                // Relayout again once the current layout pass has run
                currentBinding.storytellerNativeAdContainer.post {
                    relayoutAdView(currentBinding, adView)
                }
            }
        }
    }

    override fun onPageShown() {
        return
    }
    
    companion object {
        /**
         * Walks the tree depth first, calling requestLayout and invalidate on each view before its
         * children.
         */
        private fun relayoutViewTree(view: View) {
            // Force the view to recalculate its layout
            view.requestLayout()

            // Also invalidate to ensure it's redrawn
            view.invalidate()

            // Recursively relayout children if it's a ViewGroup
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    relayoutViewTree(view.getChildAt(i))
                }
            }
        }
    }
}
