package io.velbetia.gamechanger

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The texts of the Compose content laid out under [root], in the order of its semantics tree. */
fun composeTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    for (view in shown(root, View::class.java)) if (view is RootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, out)
    return out
}

/**
 * Draws the window under [root] as the display would: Compose lays out content that keeps its size (new content in
 * place of a loading indicator) when the window draws, which Robolectric's windows do not do by themselves.
 */
fun drawWindow(root: View) {
    root.draw(Canvas(Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)))
}

/** [composeTexts] after the window under [root] has drawn a frame. */
fun drawnComposeTexts(root: View): List<String> {
    drawWindow(root)
    return composeTexts(root)
}

private fun texts(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out.add(it.text.trim()) }
    node.children.forEach { texts(it, out) }
}
