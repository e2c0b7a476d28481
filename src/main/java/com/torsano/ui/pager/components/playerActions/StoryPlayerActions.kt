/*
 * Wraps the ordered list of player actions that StorytellerActionList draws from top to bottom.
 */
package com.torsano.ui.pager.components.playerActions

data class StoryPlayerActions(val actions: List<StoryPlayerAction>) {


}
