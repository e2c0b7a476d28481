package io.velbetia.gamechanger.auth.sports_alliance.form

import com.google.gson.annotations.SerializedName

/**
 * One option of a "select" form item: the list shows label, the form sends value.
 */
data class OptionsItem(

	@field:SerializedName("label")
	val label: String?,

	@field:SerializedName("value")
	val value: String?
) {
	override fun toString(): String = label ?: value ?: ""
}
