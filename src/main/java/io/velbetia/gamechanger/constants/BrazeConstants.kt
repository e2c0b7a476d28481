/*
 * Holds two Braze API key strings, one for dev and one for prod.
 */
package io.velbetia.gamechanger.constants

object BrazeConstants {
    const val BRAZE_DEV_API_KEY: String = "YOUR_BRAZE_DEV_API_KEY"
    const val BRAZE_PROD_API_KEY: String = "YOUR_BRAZE_PROD_API_KEY"
}
