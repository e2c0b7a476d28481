package com.torsano.ui.di.compose.card

/**
 * The objects of one card collection on screen, built over the SDK's component.
 */
internal interface CardComponent
