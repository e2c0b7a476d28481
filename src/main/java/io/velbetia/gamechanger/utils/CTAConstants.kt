package io.velbetia.gamechanger.utils

/**
 * Key names for the text and link of a first and second CTA.
 */
object CTAConstants {

    const val CTA_TEXT = "ctaText"
    const val CTA2_TEXT = "cta2Text"
    const val CTA_LINK = "ctaLink"
    const val CTA2_LINK = "cta2Link"
}
