package com.torsano.ui.onboarding

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.torsano.R
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi

/**
 * The story player's onboarding, opened over the pager the first time a user (or, with no user,
 * the device) plays stories: how to go forward, back, pause and move between stories, in the
 * colours of the theme's instructions. The start button records the user as onboarded and closes
 * it. Extras: ARG_STORY_ID, ARG_SCOPE_ID, ARG_ANALYTICS_CONTEXT (those of the pager).
 */
internal open class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instructions = StyledThemeResolver().resolveTheme(this).instructions

        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(instructions.backgroundColor)
            val padding = dp(24)
            setPadding(padding, padding, padding, padding)
        }
        content.addView(text(R.string.storyteller_title_onboarding, instructions.headingColor, 22f))
        content.addView(text(R.string.storyteller_subTitle_onboarding, instructions.subheadingColor, 16f))
        listOf(
            R.string.storyteller_onboardingInstruction_forwardTitle to R.string.storyteller_onboardingInstruction_forwardSubTitle,
            R.string.storyteller_onboardingInstruction_backTitle to R.string.storyteller_onboardingInstruction_backSubTitle,
            R.string.storyteller_onboardingInstruction_pauseTitle to R.string.storyteller_onboardingInstruction_pauseSubTitle,
            R.string.storyteller_onboardingInstruction_moveTitle to R.string.storyteller_onboardingInstruction_moveSubTitle,
        ).forEach { (title, subTitle) ->
            content.addView(
                text(title, instructions.headingColor, 16f).apply {
                    (layoutParams as LinearLayout.LayoutParams).topMargin = dp(16)
                },
            )
            content.addView(text(subTitle, instructions.subheadingColor, 14f))
        }
        val start = Button(this).apply {
            setText(R.string.storyteller_onboarding_startLabel)
            setTextColor(instructions.button.textColor)
            background = GradientDrawable().apply {
                setColor(instructions.button.backgroundColor)
                cornerRadius = resources.getDimension(R.dimen.storyteller_onboarding_btn_radius)
            }
            setOnClickListener { onStartTapped() }
        }
        content.addView(
            start,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(32)
            },
        )
        setContentView(ScrollView(this).apply {
            isFillViewport = true
            setBackgroundColor(instructions.backgroundColor)
            addView(content)
        })
    }

    /**
     * Records the onboarding as seen: the single flag is set and, when a user is set, moved to that
     * user, the way the pager reads it.
     */
    private fun onStartTapped() {
        val prefs = (StorytellerDi.component() as StorytellerComponent).prefsServiceProvider.get()
        prefs.sharedPreferences.value.edit { putBoolean(KEY_ONBOARDING, true) }
        prefs.persistedUserId()?.let { prefs.migrateOnboardingFlag(it) }
        finish()
    }

    private fun text(textRes: Int, color: Int, sizeSp: Float) = TextView(this).apply {
        setText(textRes)
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        gravity = Gravity.START
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private companion object {
        const val KEY_ONBOARDING = "StorytellerUserPref.PREFS_KEY_ONBOARDING"
    }
}
