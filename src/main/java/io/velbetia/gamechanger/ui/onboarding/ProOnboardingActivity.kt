/*
 * Hosts the onboarding flow as a ViewPager of step fragments. If onboarding is already done, it
 * sends the user straight to MainActivity, unless the DEBUG_MODE extra is set. Each fragment calls
 * nextPage to move forward. On the last step, nextPage calls finishOnboarding, which records
 * completion and then navigates. The hasNavigatedToMainApp flag, together with the isFinishing and
 * isDestroyed checks, makes every entry point a no-op once navigation has started.
 */
package io.velbetia.gamechanger.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.databinding.ActivityProOnboardingBinding
import io.velbetia.gamechanger.onboarding.OnboardingManager
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

class ProOnboardingActivity : BaseActivity() {
    companion object {
        private const val TAG = "ProOnboardingActivity"
    }
    private lateinit var binding: ActivityProOnboardingBinding
    private lateinit var onboardingManager: OnboardingManager
    /**
     * Set only in navigateToMainApp. Any extra taps after that point do not start MainActivity a
     * second time.
     */
    private var hasNavigatedToMainApp = false
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null

    override fun setTopPaddingView(view: View?) {
        topPaddingView = view
    }

    /**
     * Returns null until onCreate has inflated the binding.
     */
    override fun getTopPaddingView(): View? {
        return if (::binding.isInitialized) binding.contentContainer else null
    }

    override fun setBottomPaddingView(view: View?) {
        bottomPaddingView = view
    }

    override fun getBottomPaddingView(): View? {
        return if (::binding.isInitialized) binding.root else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProOnboardingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        // Runs after setContentView, because the padding-view getters need the binding to exist.
        applyEdgeToEdgeInsets()
        setStatusBar()

        onboardingManager = OnboardingManager.getInstance(this)
        // With DEBUG_MODE true, the flow is shown even when it was already completed.
        val debugMode = intent.getBooleanExtra("DEBUG_MODE", false)
        if (!debugMode && onboardingManager.isOnboardingFlowCompleted()) {
            navigateToMainApp()
            return
        }

        binding.onboardingViewPager.adapter = ProOnboardingPagingAdapter(this, ProOnboardingSteps.steps)
    }

    /**
     * Goes to the next page in the onboarding flow (if not the last page)
     * @param fragment The fragment calling this method
     */
    fun nextPage(fragment: Fragment) {
        if (hasNavigatedToMainApp || isFinishing || isDestroyed)
            return
        // Find this fragment's index in the ProOnboardingSteps list
        val index = ProOnboardingSteps.steps.indexOfLast {
            // Each step entry is invoked to create an instance, and the fragment is matched by
            // class simple name. If nothing matches, indexOfLast returns -1. Example: with three
            // steps, index 2 equals itemCount 3 minus 1, so onboarding finishes, while index 0
            // moves to item 1.
            it()::class.simpleName == fragment::class.simpleName
        }
        // If this is the last step, exit onboarding
        if (index == (binding.onboardingViewPager.adapter?.itemCount ?: 0) - 1) {
            finishOnboarding()
        } else
            binding.onboardingViewPager
                .apply { setCurrentItem(currentItem + 1) }
    }

    /**
     * Navigates to the main app
     */
    fun finishOnboarding() {
        if (hasNavigatedToMainApp || isFinishing || isDestroyed) return
        // In debug mode nothing is recorded, and the activity just closes and returns to whatever
        // launched it.
        if (!intent.getBooleanExtra("DEBUG_MODE", false)) {
            onboardingManager.setOnboardingFlowCompleted(true)
            navigateToMainApp()
        } else finish()
    }

    private fun navigateToMainApp() {
        if (hasNavigatedToMainApp || isFinishing || isDestroyed) return
        hasNavigatedToMainApp = true
        val intent = Intent(this@ProOnboardingActivity, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes onboarding from the back stack, so
            // pressing Back in MainActivity does not return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }
}
