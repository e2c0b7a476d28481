/*
 * Gson maps each entry of a registration form's JSON onto one FormItem, matching keys by the names
 * in the SerializedName annotations rather than by property names (for example, matches_id fills
 * matchesId and required fills isRequired); every property is nullable, so a missing key leaves it
 * null.
 */
package io.velbetia.gamechanger.auth.sports_alliance.form

import com.google.gson.annotations.SerializedName

data class FormItem(

	@field:SerializedName("options")
	val options: List<OptionsItem>?,

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("placeholder")
	val placeholder: String?,

	@field:SerializedName("type")
	val type: String?,

	@field:SerializedName("input")
	val input: String?,

	@field:SerializedName("title")
	val title: String?,

	@field:SerializedName("regex")
	val regex: String?,

	@field:SerializedName("regexError")
	val regexError: String?,

	@field:SerializedName("matches_id")
	val matchesId: String?,

	@field:SerializedName("required")
	val isRequired: Boolean?,

	@field:SerializedName("minLength")
	val minLength: Int?,

	@field:SerializedName("maxLength")
	val maxLength: Int?,

	@field:SerializedName("html")
	val html: String?
)
