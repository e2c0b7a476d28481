package com.torsano.ui.onboarding

/**
 * The onboarding on tablets; its manifest entry gives it the tablet window (a dialog-like width).
 */
internal class OnboardingActivityTablet : OnboardingActivity()
