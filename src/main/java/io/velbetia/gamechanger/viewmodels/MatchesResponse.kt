/*
 * Wraps the top-level data array of a response listing match fixtures.
 */
package io.velbetia.gamechanger.viewmodels

data class MatchesResponse(val data: ArrayList<MatchesResponseData>)
