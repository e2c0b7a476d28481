/*
 * Holds one page of fixtures in its body list, with paging counts, a success flag, a message and
 * an image handler URL.
 */
package io.velbetia.gamechanger.models.match_centre

import java.util.ArrayList

data class FixturesResponse(
    val success: Boolean,
    val message: String,
    val totalCount: Int,
    val pageSize: String,
    val pageNumber: Int,
    val imageHandlerURL: String,
    val body: ArrayList<Fixture>,
    val datetime: String
)
