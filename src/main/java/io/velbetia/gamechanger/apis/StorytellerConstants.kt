/*
 * Holds the app-wide API key constant for the Storyteller service.
 */
package io.velbetia.gamechanger.apis

object StorytellerConstants {
    const val STORYTELLER_PROD_API_KEY = "YOUR_STORYTELLER_API_KEY"

}
