/*
 * One entry of that array: a Fixture under attributes, plus its id.
 */
package io.velbetia.gamechanger.viewmodels

import io.velbetia.gamechanger.models.match_centre.Fixture

data class MatchesResponseData(var attributes: Fixture, val id: String)
