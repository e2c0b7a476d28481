/*
 * Wraps one Fixture, which Gson matches to the "body" key by field name.
 */
package io.velbetia.gamechanger.models.match_centre

data class SingleFixtureResponse(
    val body: Fixture
)
