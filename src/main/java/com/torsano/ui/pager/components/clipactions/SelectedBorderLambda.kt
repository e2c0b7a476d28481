/*
 * Modifier transform that adds click-to-toggle selection and writes each new selection into both
 * the shared state and the click handler, then draws a 2 dp rounded border.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torsano.ui.common.ConditionalModifier
import com.torsano.ui.util.ClickHandler

internal class SelectedBorderLambda(
	private val clickHandler: ClickHandler,
	private val cornerRadius: Int,
	private val selectedState: MutableState<Boolean?>
) : (Modifier) -> Modifier {
	override operator fun invoke(mod: Modifier): Modifier {
		val toggleModifier = ConditionalModifier.toggleOnClick(mod, { isSelected: Boolean ->
			selectedState.value = isSelected
			// The border color below reads clickHandler.selectedState, not the selectedState
			// passed into this class.
			clickHandler.selected = isSelected
		})
		// White border while the handler's selection state is set
		return toggleModifier.border(
			2.dp,
			if (clickHandler.selectedState.value) Color.White else Color.Transparent,
			RoundedCornerShape(cornerRadius.dp)
		)
	}
}
