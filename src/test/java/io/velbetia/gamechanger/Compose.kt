package io.velbetia.gamechanger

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

private fun texts(node: SemanticsNode, out: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out.add(it.text.trim()) }
    node.children.forEach { texts(it, out) }
}
