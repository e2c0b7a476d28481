package com.torsano.ui.pager.components.playerActions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a translucent dark circle filling the draw area, used as the
 * background behind an action icon.
 */
object ActionDrawCircleBackground : (DrawScope)->Unit {


    override fun invoke(drawScope: DrawScope) {

        // The radius is half the larger side, so a square area gets a circle touching its edges.
        // The alpha of 0xB2 is about 70% opacity.
        drawScope.drawCircle(
            color = Color(0xB21A1A1A),
            radius = drawScope.size.maxDimension / 2f,
        )
    }
}
