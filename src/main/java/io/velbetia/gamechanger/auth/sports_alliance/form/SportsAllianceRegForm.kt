/*
 * Gson target for the top-level form JSON, pairing a title with its FormItem list.
 */
package io.velbetia.gamechanger.auth.sports_alliance.form

import com.google.gson.annotations.SerializedName

data class SportsAllianceRegForm(

	@field:SerializedName("form")
	val form: List<FormItem>?,

	@field:SerializedName("title")
	val title: String?
)
