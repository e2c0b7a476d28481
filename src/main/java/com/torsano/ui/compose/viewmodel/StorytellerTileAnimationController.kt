package com.torsano.ui.compose.viewmodel

import javax.inject.Inject

/**
 * Shared by every list's view model (one instance in the SDK's graph) to coordinate the tile
 * animation shown when a player returns to its list.
 */
internal class StorytellerTileAnimationController @Inject constructor()
